/*
 * A screen that lists uploaded prescription photos under a header showing pharmacist status, an
 * alert and a contact line, with a full-screen photo viewer on top. newInstance packs the inputs
 * into arguments. onCreateView binds views and resources, then readArguments unpacks them, then
 * initHeaderView builds the header and adapter and calls changeHeaderViewStatus to fill the texts.
 * contactType and phone, copied from toastInfo there, are shared with PharmacistClickSpan and with
 * contactOption, which dials. onSuccess reacts to a prescription status response by showing a
 * dialog that either fires a refresh event or finishes the host activity.
 */
package com.zenmerix.mp.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.im.view.PhotoView;
import com.zenmerix.im.view.PhotoViewAttacher;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.TobeGeneratedAdapter;
import com.zenmerix.mp.models.PhotoPrescModel;
import com.zenmerix.mp.models.ToastInfoModel;
import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.ContactModeRouter;
import com.zenmerix.mp.utils.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import utils.SpannableStringUtils;

public class TobeGeneratedFragment extends BackHandledFragment implements ContactModeRouter.ContactModeInterface {

    @BindView(R.id.listView_generated)
    public ListView listViewGenerated;

    @BindColor(R.color.main_color_orange)
    public int mainOrange;
    @BindColor(R.color.taupe)
    public int colorTaupe;
    @BindString(R.string.noWrite)
    public String noContent;
    @BindView(R.id.photoView_generated)
    public PhotoView photoView;

    @BindColor(R.color.slate_grey)
    public int slateGrey;
    @BindString(R.string.contactService)
    public String contactService;
    @BindString(R.string.contactPharmacist)
    public String contactPharmacist;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.dial)
    public String strDial;
    /**
     * Set from arguments. readArguments replaces null or empty text with the noContent string.
     */
    public String supplement;
    public LayoutInflater layoutInflater;
    public TextView pharmacistStatusView;
    public TextView alertView;
    public TextView contactView;
    public ArrayList<PhotoPrescModel> photoPrescModels;
    public ToastInfoModel toastInfo;
    /**
     * contactType and phone are both copied from toastInfo in changeHeaderViewStatus. They stay
     * null until that runs.
     */
    public String contactType;
    public String phone;

    public Unbinder unbinder;
    public DialogUtil toConfirmDialog;
    public DialogUtil finishDialog;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Inputs
     * go through the arguments Bundle built by newInstance.
     */
    public TobeGeneratedFragment(){

    }

    /**
     * Static accessors that let PharmacistClickSpan read the fragment's current contact state at
     * click time.
     */
    public static String contactTypeOf(TobeGeneratedFragment fragment) {
        return fragment.contactType;
    }

    public static String phoneOf(TobeGeneratedFragment fragment) {
        return fragment.phone;
    }

    /**
     * The Bundle keys here must match the ones readArguments reads back.
     */
    public static TobeGeneratedFragment newInstance(Serializable toastInfoNodel,
                                                    ArrayList<PhotoPrescModel> photoPrescModel, String supplement,
                                                    String patientId, String photoPrescId) {
        TobeGeneratedFragment tobeGeneratedFragment = new TobeGeneratedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("toastInfo", toastInfoNodel);
        bundle.putSerializable("photoPrescModel", photoPrescModel);
        bundle.putString("supplement", supplement);
        bundle.putString("patientId", patientId);
        bundle.putString("photoPrescId", photoPrescId);
        tobeGeneratedFragment.setArguments(bundle);
        return tobeGeneratedFragment;
    }

    /**
     * 更改头部状态
     */
    public void changeHeaderViewStatus() {
        alertView.setText(regular(toastInfo.getMsgTip(), colorTaupe, mainOrange));
        pharmacistStatusView.setText(regular(toastInfo.getMsgStatus()));
        // contactType is stored even when the early return below leaves the contact line
        // untouched.
        contactType = toastInfo.getContactType();
        phone = toastInfo.getPhone();
        // With no phone, contactView keeps whatever its layout gave it, and no click span is
        // attached.
        if (TextUtils.isEmpty(phone)) return;
        // Switching on a String throws NullPointerException if contactType is null. Because
        // default is placed first and falls into customerService, an unknown value such as
        // "doctor" shows the plain contactService text.
        switch (contactType) {
            default:
            case "customerService":
                contactView.setText(contactService);
                break;
            case "apothecary":
                // Builds the prompt text followed by the pharmacist label; tapping the label opens
                // the contact dialog through PharmacistClickSpan.
                contactView.setText(SpannableStringUtils.getBuilder(getString(R.string.ifneedchange))
                        .setForegroundColor(colorTaupe).append(contactPharmacist)
                        .setClickSpan(new PharmacistClickSpan(TobeGeneratedFragment.this))
                        .create());
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                contactView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }

    @Override
    public void contactOption() {
        CallPhoneUtils.callPhone(mContext, phone);
    }

    /**
     * Subclasses supply onClick. This base gives every contact link slate grey text without the
     * default link underline, using the enclosing fragment's resources.
     */
    public abstract class ContactClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.slate_grey));
            ds.setUnderlineText(false);
        }
    }


    public final void initHeaderView() {
        // The header is added before setAdapter, which older ListView versions require. The
        // adapter gets this fragment, whose onClick handles taps on uploaded images.
        View headerView = layoutInflater.inflate(R.layout.header_generated, null);
        listViewGenerated.addHeaderView(headerView);
        listViewGenerated.setAdapter(new TobeGeneratedAdapter(mContext, photoPrescModels, this));
        pharmacistStatusView = (TextView) headerView.findViewById(R.id.tv_pharmacist);
        Drawable checkedDrawable = getResources().getDrawable(R.drawable.taupe_checked);
        // setCompoundDrawables draws a drawable within its own bounds, so without this setBounds
        // call the check icon would have zero size.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        pharmacistStatusView.setCompoundDrawables(checkedDrawable, null, null, null);
        alertView = (TextView) headerView.findViewById(R.id.tv_pharmacist_alert);
        contactView = (TextView) headerView.findViewById(R.id.tv_contact);
        // Tapping the enlarged photo hides the viewer again.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                view.setVisibility(View.GONE);
            }
        });
        // Must run last, because it writes into the three header TextViews found above.
        changeHeaderViewStatus();
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // This assumes the fragment came from newInstance. Without arguments, getArguments returns
        // null and this line throws.
        toastInfo = (ToastInfoModel) arguments.getSerializable("toastInfo");
        photoPrescModels = (ArrayList<PhotoPrescModel>) arguments.getSerializable("photoPrescModel");
        supplement = arguments.getString("supplement");
        arguments.getString("patientId");

        // noContent is filled by ButterKnife.bind, so readArguments must run after binding.
        supplement = TextUtils.isEmpty(supplement) ? noContent : supplement;
        arguments.getString("photoPrescId", "");
    }

    @Override
    public boolean onBackPressed() {
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_uploaded:
                photoView.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefaultSquare(this, v.getTag(R.id.imgViewTobeGenerated).toString(), photoView);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is bind, then readArguments, then initHeaderView. Each step needs fields set
        // by the one before it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tobe_generated, container, false);
        layoutInflater = inflater;
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        initHeaderView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears listViewGenerated and photoView. The colors and strings stay set.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        if (url.contains("doctor/new/info/getPhotoPrescStatus")) {
            String message = response.optString("message");
            JSONObject data = response.optJSONObject("data");
            // optJSONObject returns null when "data" is absent, so this line would throw in that
            // case.
            String photoPrescStatus = data.optString("photoPrescStatus");
            switch (photoPrescStatus) {
                case "ToConfirm":
                    // The previous dialog of the same kind is dismissed before it is replaced, so
                    // repeated responses don't stack dialogs.
                    if (toConfirmDialog != null) {
                        toConfirmDialog.dismiss();
                    }
                    toConfirmDialog = new DialogUtil(mContext, message, getString(R.string.i_get_it),
                            new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {
                                    // Confirming broadcasts "refresh_ungenerate" through MsgCenter
                                    // with no payload.
                                    MsgCenter.fireNull("refresh_ungenerate");
                                }
                            });
                    toConfirmDialog.showCustomDialog();
                    break;
                // Both Cancelled and Confirmed lead to the same dialog, whose confirm button
                // finishes the host activity.
                case "Cancelled":
                case "Confirmed":
                    if (finishDialog != null) {
                        finishDialog.dismiss();
                    }
                    finishDialog = new DialogUtil(mContext, message, getString(R.string.i_get_it),
                            new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {
                                    mContext.finish();
                                }
                            });
                    finishDialog.showCustomDialog();
                    break;
                // Any other status, including an empty string, shows nothing.
                default:
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}

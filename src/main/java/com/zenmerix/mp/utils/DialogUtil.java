/*
 * Builds Android AlertDialogs from inflated layouts and shows them sized and placed on screen.
 * Each constructor inflates one layout into layout, creates dialog with a style, sets the Back and
 * outside-touch rules, records the owner activity and wires the layout's buttons to caller
 * callbacks. Nothing appears until a show method runs. That method checks the owner activity,
 * calls show(), installs layout as the content, then sets the window's gravity, animation and
 * size. Every constructor casts its context to Activity, so a non-Activity context fails at
 * construction. The four nested interfaces carry button actions back to the caller.
 */
package com.zenmerix.mp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.NoInternetActivity;
import com.zenmerix.mp.models.OrderCommon;
import com.zenmerix.mp.widgets.CustomWebView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.SpannableUtil;
import utils.ToastUtil;

public class DialogUtil {
    /**
     * Only the constructors assign this field, and each of them does. The show and dismiss methods
     * still check it for null before using it.
     */
    public AlertDialog dialog;
    /**
     * Root of the inflated layout, inflated with a null parent. It becomes the dialog's content
     * only when a show method calls setContentView, so views found in it can be changed before
     * showing.
     */
    public View layout;

    /**
     * No-connection banner using the fixed no_internet layout and the NoDimDialog style, with
     * cancel rules left at the AlertDialog defaults. Tapping tv_no_internet starts
     * NoInternetActivity from the same context and does not close this dialog.
     */
    public DialogUtil(Context context) {
        layout = LayoutInflater.from(context).inflate(R.layout.no_internet, null);
        dialog = new AlertDialog.Builder(context, R.style.NoDimDialog).create();
        dialog.setOwnerActivity((Activity) context);
        TextView tvNoInternet = layout.findViewById(R.id.tv_no_internet);
        tvNoInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoInternetActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Delegates with canceledOnTouchOutside true and the last two flags false. The result uses the
     * dialog style, ignores Back and ignores outside touches.
     */
    public DialogUtil(Context context, int layoutId) {
        this(context, layoutId, true, false, false);
    }

    /**
     * Single-action dialog on a caller-supplied layout that must contain tv_dialogSure. Back
     * cancels it, but an outside touch does not.
     */
    public DialogUtil(Context context, int layoutId, String option, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        TextView btnSure = layout.findViewById(R.id.tv_dialogSure);
        btnSure.setText(option);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismissal, so it still sees the dialog showing. If
                // the callback dismisses the dialog itself, the isShowing check prevents a second
                // dismiss.
                sureInterface.sureTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Chooser on a caller-supplied layout holding tv_optionOne, tv_optionTwo and tv_cancel. Only
     * the cancel row gets a listener here, so the two option rows have no action unless one is
     * attached through getLayout().
     */
    public DialogUtil(Context context, int layoutId, String option, String option2, String cancel) {
        layout = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // Back is turned off first. Enabling outside-touch cancel on an Android Dialog also makes
        // it cancelable, so with this order Back ends up cancelling as well.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOwnerActivity((Activity) context);

        TextView tvOptionOne = layout.findViewById(R.id.tv_optionOne);
        TextView tvOptionTwo = layout.findViewById(R.id.tv_optionTwo);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);

        tvOptionOne.setText(option);
        tvOptionTwo.setText(option2);
        tvCancel.setText(cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    /**
     * The first flag only picks the style: dialog when true, NoDimDialog when false. Whether an
     * outside touch cancels comes from willChangeSkin, and cancelable controls Back. If
     * willChangeSkin is true, the platform also turns cancelable on, whatever the second flag
     * says.
     */
    public DialogUtil(Context context, int layoutId, boolean canceledOnTouchOutside, boolean cancelable, boolean willChangeSkin) {
        int style = canceledOnTouchOutside ? R.style.dialog : R.style.NoDimDialog;
        layout = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new AlertDialog.Builder(context, style).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(willChangeSkin);
        dialog.setOwnerActivity((Activity) context);
    }

    /**
     * One-button dialog on dialog_one_btn that shows already-styled text as given. On a tap it
     * dismisses first and then runs the callback, so the callback runs while this dialog is
     * already closing.
     */
    public DialogUtil(Context context, SpannableStringBuilder spannableStringBuilder, String sure, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_one_btn, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(spannableStringBuilder);

        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                sureInterface.sureTodo();
            }
        });
    }

    /**
     * Confirmation gate. tv_confirm acts only while it is selected, and only tv_choose changes
     * that state, so the user must tick tv_choose before confirming. Back does not close this
     * dialog.
     */
    public DialogUtil(Context context, SpannableStringBuilder spannedBuilder, String negativeOption, String positiveOption, final SureInterface sureInterface,
                      final NativeInterface nativeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_excess_weight, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);

        TextView tvExcessHerb = layout.findViewById(R.id.tv_excess_herb);
        tvExcessHerb.setText(spannedBuilder);

        TextView tvModify = layout.findViewById(R.id.tv_modify);
        tvModify.setText(negativeOption);
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative path reports first and then dismisses. It works whether or not
                // tv_choose was ticked.
                nativeInterface.NativeTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        final TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setText(positiveOption);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while tv_confirm is unselected are ignored entirely, and the dialog stays
                // open.
                if (v.isSelected()) {
                    sureInterface.sureTodo();
                    dialog.dismiss();
                }
            }
        });
        TextView tvChoose = layout.findViewById(R.id.tv_choose);
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the choice and copies the new state to tv_confirm, so ticking a second
                // time disables confirm again.
                v.setSelected(!v.isSelected());
                tvConfirm.setSelected(v.isSelected());
            }
        });
    }

    /**
     * Shows the styled header with one message row per list entry. Back is disabled, so the
     * confirm button is the only way out.
     */
    public DialogUtil(Context context, SpannableStringBuilder spannableStringBuilder, List<String> list, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_multiple, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvExcessHerb = layout.findViewById(R.id.tv_excess_herb);
        tvExcessHerb.setText(spannableStringBuilder);

        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });
        LinearLayout layoutAlert = layout.findViewById(R.id.layout_alert);
        // Each entry gets its own freshly inflated layout_modify_alert row, appended in list
        // order. An empty list adds no rows, and a null list throws on size().
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_modify_alert, null);
            TextView tvAlert = view.findViewById(R.id.tv_alert);
            tvAlert.setText(list.get(i));
            layoutAlert.addView(view);
        }
    }

    /**
     * Patient summary before sending: name, sex and age from the bean, plus a fixed notice. Back
     * cancels it, outside touches do not. Send runs the callback and then dismisses; the close
     * icon only dismisses.
     */
    public DialogUtil(Context context, OrderCommon.PatientInfoBean patientInfoBean, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_send_wechat, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvSex = layout.findViewById(R.id.tv_sex);
        TextView tvAge = layout.findViewById(R.id.tv_age);

        TextView tvSendWechatDesc = layout.findViewById(R.id.tv_send_wechat_desc);
        SpannableStringBuilder description = SpannableUtil.getArrayBuilder()
                .regular("* 处方将与#首次打开#的微信好友绑定，其他人无法查看，请确认无误后发送\n* 处方包含隐私信息，请勿将患者处方分享至朋友圈");
        tvSendWechatDesc.setText(description);

        tvName.setText(patientInfoBean.getPatientName());
        tvSex.setText(patientInfoBean.getPatientSex());
        tvAge.setText(AgeUtil.convertAge(patientInfoBean.getPatientAge()));

        ImageView imgBack = layout.findViewById(R.id.img_close);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView tvSend = layout.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Same guarded dismissal with no listener, so any dismiss listener already on the dialog stays
     * in place.
     */
    public void dismiss() {
        dismiss(null);
    }

    /**
     * Dismisses only when the owner activity exists, is not finishing and the dialog is showing.
     * Otherwise it does nothing, and the listener is not installed. The listener replaces any
     * earlier one, such as one passed to showDialog, and fires for this dismissal.
     */
    public void dismiss(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog == null) {
            return;
        }

        Activity activity = dialog.getOwnerActivity();

        if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
            try {
                if (onDismissListener != null) {
                    dialog.setOnDismissListener(onDismissListener);
                }

                // Exceptions raised while dismissing are printed and swallowed, so callers never
                // see them.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Phone entry dialog. The field inserts two full-width dashes automatically and accepts only
     * digits and that dash. OK hands back the bare digits.
     */
    public DialogUtil(Context context, final StringInterface stringInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_input_phone, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        final EditText editTextContent = layout.findViewById(R.id.et_content);

        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Formats once, when the raw text is exactly 11 characters and contains no
                // full-width dash: 12345678901 becomes 123－4567－8901, which is 13 characters.
                // setText re-enters this watcher, but the new length of 13 stops a loop. Text with
                // a hand-typed dash is left as it is.
                if (s.toString().length() == 11 && !s.toString().contains("－")) {
                    String phone = s.toString();
                    StringBuilder formatPhoneNumber = new StringBuilder(phone.substring(0, 3));
                    formatPhoneNumber.append("－").append(phone.substring(3, 7)).append("－").append(phone.substring(7, 11));
                    editTextContent.setText(formatPhoneNumber.toString());
                    // Puts the cursor after the last character so typing continues at the end of
                    // the formatted number.
                    editTextContent.setSelection(formatPhoneNumber.toString().length());
                }
            }
        });

        // Limits keys to the ten digits plus the full-width dash that the watcher inserts, and
        // asks for a phone keyboard. An ASCII hyphen is not accepted.
        editTextContent.setKeyListener(new NumberKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '－'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        ImageView ivClose = layout.findViewById(R.id.img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView tvOk = layout.findViewById(R.id.btn_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts only text of 13 characters that shrinks to 11 once dashes are removed,
                // so any placement of exactly two dashes passes, for example 12－345－678901.
                // Anything else, including an empty field, goes to wrongToast and the dialog stays
                // open.
                String phone = editTextContent.getText().toString().replace("－", "");
                if (editTextContent.getText().toString().length() != 13 || phone.length() != 11) {
                    stringInterface.wrongToast("请填写正确的手机号");
                } else {
                    stringInterface.sureTodo(phone);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Scrollable text dialog with a bold title and an optional button. When hasBtn is false the
     * button is hidden but still configured. A null sureInterface is allowed.
     */
    public DialogUtil(Context context, String title, SpannableStringBuilder spannableStringBuilder, String okText,
                      boolean hasBtn, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_scroll, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        View ivClose = layout.findViewById(R.id.img_close);
        // The close icon goes through dismissFromView, which dismisses without running any
        // callback.
        ivClose.setOnClickListener(this::dismissFromView);

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(spannableStringBuilder);

        TextView btnOk = layout.findViewById(R.id.btn_ok);
        btnOk.setVisibility(hasBtn ? View.VISIBLE : View.GONE);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureInterface != null) {
                    sureInterface.sureTodo();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Plain-string version of the one-button dialog. The content is split at each '#' by regular()
     * before display, and a tap dismisses before running the callback.
     */
    public DialogUtil(Context context, String content, String sure, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_one_btn, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(regular(content, "#"));

        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                sureInterface.sureTodo();
            }
        });
    }

    /**
     * Has no Back exit. OK and the close icon each run their own callback and then dismiss without
     * a showing check, and both callbacks are called without a null check.
     */
    public DialogUtil(Context context, String content, String sure, final SureInterface sureInterface,
                      final CloseInterface closeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_close, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(regular(content, "#"));

        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });

        ImageView imgClose = layout.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInterface.closeTodo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Delegates with centerInHorizontal false.
     */
    public DialogUtil(Context context, String content, String cancel, String sure, int maxLines, final SureInterface sureInterface,
                      final NativeInterface nativeInterface) {
        this(context, content, cancel, sure, maxLines, false, sureInterface, nativeInterface);
    }

    /**
     * Two-button content dialog whose text can mark bold runs between backticks. Back is disabled,
     * a maxLines of 0 keeps the layout's own limit, and either callback may be null.
     */
    public DialogUtil(Context context, String html, String cancel, String sure, int maxLines, boolean centerInHorizontal, final SureInterface sureInterface,
                      final NativeInterface nativeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        if (maxLines != 0) {
            tvContent.setMaxLines(maxLines);
        }
        SpannableStringBuilder spannableString = SpannableUtil.getArrayBuilder().regular(html);
        String express = "`";
        Pattern pattern = Pattern.compile(express);
        // The split is taken before any backtick is removed. Each piece's length therefore equals
        // the stretch it covers in the text once the backticks are gone.
        Matcher matcher = pattern.matcher(spannableString);
        String[] strings = pattern.split(spannableString); // 根据`分割字符串

        // Removes the backticks one at a time. The matcher is rebuilt after each replace because
        // the edit shifts the offsets in the builder it was reading.
        while (true) {
            boolean hasMatched = matcher.find();
            if (!hasMatched) {
                break;
            }
            spannableString = spannableString.replace(matcher.start(), matcher.end(), "");
            matcher = pattern.matcher(spannableString);
        }

        // Walks the pieces with running offsets and bolds every odd piece, the text between an
        // opening and a closing backtick. For a`bc`d the pieces are a, bc and d, the stripped text
        // is abcd, and bc at 1 to 3 turns bold. A leading backtick gives an empty first piece, so
        // `x` bolds x.
        int start = 0;
        int end = 0;
        for (int i = 0; i < strings.length; i++) {
            end += strings[i].length();
            if (i % 2 != 0) { // 给奇数项加粗
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = start + strings[i].length();
        }
        tvContent.setText(spannableString);

        if (centerInHorizontal) {
            tvContent.setGravity(Gravity.CENTER);
        }

        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel accepts a null nativeInterface, which the five-argument centred
                // constructor passes.
                if (nativeInterface != null) {
                    nativeInterface.NativeTodo();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureInterface != null) {
                    sureInterface.sureTodo();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Centred-text version with no cancel callback. It builds through the maxLines constructor and
     * then overrides the content gravity after construction.
     */
    public DialogUtil(Context context, String content, String cancel, String sure, final SureInterface sureInterface) {
        this(context, content, cancel, sure, 0, sureInterface, null);
        TextView tv = layout.findViewById(R.id.tv_content);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Same content dialog with both callbacks, no line limit and no centring.
     */
    public DialogUtil(Context context, String content, String cancel, String sure, final SureInterface sureInterface,
                      final NativeInterface nativeInterface) {
        this(context, content, cancel, sure, 0, sureInterface, nativeInterface);
    }

    /**
     * dialog_close version: the content is shown as given, with no backtick or '#' handling. Back
     * is disabled, and all three callbacks are called without a null check.
     */
    public DialogUtil(Context context, String content, String cancel, String sure, final SureInterface sureInterface,
                      final NativeInterface nativeInterface, final CloseInterface closeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_close, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeInterface.NativeTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });

        ImageView imgClose = layout.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInterface.closeTodo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Title-and-content dialog. Back cancels it without any callback, while each button runs its
     * own callback first.
     */
    public DialogUtil(Context context, String title, String content, String cancel, String sure,
                      final SureInterface sureInterface, final NativeInterface nativeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_title_content, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        // Turns each literal backslash-n pair into a real line break, so a multi-line message can
        // arrive as one escaped string. A null content throws here.
        tvContent.setText(content.replace("\\n", "\n"));

        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeInterface.NativeTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Web page dialog showing url; tv_left shows leftText and tv_right shows back. Neither button
     * dismisses, so callers close it through dismiss().
     */
    public DialogUtil(Context context, String title, String leftText, String back, String url, boolean centerInHorizontal,
                      final SureInterface sureInterface, final NativeInterface nativeInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // Back and an outside touch both cancel this dialog, the only ways it closes without
        // dismiss().
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOwnerActivity((Activity) context);

        CustomWebView customWebView = layout.findViewById(R.id.webview);

        TextView tvTitle = layout.findViewById(R.id.tv_title);

        TextView tvLeft = layout.findViewById(R.id.tv_left);

        TextView tvRight = layout.findViewById(R.id.tv_right);

        RelativeLayout progressLayout = layout.findViewById(R.id.progress_r1);
        View progressBar = layout.findViewById(R.id.progress_bar);

        customWebView.setParentContext(context);
        customWebView.init(progressLayout, progressBar, null);
        customWebView.loadUrl(url);

        tvTitle.setText(title);

        tvLeft.setText(leftText);

        tvRight.setText(back);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeInterface.NativeTodo();
            }
        });
    }

    /**
     * Delegates with no line limit and an explicit choice of centring.
     */
    public DialogUtil(Context context, String content, String cancel, String sure, boolean centerInHorizontal,
                      final SureInterface sureInterface, final NativeInterface nativeInterface) {
        this(context, content, cancel, sure, 0, centerInHorizontal, sureInterface, nativeInterface);
    }

    /**
     * Text-input dialog on a caller layout that must hold edit_refund, tv_title, btn_cancle and
     * btn_sure. It uses the default theme rather than a project style and leaves the cancel rules
     * at their defaults.
     */
    public DialogUtil(Context context, final String title, String editHint, boolean isLeft, boolean isRight, final String left,
                      String right, int layoutId, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOwnerActivity((Activity) context);

        final EditText editText = layout.findViewById(R.id.edit_refund);

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
        TextView btnLeft = layout.findViewById(R.id.btn_cancle);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        editText.setHint(editHint);
        TextView btnRight = layout.findViewById(R.id.btn_sure);
        btnRight.setText(right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero length, so whitespace-only input passes. The
                // entered text is not passed to the callback; it stays reachable through
                // getLayout().
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show(context, "内容不能为空");
                } else {
                    sureInterface.sureTodo();
                    dialog.dismiss();
                }
            }
        });

        // Hiding happens after the listeners are set, so a hidden button keeps its handler but
        // cannot be tapped.
        if (!isLeft) {
            btnLeft.setVisibility(View.GONE);
        }
        if (!isRight) {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Title-and-message confirm on confirm_dialog with the default theme. Left only dismisses;
     * right runs the callback and then dismisses. Each can be hidden by its flag.
     */
    public DialogUtil(Context context, String title, String content, boolean isLeft, boolean isRight, String left, String right, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOwnerActivity((Activity) context);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
        TextView tvContent = layout.findViewById(R.id.txt_content);
        tvContent.setText(content);
        TextView btnLeft = layout.findViewById(R.id.btn_cancle);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });

        TextView btnRight = layout.findViewById(R.id.btn_sure);
        btnRight.setText(right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });

        if (!isLeft) btnLeft.setVisibility(View.GONE);
        if (!isRight) btnRight.setVisibility(View.GONE);
    }

    /**
     * Message dialog on clear_cache_dialog with Back disabled. When isLeft is false the whole
     * layout_cancle container is hidden, not just the button. isRight hides only btn_sure.
     */
    public DialogUtil(Context context, boolean isLeft, boolean isRight, String content, String left, String right,
                      final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.clear_cache_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.txt_content);
        tvContent.setText(content);
        TextView btnLeft = layout.findViewById(R.id.btn_cancle);
        LinearLayout layoutCancle = layout.findViewById(R.id.layout_cancle);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView btnRight = layout.findViewById(R.id.btn_sure);
        btnRight.setText(right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                dialog.dismiss();
            }
        });

        if (!isLeft) {
            layoutCancle.setVisibility(View.GONE);
        }
        if (!isRight) {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same patient summary as the constructor that takes the bean second. Send goes
     * through confirmAndDismiss.
     */
    public DialogUtil(String fakeParams, Context context, OrderCommon.PatientInfoBean patientInfoBean, final SureInterface sureInterface) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_send_wechat, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);

        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvSex = layout.findViewById(R.id.tv_sex);
        TextView tvAge = layout.findViewById(R.id.tv_age);

        TextView tvSendWechatDesc = layout.findViewById(R.id.tv_send_wechat_desc);
        SpannableStringBuilder description = SpannableUtil.getArrayBuilder()
                .regular("* 处方将与#首次打开#的微信好友绑定，其他人无法查看，请确认无误后发送\n* 处方包含隐私信息，请勿将患者处方分享至朋友圈");
        tvSendWechatDesc.setText(description);

        tvName.setText(patientInfoBean.getPatientName());
        tvSex.setText(patientInfoBean.getPatientSex());
        tvAge.setText(AgeUtil.convertAge(patientInfoBean.getPatientAge()));

        ImageView imgBack = layout.findViewById(R.id.img_close);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView tvSend = layout.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> confirmAndDismiss(sureInterface, v));
    }

    /**
     * Neither Back nor an outside touch closes it, and img_back dismisses without a callback.
     */
    public DialogUtil(String content, String sure, String cancel, final SureInterface sureInterface, final NativeInterface nativeInterface, Context context) {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_notice_type, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity((Activity) context);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(content);

        ImageView imageView = layout.findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Both buttons run their callback before the guarded dismiss, and neither checks its
        // callback for null.
        TextView btnSure = layout.findViewById(R.id.btn_ok);
        btnSure.setText(sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureInterface.sureTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeInterface.NativeTodo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public View getLayout() {
        return layout;
    }

    /**
     * Looks up tv_content on every call. Layouts without that id give null.
     */
    public TextView getTextView() {
        TextView text;
        text = layout.findViewById(R.id.tv_content);
        return text;
    }

    /**
     * Splits str with pat compiled as a regular expression, so characters with regex meaning act
     * as operators, while '#' is literal. For a#b#c the pieces are a, b and c. The separators are
     * dropped, and the pieces go to SpannableUtil's arraySetting.
     */
    public SpannableStringBuilder regular(String str, String pat) {
        Pattern pattern = Pattern.compile(pat);
        String[] strings = pattern.split(str); // 根据正则分割字符串

        return SpannableUtil.getArrayBuilder().arraySetting(strings);
    }

    /**
     * Full-width bottom sheet with the popup animation, keeping the window's existing height.
     */
    public void showBottomDialog() {
        showWithGravity(1, Gravity.BOTTOM, R.style.PopupAnimation);
    }

    /**
     * Full-width bottom sheet whose height is heightRatio of the display height: 0.5 on a
     * 2000-pixel display gives 1000.
     */
    public void showBottomDialog(double heightRatio) {
        showDialog(1, heightRatio, Gravity.BOTTOM, R.style.PopupAnimation, 0, null);
    }

    public void showBottomDialog(double heightRatio, DialogInterface.OnDismissListener onDismissListener) {
        showDialog(1, heightRatio, Gravity.BOTTOM, R.style.PopupAnimation, 0, onDismissListener);
    }

    /**
     * Full-width centred dialog. resId 0 skips setWindowAnimations, so no custom animation is
     * applied.
     */
    public void showConfirmDialog() {
        showWithGravity(1, Gravity.CENTER, 0);
    }

    public void showCustomBottomDialog() {
        showCustomBottomDialog(0.8);
    }

    /**
     * Bottom sheet at widthRatio of the display width; the no-argument form uses 0.8.
     */
    public void showCustomBottomDialog(double widthRatio) {
        showWithGravity(widthRatio, Gravity.BOTTOM, R.style.PopupAnimation);
    }

    public void showCustomDialog() {
        showCustomDialog(0.8);
    }

    public void showCustomDialog(double widthRatio) {
        showWithGravity(widthRatio, Gravity.CENTER, 0);
    }

    public void showCustomDialog(double widthRatio, int yOffset) {
        showDialog(widthRatio, Gravity.CENTER, 0, yOffset);
    }

    /**
     * An int argument lands here as a y offset with width 0.8. So showCustomDialog(1) means an
     * offset of 1 pixel, not full width; pass 1.0 to set a width.
     */
    public void showCustomDialog(int yOffset) {
        showCustomDialog(0.8, yOffset);
    }

    public void showDialog(double widthRatio, double heightRatio, final int gravity, final int resId, final int y) {
        showDialog(widthRatio, heightRatio, gravity, resId, y, null);
    }

    /**
     * Works in this order: listener, owner checks, show, content, then window gravity, animation
     * and size. The listener is set even when the method then returns early. A dialog that is
     * already showing is left untouched, so a second call cannot resize it.
     */
    public void showDialog(double widthRatio, double heightRatio, final int gravity, final int resId, final int y,
                           DialogInterface.OnDismissListener onDismissListener) {
        if (dialog == null) {
            return;
        }

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        Activity activity = dialog.getOwnerActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // show() runs before setContentView because AlertDialog installs its own content the first
        // time it is shown. Setting layout earlier would be replaced by that content.
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            return;
        }
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        window.setGravity(gravity);
        if (resId != 0) {
            window.setWindowAnimations(resId);
        }

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = y;
        // Width is the display width times widthRatio, truncated: 1080 pixels at 0.8 gives 864. A
        // heightRatio of 0 or less leaves the height unchanged. lp.y shifts the window away from
        // its gravity edge.
        lp.width = (int) (display.getWidth() * widthRatio);
        if (heightRatio > 0) {
            lp.height = (int) (display.getHeight() * heightRatio);
        }
        window.setAttributes(lp);
    }

    public void showDialog(double widthRatio, int gravity, final int resId, int y) {
        showDialog(widthRatio, 0, gravity, resId, y);
    }

    /**
     * Same show sequence with no listener, ratio or animation. Bottom gravity and match-parent in
     * both directions fill the screen.
     */
    public void showFullScreenDialog() {
        if (dialog == null) {
            return;
        }

        Activity activity = dialog.getOwnerActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            return;
        }
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Identical to showFullScreenDialog except that it also applies the popup animation.
     */
    public void showScreenDialog() {
        if (dialog == null) {
            return;
        }

        Activity activity = dialog.getOwnerActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            return;
        }
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Runs the callback and then dismisses without checking whether the dialog is showing.
     */
    private void confirmAndDismiss(final SureInterface sureInterface, View v) {
        sureInterface.sureTodo();
        dialog.dismiss();
    }

    private void dismissFromView(View v) {
        dialog.dismiss();
    }

    /**
     * Fixes y at 0 and leaves the height unchanged by passing heightRatio 0 through showDialog.
     */
    public final void showWithGravity(double widthRatio, final int gravity, final int resId) {
        showDialog(widthRatio, gravity, resId, 0);
    }

    /**
     * No-argument callback for the main action. Constructors run it on confirm, some before the
     * dismissal and some after.
     */
    public interface SureInterface {
        void sureTodo();
    }

    /**
     * Callback for the secondary or cancel action. Some constructors accept null for it; others
     * call it without checking.
     */
    public interface NativeInterface {
        void NativeTodo();
    }

    /**
     * Callback for a close icon, run before the dialog dismisses.
     */
    public interface CloseInterface {
        void closeTodo();
    }

    /**
     * Result callback for the phone dialog. sureTodo gets the 11 digits with the dashes removed,
     * and wrongToast gets the fixed error text when validation fails.
     */
    public interface StringInterface {
        void sureTodo(String phone);

        void wrongToast(String toast);
    }
}

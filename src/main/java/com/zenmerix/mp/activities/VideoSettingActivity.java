/*
 * Runs the video settings screen, with a grid, three month views, a price row and two dialogs: a
 * time-set dialog built by DialogUtil and a bottom-anchored wheel picker for the price. onCreate
 * sets the layout, binds fields with ButterKnife, then registers the grid listener and the
 * time-set dialog's two close buttons. Tapping the price row builds the picker on first use and
 * reuses it afterwards. Buttons inside both dialogs use the activity as listener and are handled
 * in OnViewClick, which dismisses the dialog owning the tapped id; the wheel's current choice is
 * tracked in selectedItem.
 */
package com.zenmerix.mp.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.WheelView;

import java.util.ArrayList;
import java.util.List;

public class VideoSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in setupDialog, so it is null until onCreate has run that step; hence the null
     * checks in OnViewClick.
     */
    public DialogUtil dialogUtil;

    @BindView(R.id.grid_view)
    public GridViewForScrollview gridView;
    @BindView(R.id.layout_price_setting)
    public LinearLayout layoutPriceSetting;
    @BindView(R.id.tv_left_month)
    public TextView tvLeftMonth;
    @BindView(R.id.tv_mid_month)
    public TextView tvMidMonth;
    @BindView(R.id.tv_right_month)
    public TextView tvRightMonth;
    @BindView(R.id.tv_video_price)
    public TextView tvVideoPrice;

    /**
     * The picker dialog and its inner views are built on the first showDialogPrice call and kept
     * for all later calls.
     */
    public AlertDialog dialog;
    public View pickerView;
    public WheelView wheelView;
    public TextView hintView, cancelView, sureView, noSettingView;
    /**
     * Read only when the picker is first built; while empty, the hint view keeps the visibility it
     * was inflated with.
     */
    public String hintText = "";
    /**
     * Handed to the wheel when the picker is first built.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Null until the wheel reports a selection, then updated from the wheel listener.
     */
    public String selectedItem;

    public VideoSettingActivity() {
        new Gson();
    }

    private void setupDialog() {
        // Needs gridView already bound, so setupDialog must run after ButterKnife.bind.
        gridView.setOnItemClickListener(this);
        dialogUtil = new DialogUtil(this, R.layout.dialog_time_set);
        View selectTimeSet = dialogUtil.getLayout();
        // Both close buttons share the activity as listener and are told apart by id in
        // OnViewClick.
        selectTimeSet.findViewById(R.id.img_close_dialog).setOnClickListener(this);
        selectTimeSet.findViewById(R.id.tv_confirm_close_dialog).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_dialog:
                if (dialogUtil != null)
                    dialogUtil.dismiss();
                break;
            case R.id.tv_confirm_close_dialog:
                if (dialogUtil != null)
                    dialogUtil.dismiss();
                break;
            // Cancel and sure both only dismiss the picker; selectedItem keeps whatever the wheel
            // last reported.
            case R.id.txt_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        // Binding must come before setupDialog, which uses gridView; in the other order gridView
        // would still be null there.
        ButterKnife.bind(this);
        setupDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The generated binding routes all five ids here, but only the price row and the back button
     * have a case.
     */
    @OnClick({R.id.tv_left_month, R.id.tv_mid_month, R.id.tv_right_month, R.id.layout_price_setting, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_price_setting:
                showDialogPrice();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void showDialogPrice() {
        // First call creates the dialog, inflates the picker layout, looks up its views and wires
        // the listeners; later calls skip all of this.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);

            pickerView = LayoutInflater.from(this).inflate(R.layout.layout_pickerview, null);
            wheelView = pickerView.findViewById(R.id.wheelView_count);
            hintView = pickerView.findViewById(R.id.tv_pickerview_hint);
            cancelView = pickerView.findViewById(R.id.txt_cancel);
            sureView = pickerView.findViewById(R.id.txt_sure);
            noSettingView = pickerView.findViewById(R.id.txt_nosetting);
            // The no-setting option is hidden on this screen.
            noSettingView.setVisibility(View.GONE);

            cancelView.setOnClickListener(this);
            sureView.setOnClickListener(this);

            if (!TextUtils.isEmpty(hintText)) {
                hintView.setText(hintText);
                hintView.setVisibility(View.VISIBLE);
            }

            wheelView.setItems(items);
            wheelView.setOffset(1);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    // Takes the value from the wheel itself rather than from the callback's item
                    // argument.
                    selectedItem = wheelView.getSeletedItem();
                }
            });
        } else {
            // On reuse the dialog is dismissed here and shown again below.
            dialog.dismiss();
        }
        wheelView.getSeletedItem();

        dialog.show();
        // Content is set after show because AlertDialog installs its own layout while first being
        // shown, which would replace a view set before.
        dialog.setContentView(pickerView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        // A factor of 1 makes the picker as wide as the display: a 1080-pixel-wide display gives a
        // width of 1080.
        params.width = (int) (d.getWidth() * 1);
        window.setAttributes(params);
    }
}

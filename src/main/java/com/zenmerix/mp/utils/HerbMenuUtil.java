/*
 * Builds a popup menu of herb options from a bundled JSON config and shows it beside an anchor
 * view. Each constructor loads one config with loadMenuItems, hides entries by fixed index
 * according to its arguments, and only then removes hidden entries, so the indices always mean
 * positions in the file. createPopup turns the remaining menuItems into a ListView popup whose row
 * clicks go to the HerbMenuInterface callback. showMenu and showPop display that popup and can dim
 * the host window until it is dismissed, which requires the Context to be an Activity.
 */
package com.zenmerix.mp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenmerix.im.adapter.PopMenuAdapter;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.im.util.DensityUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class HerbMenuUtil {
    public Context context;
    /**
     * Entries left after filtering; createPopup hands this same list to the adapter, and getData
     * returns it.
     */
    public List<HerbMenuBean> menuItems;
    /**
     * Built lazily by createPopup and reused while non-null; showMenu clears it first so every
     * call inflates afresh.
     */
    public PopupWindow popupWindow;

    public Window activityWindow;


    public HerbMenuInterface menuCallback;

    /**
     * Keeps only entries whose JSON "show" flag is true; no index-based changes are made.
     */
    public HerbMenuUtil(Context context, HerbMenuInterface menuCallback,String path) {
        this.context = context;
        this.menuCallback = menuCallback;
        menuItems = loadMenuItems(path);

        // Removing through the ListIterator avoids the ConcurrentModificationException a for-each
        // removal would throw.
        ListIterator<HerbMenuBean> iterator = menuItems.listIterator();
        while (iterator.hasNext()) {
            HerbMenuBean item = iterator.next();
            if (!item.isShow()) {
                iterator.remove();
            }
        }
    }

    public HerbMenuUtil(Context context,  int itemGravity, HerbMenuInterface menuCallback) {
        this.context = context;
        this.menuCallback = menuCallback;
        menuItems = loadMenuItems("configdata/tcmppMenu.json");

        // itemGravity 1 hides entry 1 and any other value hides entry 0, so at most one of the
        // first two stays.
        if (itemGravity == 1) {
            menuItems.get(1).setShow(false);
        } else {
            menuItems.get(0).setShow(false);

        }


        ListIterator<HerbMenuBean> iterator = menuItems.listIterator();
        while (iterator.hasNext()) {
            HerbMenuBean item = iterator.next();
            if (!item.isShow()) {
                iterator.remove();
            }
        }

    }

    public HerbMenuUtil(Context context, String consultId, String sessionId, String title, int itemGravity, HerbMenuInterface menuCallback) {
        this.context = context;
        this.menuCallback = menuCallback;
        // Entries 0 to 4 are all addressed below before any removal, so this config must hold at
        // least five entries in a fixed order.
        menuItems = loadMenuItems("configdata/editHerbMenu.json");
        // Both IDs empty hides entry 0; a non-empty consultId keeps and retitles it; a sessionId
        // alone leaves it as loaded.
        if (TextUtils.isEmpty(consultId) && TextUtils.isEmpty(sessionId)) {//来源意见设置、问诊团队,不需要查看问诊单
            menuItems.get(0).setShow(false);
        }
        if (!TextUtils.isEmpty(consultId)) {//问诊单的标题，如果有问诊，改为查看问诊单
            menuItems.get(0).setOptionTitle("查看问诊单");
        }
        if (!TextUtils.isEmpty(title)) {//箭头附加键盘
            // The exact title hides entry 2, any other non-empty title hides entry 1, and a null
            // or empty title hides neither.
            if (title.equals("切换到简拼键盘")) {//切换全拼键盘
                menuItems.get(2).setShow(false);
            } else {//切换简拼键盘
                menuItems.get(1).setShow(false);
            }
        }

        // Gravity 1 hides entry 3, any other value hides entry 4.
        menuItems.get(itemGravity == 1 ? 3 : 4).setShow(false);

        ListIterator<HerbMenuBean> iterator = menuItems.listIterator();
        while (iterator.hasNext()) {
            HerbMenuBean item = iterator.next();
            if (!item.isShow()) {
                iterator.remove();
            }
        }
    }

    public HerbMenuUtil(Context context, String consultId, String sessionId, String title, int itemGravity, List<InputHerb> herbs, HerbMenuInterface menuCallback) {
        this.context = context;
        this.menuCallback = menuCallback;
        // Index 6 is read below, so this config needs at least seven entries.
        menuItems = loadMenuItems("configdata/herbMenu.json");
        // consultId governs entry 0 and sessionId entry 1 independently: consultId empty with
        // sessionId "s1" hides entry 0 and keeps entry 1, retitled.
        if (TextUtils.isEmpty(consultId)) {//来源意见设置、问诊团队,不需要查看问诊单
            menuItems.get(0).setShow(false);
        }
        if (TextUtils.isEmpty(sessionId)) {//来源意见设置、问诊团队,不需要查看问诊单
            menuItems.get(1).setShow(false);
        }
        if (!TextUtils.isEmpty(sessionId)) {//问诊单的标题，如果有问诊，改为查看问诊单
            menuItems.get(1).setOptionTitle("查看问诊单");
        }
        if (!TextUtils.isEmpty(title)) {//箭头附加键盘
            if (title.equals("切换到简拼键盘")) {//切换全拼键盘
                menuItems.get(3).setShow(false);
            } else {//切换简拼键盘
                menuItems.get(2).setShow(false);
            }
        }

        menuItems.get(itemGravity == 1 ? 4 : 5).setShow(false);

        // Entry 6 appears only when at least one herb is given; null counts as empty.
        if (herbs == null || herbs.size() == 0) {
            menuItems.get(6).setShow(false);
        }

        ListIterator<HerbMenuBean> iterator = menuItems.listIterator();
        while (iterator.hasNext()) {
            HerbMenuBean item = iterator.next();
            if (!item.isShow()) {
                iterator.remove();
            }
        }
    }

    /**
     * A missing "show" or "gray" key reads as false; a null parse result gives an empty list.
     */
    public final List<HerbMenuBean> loadMenuItems(String fileName) {
        List<HerbMenuBean> items = new ArrayList<>();
        JSONObject json = NativeJsonUtil.parseJson(context, fileName);
        if (json != null) {
            JSONArray menuArray = json.optJSONArray("herbMenu");
            for (int i = 0; i < menuArray.length(); i++) {
                JSONObject itemObj = menuArray.optJSONObject(i);
                String optionTitle = itemObj.optString("optionTitle");
                String optionId = itemObj.optString("optionId");
                boolean isShow = itemObj.optBoolean("show");
                boolean gray = itemObj.optBoolean("gray", false);
                items.add(new HerbMenuBean(optionTitle, optionId, isShow, gray));
            }
        }
        return items;
    }

    /**
     * Does nothing while a popup exists, so layout only matters after popupWindow is reset to
     * null; it must contain R.id.listView_option.
     */
    public final void createPopup(int layout) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(layout, null);
            ListView listView = view.findViewById(R.id.listView_option);
            PopMenuAdapter adapter = new PopMenuAdapter(context, menuItems, R.layout.item_menu_edit_herb);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The callback gets the clicked row View, not its position, and the popup
                    // closes after every click.
                    if (menuCallback != null) {
                        menuCallback.herbMenuClick(view);  // 调用接口中的方法
                    }
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public List<HerbMenuBean> getData() {
        return menuItems;
    }

    public void showMenu(int layout, int bottomLayout, View anchor, int xOffset, int yOffset, boolean dimBackground) {
        // Rebuilt from layout each time, since a previous call may have left the bottomLayout popup.
        popupWindow = null;
        createPopup(layout);
        // A background drawable with outside-touchable and focusable lets a touch outside close
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);  // 这一行可以确保点击外部区域时popupWindow会关闭

        // The overflow test measures the popup built from layout; if it overflows, that popup is
        // dropped and bottomLayout is built instead, and yOffset is not used.
        if (isOverflowingBottom(anchor)) {
            popupWindow = null;
            createPopup(bottomLayout);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popHeight = popupWindow.getContentView().getMeasuredHeight();
            // Shifting up by popHeight plus the anchor height puts the popup's bottom at the
            // anchor's top: popHeight 300 with anchor height 48 gives an offset of -348.
            popupWindow.showAsDropDown(anchor, xOffset, -popHeight - anchor.getHeight());
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }

        // update() is skipped only on API level 24.
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }

        // The dismiss listener is attached only when dimming, so an undimmed popup leaves the
        // window untouched on close.
        if (dimBackground) {
            backgroundAlpha(0.5f);
            popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
        }
    }

    /**
     * backgroundAlpha always adds FLAG_DIM_BEHIND, so the flag must be cleared after restoring
     * alpha 1.0, not before.
     */
    private void restoreWindowAlpha() {
        backgroundAlpha(1.0f);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 0.5 dims and 1.0 restores; the cast throws ClassCastException if context is not an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        activityWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = activityWindow.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activityWindow.setAttributes(lp);
    }

    /**
     * Needs an existing popup; compares the anchor's top y plus the popup height with the screen
     * height: y 1700 plus 400 gives 2100, which exceeds 2000, so true.
     */
    public final boolean isOverflowingBottom(View anchor) {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popMeasuredHeight = popupWindow.getContentView().getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorBottom = location[1] + popMeasuredHeight;
        int screenHeight = DensityUtil.getScreenWidthAndHeight(context)[1];
        return anchorBottom > screenHeight;
    }

    /**
     * Reuses an existing popup, ignoring layout then, never checks overflow, and always dims until
     * dismissed.
     */
    public void showPop(int layout, View view, int x, int y) {
        if (popupWindow == null) {
            createPopup(layout);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, x, y);
        // Set after showing; the update() below applies it, except on API 24.
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }
        backgroundAlpha(0.5f);//0.0-1.0
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    // Interface for callback
    public interface HerbMenuInterface {
        void herbMenuClick(View view);
    }

}

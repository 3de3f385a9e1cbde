/*
 * Shows a long-press popup menu next to where the finger touched a view. bindAnchorView installs
 * two listeners that share touchX and touchY: the touch listener records the ACTION_DOWN position,
 * and the later long-click reads it to place the menu. On the first long press, createPop builds
 * and measures the PopupWindow once, taking its items from a bundled JSON file that loadMenuItems
 * picks by type. initMetrics caches the screen width. Tapping an item passes the row view to
 * PopClickListener and dismisses the window.
 */
package com.zenmerix.im.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenmerix.im.R;
import com.zenmerix.mp.utils.NativeJsonUtil;
import com.zenmerix.im.adapter.PopMenuAdapter;
import com.zenmerix.im.model.PopMenuBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 长按弹出菜单
 */
public class PopMenuUtil {

    /**
     * type selects the JSON menu file in loadMenuItems and, for TYPE_PATIENT_INFO, alternate
     * layouts in createPop; several types share one file.
     */
    public static final String TYPE_FOLLOWUP = "follow_up";

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_TEXT_LOCAL = "textLocal";
    public static final String TYPE_PIC = "pic";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_TEXT_LEFT = "textLeft";
    public static final String TYPE_TEXT_LOCAL_LEFT = "textLocalLeft";
    public static final String TYPE_LEFT_AUDIO = "leftAudio";
    public static final String TYPE_LEFT_IMG = "leftImg";
    public static final String TYPE_REVOKE_ONLY = "revoke";
    public static final String TYPE_PATIENT_INFO = "patient_info";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_INQUIRY = "inquiry";

    public Context mContext;
    public String type = "";

    /**
     * Built lazily by createPop and reused for later long presses, so changing type afterwards
     * does not rebuild the items.
     */
    public PopupWindow mPop;
    public WindowManager windowManager;
    public int screenWidth;

    // variable pop
    public PopClickListener mPopClickListener;
    /**
     * Touch-down position inside the anchor view, written by the touch listener before the
     * long-click fires.
     */
    public int touchX;
    public int touchY;
    /**
     * First set by an unconstrained measure in createPop, then replaced by the real size once the
     * popup has been laid out.
     */
    public int popWidth;
    public int popHeight;

    public View anchorView;

    public PopMenuUtil(Context context, String type, PopClickListener listener) {
        mContext = context;
        this.type = type;
        this.mPopClickListener = listener;
    }

    public void bindAnchorView(View anchorView) {
        bindAnchorView(anchorView, null);
    }

    /**
     * 绑定事件
     *
     * @param anchorView
     * @param ownerListener 长按时额外回调
     */
    public void bindAnchorView(final View anchorView, final OwnerOnLongClickListener ownerListener) {

        this.anchorView = anchorView;
        this.anchorView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                if (ownerListener != null) {
                    ownerListener.ownerLongClick();
                }
                // 初始化
                createPop();
                initMetrics();

                int[] screenPos = new int[2];
                v.getLocationOnScreen(screenPos);
                int x = screenPos[0];
                int y = screenPos[1];

                // On-screen position of the touch: the anchor's screen origin plus the offset
                // inside it.
                int willShowX = x + touchX;
                int willShowY = y + touchY;
                // Both zero means no size is known, so the menu drops down at the anchor's
                // bottom-left with no offset.
                if (popWidth == 0 && popHeight == 0) {
                    showPopAt(v, 0, 0);
                } else {
                    int showX = 0;
                    // Example: with screenWidth 1080, a touch at screen x 700 passes 540, so showX
                    // = touchX - popWidth and the menu's right edge sits at the finger; otherwise
                    // its left edge does.
                    if (willShowX > screenWidth / 2) {
                        showX = touchX - popWidth;
                    } else {
                        showX = touchX;
                    }

                    int showY = 0;
                    // showAsDropDown offsets are measured from the anchor's bottom edge. Below
                    // screen y 500 the menu is lifted so its bottom sits at the anchor's vertical
                    // middle; otherwise its top sits there. The 500 is raw pixels, not scaled by
                    // density.
                    if (willShowY > 500) {
                        showY = -(popHeight + v.getHeight() / 2);
                    } else {
                        showY = -(v.getHeight() / 2);
                    }
                    showPopAt(v, showX, showY);
                }
                // Returning true consumes the long press so no ordinary click follows.
                return true;
            }
        });

        anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                }
                // Returning false lets the view keep handling the gesture, so the long-click can
                // still be detected.
                return false;
            }
        });
    }

    /**
     * 加载菜单
     *
     * @return list
     */
    public final List<PopMenuBean> loadMenuItems() {
        List<PopMenuBean> menuList = new ArrayList<>();

        JSONObject jsonObject = null;
        // Unknown types or a null context leave jsonObject null and give an empty menu.
        switch (type) {

            case TYPE_AUDIO:
            case TYPE_PIC:
            case TYPE_REVOKE_ONLY:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popRevoke.json");
                }
                break;
            case TYPE_TEXT:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popText.json");
                }
                break;
            case TYPE_TEXT_LEFT:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popTextLeft.json");
                }
                break;
            case TYPE_TEXT_LOCAL:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popTextLocal.json");
                }
                break;
            case TYPE_LEFT_IMG:
            case TYPE_LEFT_AUDIO:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popImgLeft.json");
                }
                break;
            case TYPE_TEXT_LOCAL_LEFT:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popTextLeftLocal.json");
                }
                break;
            case TYPE_PATIENT_INFO:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popInfo.json");
                }
                break;
            case TYPE_FOLLOWUP:
            case TYPE_ARTICLE:
            case TYPE_INQUIRY:
                if (mContext != null) {
                    jsonObject = NativeJsonUtil.parseJson(mContext, "popFollowup.json");
                }
                break;
        }
        if (jsonObject != null) {
            JSONArray arr = jsonObject.optJSONArray("popMenu");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject data = arr.optJSONObject(i);
                // optString yields "" when optionTitle or optionId is missing.
                String title = data.optString("optionTitle");
                String id = data.optString("optionId");
                menuList.add(new PopMenuBean(title, id));
            }
        }
        return menuList;
    }

    public final void initMetrics() {
        // The width is read on the first call only and reused afterwards.
        if (windowManager == null) {
            windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }
    }

    public final void createPop() {
        if (mPop == null) {
            final List<PopMenuBean> lstMenuBean = loadMenuItems();
            //创建菜单
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final View popView;

            // Patient-info menus use their own popup and row layouts.
            if (type.equals(PopMenuUtil.TYPE_PATIENT_INFO)) {
                popView = inflater.inflate(R.layout.layout_pop_wrap, null);
            } else {
                popView = inflater.inflate(R.layout.layout_pop, null);
            }
            ListView listView = (ListView) popView.findViewById(R.id.listView_option);

            PopMenuAdapter menuAdapter;
            if (type.equals(PopMenuUtil.TYPE_PATIENT_INFO)) {
                menuAdapter = new PopMenuAdapter(mContext, lstMenuBean, R.layout.item_menu_hidden);
            } else {
                menuAdapter = new PopMenuAdapter(mContext, lstMenuBean, R.layout.item_menu);
            }
            listView.setAdapter(menuAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mPopClickListener != null) {
                        mPopClickListener.popClick(view);
                    }
                    // mPop is assigned below, before any click can occur.
                    mPop.dismiss();
                }
            });
            //创建PopupWindow实例,宽高自适应内容
            mPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This one-shot listener replaces the estimate with the laid-out size and then removes
            // itself.
            popView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    popHeight = popView.getHeight();
                    popWidth = popView.getWidth();
                    ViewTreeObserver obs = popView.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                }
            });

            // 预先测量弹窗宽高
            popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The unconstrained measure gives the content's natural size, which the first long
            // press needs because the popup has not yet been laid out.
            popWidth = popView.getMeasuredWidth();
            popHeight = popView.getMeasuredHeight();
        }
    }


    /**
     * 展示pop
     * param: View anchor
     * param: x,y 距离锚点偏移
     */
    public final void showPopAt(View anchor, int x, int y) {
        if (mPop == null) {
            createPop();
        }

        // A background drawable plus outside-touchable lets taps outside the window dismiss it.
        mPop.setBackgroundDrawable(new ColorDrawable());
        mPop.setOutsideTouchable(true);
        mPop.showAsDropDown(anchor, x, y);
        // A focus change made after showing is applied by update(), which is not called on API
        // level 24.
        mPop.setFocusable(true);
        if (Build.VERSION.SDK_INT != 24) {
            mPop.update();
        }
    }


    public PopupWindow getPop() {
        return mPop;
    }

    /**
     * A non-null window set here makes createPop and showPopAt skip building the menu.
     */
    public void setPop(PopupWindow mPop) {
        this.mPop = mPop;
    }


    public int getPopHeight() {
        return popHeight;
    }

    public void setPopHeight(int popHeight) {
        this.popHeight = popHeight;
    }

    public int getPopWidth() {
        return popWidth;
    }

    public void setPopWidth(int popWidth) {
        this.popWidth = popWidth;
    }


    /**
     * Called on every long press before the menu is built and shown.
     */
    public interface OwnerOnLongClickListener {
        //单独点击事件
        void ownerLongClick();
    }

    /**
     * 菜单点击事件
     */
    public interface PopClickListener {
        /**
         * Receives the clicked row's View rather than its position or PopMenuBean, so the handler
         * must identify the option from the view.
         */
        void popClick(View view);
    }
}

/*
 * Base for fragments that handle back-key presses: each subclass implements onBackPressed, and on
 * start the fragment registers itself with its host activity through BackHandledInterface. The
 * host must implement that interface, checked on attach; the reference is dropped on detach.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;

public abstract  class BackHandledFragment extends BaseFragment {
    public BackHandledInterface mBackHandledInterface;

    /**
     *  所有继承BackHandledFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails attach with a RuntimeException when the activity lacks the interface, so onStart
        // can call it without a null check.
        if (!(activity instanceof BackHandledInterface)) {
            throw new RuntimeException("activity must implement MapSearchCallback");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) activity;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment keeps no reference to the detached activity.
        mBackHandledInterface = null;
    }

    /**
     * 宿主Activity必须实现这个接口
     */
    public interface BackHandledInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }

}

/*
 * Base for presenters: keeps a context, a CompositeDisposable whose subscriptions destroy()
 * clears, and an optional progress dialog.
 */
package com.zenmerix.mvp.function.base;

import android.app.Activity;
import android.content.Context;

import com.zenmerix.mp.widgets.CustomProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {

    public CompositeDisposable compositeDisposable;
    public Context context;

    /**
     * Created only when the context is an Activity; otherwise it is null, so check it before
     * showing.
     */
    public CustomProgressDialog dialog;

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (context instanceof Activity) {
            dialog = new CustomProgressDialog(context);
        }
    }

    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

}

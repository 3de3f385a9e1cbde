/*
 * Drives the chat screens. One constructor serves the conversation list and the other a single
 * topic, and each sets up only its own model and view. List methods must therefore run on a
 * list-built instance and getTopicMsg on a topic-built one, or they reach a null model. Topic
 * lists and messages are fetched page by page; for the new direction, each successful page with
 * remaining data triggers the next request using the cursor from that response.
 */
package com.zenmerix.mvp.function.im;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.TopicMeta;
import com.zenmerix.mvp.bean.im.TopicMsgBean;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 会话 相关的功能
 */
public class ImPresenter extends BasePresenter {

    // 会话列表model
    public ImConsultListModel consultListModel;
    public IImConsultListView consultListView;
    /**
     * Holds the current topic-list request, so a new call can cancel one still in flight and at
     * most one list poll runs at a time.
     */
    public Disposable topicDisposable;

    public ImTopicModel topicModel;
    public IImTopicView topicView;


    public ImPresenter(Context context, IImConsultListView consultListView) {
        super(context);
        this.consultListView = consultListView;
        this.consultListModel = new ImConsultListModel();
    }

    public ImPresenter(Context context, IImTopicView topicView) {
        super(context);
        this.topicView = topicView;
        this.topicModel = new ImTopicModel();
    }


    public void getTopicList(final String pollTime, final String type, String version) {
        Observable<BaseEntity<ImTopicListBean>> observable = consultListModel.getTopicList(pollTime, type, version);
        // Disposing the old request stops its pending callbacks, so a stale page cannot reach the
        // view after a newer request has started.
        if (topicDisposable != null && !topicDisposable.isDisposed()) {
            topicDisposable.dispose();
        }
        topicDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<ImTopicListBean>(context) {
                    @Override
                    public void onHandleError(String code, String msg, ImTopicListBean data) {
                        consultListView.errorGetTopicList();
                    }

                    @Override
                    public void onHandleSuccess(ImTopicListBean data) {
                        consultListView.successGetTopicList(data, type);
                        // Only the new direction chains. For example, a new page with remaining
                        // true recurses with nextPollTime and the returned version; that call
                        // disposes this finished subscription and replaces topicDisposable.
                        if (data.isRemaining() && type.equals("new")) {
                            getTopicList(data.getNextPollTime(), type, data.getVersion());
                        }
                        // finishedGetTopicList fires once the new chain runs out, or after every
                        // old page, since old pages never chain.
                        if (!data.isRemaining() || type.equals("old")) {
                            consultListView.finishedGetTopicList();
                        }
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        consultListView.errorGetTopicList();
                    }
                });

        // Each request, chained ones included, is also tracked by the inherited
        // compositeDisposable.
        compositeDisposable.add(topicDisposable);
    }

    /**
     * This subscription is neither stored nor added to compositeDisposable; the lint warning about
     * the ignored Disposable is suppressed.
     */
    @SuppressLint("CheckResult")
    public void getTopicMeta(String topicId) {
        consultListModel.getTopicMeta(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<TopicMeta>(context) {
                    @Override
                    public void onHandleSuccess(TopicMeta data) {
                        consultListView.successGetTopicMeta(data);
                    }

                    @Override
                    public void onHandleError(String code, String msg, TopicMeta data) {
                        // Server errors fall back to BaseConsumer's default handling, and the view
                        // is not told.
                        super.onHandleError(code, msg, data);
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }


    /**
     * Requires the topic constructor, since topicModel and topicView are null otherwise.
     */
    public void getTopicMsg(final String topicId, final long msgTime, final String type) {
        Disposable disposable = topicModel.getTopicMsg(topicId, msgTime, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<TopicMsgBean>(context) {
                    @Override
                    public void onHandleError(String code, String msg, TopicMsgBean data) {
                        // type is passed back so the view knows which direction failed.
                        topicView.errorGetMsg(type);
                    }

                    @Override
                    public void onHandleSuccess(TopicMsgBean data) {
                        topicView.successGetMsg(data, type);

                        // As with the list, only new chains, and the next page starts at
                        // nextMsgTime. An old fetch loads one page per call, and messages have no
                        // finished callback.
                        if (data.isRemaining() && type.equals("new")) {
                            getTopicMsg(topicId, data.getNextMsgTime(), type);
                        }
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        topicView.errorGetMsg(type);
                    }
                });
        compositeDisposable.add(disposable);
    }
}

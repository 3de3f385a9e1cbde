/*
 * Process-wide event bus: every object passed to send goes to all current subscribers of one
 * shared processor. The processor is serialized, so send may be called from several threads.
 * Subscribers receive only events sent after they subscribe, and events they cannot keep up with
 * are dropped.
 */
package com.zenmerix.mp.retrofit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    public static volatile RxBus instance;
    public final FlowableProcessor<Object> processor;

    public RxBus() {
        this.processor = PublishProcessor.create().toSerialized();
    }

    public static RxBus getBus() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    public void send(Object o) {
        processor.onNext(o);
    }

    public Flowable toMainThreadObservable() {
        // Delivers on the Android main thread.
        return processor.onBackpressureDrop().observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable toObservable() {
        return processor.onBackpressureDrop();
    }

}

/*
 * A lazily created singleton (double-checked locking on a volatile field) that holds one
 * PublishSubject wrapped in a SerializedSubject, so posts from several threads are delivered one
 * at a time. Subscribers get only events posted after they subscribe. ofType also passes
 * subclasses of the requested type.
 */
package com.pelrilix.xltx.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于RxJava的事件总线, 事件在发送线程同步送达
 */
public class RxBus {
    private static volatile RxBus mInstance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 按类型接收事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}

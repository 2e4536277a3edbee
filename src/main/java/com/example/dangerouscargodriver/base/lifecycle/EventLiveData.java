/*
 * Counts setValue calls and wraps each observer so that it skips deliveries until the count grows
 * past its value at registration. This drops the replay of the last value.
 */
package com.example.dangerouscargodriver.base.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 事件 LiveData：值只发给发送时已在观察的观察者，之后注册的观察者收不到以前的事件
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private int sent;

    @Override
    public void setValue(T value) {
        sent++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        int seen = sent;
        super.observe(owner, value -> {
            if (sent > seen) observer.onChanged(value);
        });
    }
}

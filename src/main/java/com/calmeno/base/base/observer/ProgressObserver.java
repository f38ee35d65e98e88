package com.calmeno.base.base.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * 带进度的订阅者
 */
public abstract class ProgressObserver<T> extends DisposableObserver<T> {
}

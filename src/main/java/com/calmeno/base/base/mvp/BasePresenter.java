package com.calmeno.base.base.mvp;

import android.content.Context;

import com.google.gson.Gson;
import com.calmeno.base.base.observer.ProgressObserver;

import io.reactivex.z;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
    public V view;
    public Gson gson;
    public BaseModel model;
    private WeakReference<Context> contextRef;
    private io.reactivex.r0.b_2 disposables;

    public BasePresenter(V view) {
        this.view = view;
        gson = new Gson();
    }

    public void subscribe(z<?> observable, BaseObserver observer) {
        if (disposables == null) {
            disposables = new io.reactivex.r0.b_2();
        }
        disposables.b(observable.I5(io.reactivex.y0.b_2.d()).a4(io.reactivex.q0.d.a_2.c()).J5(observer));
    }

    public void subscribeWithProgress(z<?> observable, ProgressObserver observer) {
        if (disposables == null) {
            disposables = new io.reactivex.r0.b_2();
        }
        disposables.b(observable.I5(io.reactivex.y0.b_2.d()).a4(io.reactivex.q0.d.a_2.c()).J5(observer));
    }

    public void detach() {
        this.view = null;
        //内存释放
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (model != null) {
            model = null;
        }
        clearDisposables();
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();//取消所有正在执行的订阅
        }
    }

    /**
     * 以弱引用保存Context
     */
    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}

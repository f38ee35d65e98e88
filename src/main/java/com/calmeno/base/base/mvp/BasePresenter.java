/*
 * Holds a view reference and runs requests for it. Both subscribe methods run the source on the IO
 * scheduler, deliver results on the main thread and keep the subscription in a CompositeDisposable
 * created on first use. detach drops the view, the context and the model and disposes every
 * tracked subscription.
 */
package com.calmeno.base.base.mvp;

import android.content.Context;

import com.google.gson.Gson;
import com.calmeno.base.base.observer.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
    public V view;
    public Gson gson;
    public BaseModel model;
    private WeakReference<Context> contextRef;
    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        this.view = view;
        gson = new Gson();
    }

    public void subscribe(Observable<?> observable, BaseObserver observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, which is a Disposable, so it can go straight
        // into the composite.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void subscribeWithProgress(Observable<?> observable, ProgressObserver observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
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
        // contextRef stays null until setContext runs, so setContext must be called first; the
        // result turns null once the context has been collected.
        return contextRef.get();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void clearDisposables() {
        if (disposables != null) {
            // The composite stays disposed afterwards, and RxJava disposes anything later added to
            // it at once.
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

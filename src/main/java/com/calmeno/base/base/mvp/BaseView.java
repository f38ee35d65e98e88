package com.calmeno.base.base.mvp;

/**
 * Callbacks a screen implements so presenters and observers can switch between loading, empty,
 * retry and content states and report messages, errors and progress; BaseObserver calls
 * showLoading, hideLoading and onServerError.
 */
public interface BaseView {
    void showLoading();

    void showTip(String msg);

    void showContent();

    void hideLoading();

    void showMessage(String msg);

    /**
     * 自定义toast,tips等提示
     *
     * @param msg
     */
    void showToast(String msg);

    void showEmpty();

    void showRetry();

    void onFinish2();

    /**
     * 网络请求失败，约定接口失败情况，
     * 通过@param errorCode
     *
     * @param errorCode
     */
    void onErrorCode(int errorCode, String msg);

    /**
     * http网络请求错误<br/>
     * 如GSON解析数据错误，ClassCastException，ConnectException等
     *
     * @param throwable
     */
    void onRequestFailed(Throwable throwable);


    void onServerError(BaseModel baseResponse);
    void onProgress(int progress);
}

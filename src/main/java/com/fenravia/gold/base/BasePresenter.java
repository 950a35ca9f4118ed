package com.fenravia.gold.base;

import com.fenravia.gold.net.ApiRetrofit;
import com.fenravia.gold.net.ApiServer;
import com.fenravia.gold.net.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter. Holds the view and the API, and keeps each request's subscription so
 * that {@link #detachView()} can drop them when the screen goes.
 */
public class BasePresenter<V extends BaseView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected V baseView;
    protected ApiServer apiServer;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = ApiRetrofit.getInstance().getApiServer();
    }

    /**
     * 发起请求: the request runs on the io scheduler and the observer is called on the main thread.
     * Callable from any thread.
     */
    protected <T> void addDisposable(Observable<BaseModel<T>> observable, BaseObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 解除绑定: cancels every request still running, and any request added afterwards, so no
     * callback reaches a screen that is gone. baseView is kept (raw OkHttp callbacks still use it).
     */
    public void detachView() {
        compositeDisposable.dispose();
    }
}

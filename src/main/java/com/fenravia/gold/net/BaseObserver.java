package com.fenravia.gold.net;

import android.util.Log;

import com.fenravia.gold.MyApplication;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BaseView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer of one request. Turns the server's envelope into onSuccess / onError:
 * <ul>
 * <li>{@link BaseModel#SUCCESS_CODE}: onSuccess(data, model), data may be null;</li>
 * <li>{@link BaseModel#TOKEN_INVALID_CODE}: the view's onErrorCode(model) only;</li>
 * <li>any other code: onError with the server's message;</li>
 * <li>a time-out: onError(R.string.Link_timed_out), no connection: onError(R.string.Internet_problem).
 * Screens compare these two texts to show their retry panel, so they must stay exactly so.</li>
 * </ul>
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseModel<T>> {

    private final BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model.getCode() == BaseModel.SUCCESS_CODE) {
            onSuccess(model.getData(), model);
        } else if (model.getCode() == BaseModel.TOKEN_INVALID_CODE && view != null) {
            view.onErrorCode(model);
        } else {
            onError(model.getMessage() != null ? model.getMessage() : "请求失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "request failed", e);
        if (e instanceof SocketTimeoutException) {
            onError(MyApplication.getContext().getString(R.string.Link_timed_out));
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError(MyApplication.getContext().getString(R.string.Internet_problem));
        } else if (e instanceof HttpException) {
            onError("请求失败(" + ((HttpException) e).code() + ")");
        } else {
            onError("请求失败");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T o, BaseModel<T> baseModel);

    /**
     * 请求失败, msg is never null
     */
    protected abstract void onError(String msg);
}

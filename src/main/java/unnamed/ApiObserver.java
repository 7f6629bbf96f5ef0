/*
 * Serves both kinds of ApiService method: it is a Retrofit Callback for Call.enqueue and an RxJava
 * Observer for the Observable methods. Both paths post to a main-looper Handler, then either
 * deliver a parsed body or report a transport failure as CODE_NETWORK.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handed to a call's enqueue or subscribe: reads the server's status code and message, answers the
 * callback, and posts ApiErrorEvent for the codes that every screen handles (401, 601, 602, 607,
 * 608). Every answer is delivered on the main thread.
 */
public final class ApiObserver<T extends BaseResponse> implements Callback<T>, Observer<T> {
    public static final int CODE_OK = 200;
    /**
     * -1 can never be an HTTP status, so it marks a failure with no usable server answer: a
     * throwable or an empty body.
     */
    public static final int CODE_NETWORK = -1;

    public final ApiCallback<T> callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }

    public void deliver(T body) {
        // A successful response with no body is reported as CODE_NETWORK instead of passing null
        // to onSuccess.
        if (body == null) {
            callback.onError(CODE_NETWORK, "Empty answer");
        } else if (body.code == CODE_OK) {
            callback.onSuccess(body);
        } else {
            int code = body.code;
            // The event is posted before the callback runs, so both the app-wide handler and the
            // screen's onError receive the code.
            if (code == 401 || code == 601 || code == 602 || code == 607 || code == 608) {
                EventBus.getDefault().post(new ApiErrorEvent(code));
            }
            callback.onError(code, body.message);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A response outside 2xx skips the body and reports the HTTP status and reason phrase, so
        // code can be, for example, 500 instead of a server code.
        if (response.isSuccessful()) mainHandler.post(() -> deliver(response.body()));
        else mainHandler.post(() -> callback.onError(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mainHandler.post(() -> callback.onError(CODE_NETWORK, t.getMessage()));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T body) {
        mainHandler.post(() -> deliver(body));
    }

    @Override
    public void onError(Throwable e) {
        mainHandler.post(() -> callback.onError(CODE_NETWORK, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}

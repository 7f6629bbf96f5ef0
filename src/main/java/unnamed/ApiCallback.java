/*
 * ApiObserver answers each call through one of these two methods, always on the main thread.
 */
package unnamed;

/**
 * A screen's answer to one server call.
 */
public interface ApiCallback<T extends BaseResponse> {
    void onSuccess(T response);

    void onError(int code, String message);
}

/*
 * Carries only the status code, so subscribers learn neither the message nor which call failed.
 */
package unnamed;

/**
 * Posted on EventBus by ApiObserver for the server's app-wide codes; BaseActivity handles it.
 */
public final class ApiErrorEvent {
    public final int code;

    public ApiErrorEvent(int code) {
        this.code = code;
    }
}

/*
 * Adds the user's new coin balance, as a string, to the common response fields.
 */
package unnamed;

/**
 * An answer that carries the user's new coin balance.
 */
public class UserPointResponse extends BaseResponse {
    public String point;
}

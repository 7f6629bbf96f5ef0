/*
 * Holds one store purchase with no way to change it. All seven values are set once in the
 * constructor and read directly or through the two getters.
 */
package unnamed;

/**
 * A store purchase as the app sends it to the server for verification (ApiClient.verifyPurchase)
 * and quotes it in a support e-mail.
 */
public final class PurchaseInfo {
    public final String packageName;
    public final String sku;
    public final String purchaseToken;
    public final String orderId;
    /** Milliseconds since the epoch, as text. */
    public final String purchaseTime;
    public final String signature;
    public final String developerPayload;

    /**
     * Arguments are taken in field order. The e-mail report prints empty text for a null package
     * name or purchase time.
     */
    public PurchaseInfo(String packageName, String sku, String purchaseToken, String orderId, String purchaseTime,
                        String signature, String developerPayload) {
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }
}

/*
 * The constructor passes r0.x() to the d5 superclass constructor.
 */
package unnamed;

public final class ResponseMessageAdapter extends com.google.android.gms.internal.ads.d5 implements ui5 {

    public ResponseMessageAdapter() {
        super(com.google.android.gms.internal.ads.r0.x());
    }
}

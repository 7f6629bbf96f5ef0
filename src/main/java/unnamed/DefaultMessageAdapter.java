/*
 * Both constructors pass the result of q0.y() to the d5 superclass constructor.
 */
package unnamed;

public final class DefaultMessageAdapter extends com.google.android.gms.internal.ads.d5 implements ui5 {

    public DefaultMessageAdapter() {
        super(com.google.android.gms.internal.ads.q0.y());
    }

    public DefaultMessageAdapter(int i) {
        super(com.google.android.gms.internal.ads.q0.y());
    }
}

/*
 * Both constructors pass the result of y3.z() to the d5 superclass constructor.
 */
package unnamed;

public final class MessageAdapter3 extends com.google.android.gms.internal.ads.d5 implements ui5 {

	public MessageAdapter3() {
		super(com.google.android.gms.internal.ads.y3.z());
	}

	public MessageAdapter3(int i) {
		super(com.google.android.gms.internal.ads.y3.z());
	}
}

/*
 * Pairs an int tag with an f5 value, which is stored as a plain Object.
 */
package unnamed;

import com.google.android.gms.internal.ads.f5;

public final class TaggedValue {
  public final int tag;

  public final Object value;

  public TaggedValue(int tag, f5 value) {
    this.value = value;
    this.tag = tag;
  }
}

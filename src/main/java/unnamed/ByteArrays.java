package unnamed;

import java.nio.charset.Charset;

/**
 * Byte array utility methods.
 */
public final class ByteArrays {
  /** Returns true if the range within {@code a} is equal to the range within {@code b}. */
  public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    // There is no bounds check here. The caller must make sure both ranges fit inside their
    // arrays.
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }

  /**
   * Throws an {@link ArrayIndexOutOfBoundsException} if {@code offset} and {@code count} is not a
   * valid range on an array with {@code size} bytes.
   */
  public static void checkOffsetAndCount(long size, long offset, long count) {
    // offset | count is negative if either value is negative. Using size - offset avoids overflow
    // in offset + count. For example, size 10, offset 8, count 3 throws.
    if ((offset | count) < 0 || offset > size || size - offset < count) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("size=%s offset=%s byteCount=%s", size, offset, count));
    }
  }

  public static final Charset UTF8 = Charset.forName("UTF-8");
}

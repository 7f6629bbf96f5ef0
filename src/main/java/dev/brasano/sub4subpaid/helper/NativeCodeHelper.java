/*
 * Loads native-lib when the class initializes and declares its native getCheckSumKey.
 */
package dev.brasano.sub4subpaid.helper;

public class NativeCodeHelper {

    static {
        System.loadLibrary("native-lib");
    }

    public native String getCheckSumKey(String userId, String timeStamp);
}

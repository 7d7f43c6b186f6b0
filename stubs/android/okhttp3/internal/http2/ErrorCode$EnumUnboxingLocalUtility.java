// Stand-in for R8's outlined helper named okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility
// (one merged hashCode step of data classes).
package okhttp3.internal.http2;

public final class ErrorCode$EnumUnboxingLocalUtility {
    private ErrorCode$EnumUnboxingLocalUtility() {}

    /** One hashCode step: (acc + v.hashCode()) * mult. */
    public static int m(Object v, int acc, int mult) {
        return (acc + v.hashCode()) * mult;
    }
}

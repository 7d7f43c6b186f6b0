// Stand-in for the minified okhttp3.internal.Util.checkDuration(seconds): OkHttp's own
// checkDuration, which gives the timeout in milliseconds.
package minified.okhttp3.internal;

import java.util.concurrent.TimeUnit;

public final class Util {
    private Util() {}

    public static int checkDuration(long seconds) {
        return okhttp3.internal.Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}

// Stand-in for the minified new OkHttpClient(builder): a real okhttp3.OkHttpClient built by OkHttp's
// own Builder from the timeouts in minified.okhttp3.OkHttpClient$Builder.
package minified.okhttp3;

import java.util.concurrent.TimeUnit;

public final class OkHttpClient extends okhttp3.OkHttpClient {
    public OkHttpClient(OkHttpClient$Builder builder) {
        super(new okhttp3.OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS));
    }
}

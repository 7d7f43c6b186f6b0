// Stand-in for okhttp3.OkHttpClient.Builder as the minified code fills it: the timeouts as
// milliseconds in plain fields (OkHttp's defaults until set), read by minified.okhttp3.OkHttpClient.
package minified.okhttp3;

public final class OkHttpClient$Builder {
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
}

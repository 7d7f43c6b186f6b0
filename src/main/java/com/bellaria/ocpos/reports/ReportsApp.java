package com.bellaria.ocpos.reports;

import android.app.Application;

import androidx.tracing.Trace;

import com.bellaria.ocpos.reports.auth.AuthSession;
import com.bellaria.ocpos.reports.auth.CognitoClient;
import com.bellaria.ocpos.reports.data.StoreRepository;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient$Builder;
import okhttp3.Request$Builder;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheStrategy;

/**
 * Builds the app-wide object graph once in onCreate. The graph field stays null until onCreate has
 * run.
 */
public final class ReportsApp extends Application {
    public Request$Builder graph;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        Request$Builder graph = new Request$Builder();
        // The SupervisorJob keeps one failed child from cancelling the whole scope. Work starts on
        // the immediate main dispatcher.
        ContextScope appScope = DelayKt.CoroutineScope(Trace.plus(DelayKt.SupervisorJob$default(), MainDispatcherLoader.dispatcher.immediate));
        OkHttpClient$Builder builder = new OkHttpClient$Builder();
        // Connect and read timeouts, in seconds.
        builder.connectTimeout = Util.checkDuration(20L);
        builder.readTimeout = Util.checkDuration(45L);
        OkHttpClient http = new OkHttpClient(builder);
        graph.url = http;
        ConnectionPool pool = new ConnectionPool(this, (byte) 13);
        graph.method = pool;
        // Order matters. The client must exist before both Cognito clients and the CacheStrategy,
        // and headers must be set before body, because body reads it back with a cast to
        // AuthSession.
        graph.headers = new AuthSession(new CognitoClient(http, "COGNITO_APP_CLIENT_ID_1"), new CognitoClient(http, "COGNITO_APP_CLIENT_ID_2"), new ConnectionPool(this, (byte) 12), new AppGraph$$ExternalSyntheticLambda0(graph, (byte) 0));
        graph.body = new CacheStrategy(http, (AuthSession) graph.headers);
        graph.tags = new StoreRepository((CacheStrategy) graph.body, pool, appScope);
        // The field is assigned only after every part of the graph has been filled in.
        this.graph = graph;
    }
}

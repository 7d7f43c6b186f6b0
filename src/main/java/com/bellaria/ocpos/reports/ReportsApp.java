/*
 * Builds the app-wide object graph once, when Android creates the application, and keeps it in
 * graph for later readers. onCreate gives the updater this context first, then creates one HTTP
 * client with 20-second connect and 45-second read timeouts. That client is shared by both Cognito
 * clients, the ReportsApi and, through the classId 0 lambda, an AdminApi factory. The session, API
 * and store repository are then wired in dependency order.
 */
package com.bellaria.ocpos.reports;

import android.app.Application;

import androidx.tracing.Trace;

import com.bellaria.ocpos.reports.auth.AuthSession;
import com.bellaria.ocpos.reports.auth.CognitoClient;
import com.bellaria.ocpos.reports.auth.TokenStore;
import com.bellaria.ocpos.reports.data.ReportsApi;
import com.bellaria.ocpos.reports.data.SecureStore;
import com.bellaria.ocpos.reports.data.StoreRepository;
import com.bellaria.ocpos.reports.update.AppUpdater;

import minified.kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.internal.ContextScope;
import minified.kotlinx.coroutines.internal.MainDispatcherLoader;

import minified.okhttp3.OkHttpClient;
import minified.okhttp3.OkHttpClient$Builder;
import minified.okhttp3.internal.Util;

public final class ReportsApp extends Application {
    public AppGraph graph;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        AppUpdater.INSTANCE.setAppContext(this);
        AppGraph graph = new AppGraph();
        // A supervisor job keeps one failing child coroutine from cancelling its siblings in this
        // scope, and the immediate main dispatcher runs work on the main thread without
        // re-dispatching when it is already there.
        ContextScope appScope = DelayKt.CoroutineScope(Trace.plus(DelayKt.SupervisorJob$default(), MainDispatcherLoader.dispatcher.immediate));
        OkHttpClient$Builder builder = new OkHttpClient$Builder();
        // Connect and read timeouts, in seconds.
        builder.connectTimeout = Util.checkDuration(20L);
        builder.readTimeout = Util.checkDuration(45L);
        OkHttpClient http = new OkHttpClient(builder);
        // Set on the graph before the session is built, because the factory handed to AuthSession
        // reads graph.http whenever it is invoked.
        graph.http = http;
        SecureStore secureStore = new SecureStore(this);
        graph.secureStore = secureStore;
        // Order matters. The client must exist before both Cognito clients and the ReportsApi,
        // and session must be set before api, because api reads it back.
        graph.session = new AuthSession(new CognitoClient(http, "COGNITO_APP_CLIENT_ID_1"), new CognitoClient(http, "COGNITO_APP_CLIENT_ID_2"), new TokenStore(this), new AppGraph$$ExternalSyntheticLambda0(graph, (byte) 0));
        graph.api = new ReportsApi(http, graph.session);
        graph.stores = new StoreRepository(graph.api, secureStore, appScope);
        // Published to the field only after every member is assigned, so code reading graph from
        // the application sees it fully wired.
        this.graph = graph;
    }
}

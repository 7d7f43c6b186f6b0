package com.bellaria.ocpos.reports;

import androidx.compose.runtime.GapComposer;
import minified.androidx.compose.runtime.Updater;
import minified.androidx.compose.runtime.internal.Expect_jvmKt;

import com.bellaria.ocpos.reports.data.AdminApi;
import com.bellaria.ocpos.reports.ui.main.MainScreensKt;
import com.bellaria.ocpos.reports.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


/**
 * One class serves several lambdas. classId, fixed at construction, picks which body invoke runs,
 * and graph is the shared object graph each body reads.
 */
public final class AppGraph$$ExternalSyntheticLambda0 implements Function2 {
    public final byte classId;
    public final AppGraph graph;

    /**
     * This constructor always selects the default branch. The int argument is never read.
     */
    public AppGraph$$ExternalSyntheticLambda0(AppGraph graph, int ignored) {
        this.classId = 3;
        this.graph = graph;
    }

    public AppGraph$$ExternalSyntheticLambda0(AppGraph graph, byte classId) {
        this.classId = classId;
        this.graph = graph;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // 0 builds the auth factory result; 1 and 2 compose the themed root screen; 3 recomposes the root screen.
        switch (this.classId) {
            case 0:
                Function2 idToken = (Function2) first;
                Function0 onExpired = (Function0) second;
                // Reads graph.http, so http must hold the HTTP client by the time
                // this factory is invoked.
                return new AdminApi(graph.http, idToken, onExpired);
            case 1: {
                GapComposer composer = (GapComposer) first;
                int changed = (Integer) second;
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. On a skip, skipToGroupEnd keeps the composition group structure
                // intact.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The nested instance uses id 2, so the theme's content draws the root screen
                    // from the same graph. The fixed key lets recomposition reuse the remembered
                    // lambda.
                    ThemeKt.ReportsTheme(false, (Function2) Expect_jvmKt.rememberComposableLambda(111615263, new AppGraph$$ExternalSyntheticLambda0(graph, (byte) 2), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                GapComposer composer = (GapComposer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MainScreensKt.RootScreen(graph, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Handles id 3 and any other id. The incoming changed value is not read; the flags are
            // rebuilt from a constant instead.
            default: {
                GapComposer composer = (GapComposer) first;
                MainScreensKt.RootScreen(graph, composer, Updater.updateChangedFlags(9));
                return unit;
            }
        }
    }
}

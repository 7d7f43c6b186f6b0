// Stand-in for the minified kotlinx.coroutines.DelayKt as the app calls it: CoroutineScope(context)
// and SupervisorJob(), handed on to the real coroutines functions.
package minified.kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

public final class DelayKt {
    private DelayKt() {}

    public static ContextScope CoroutineScope(CoroutineContext context) {
        return (ContextScope) CoroutineScopeKt.CoroutineScope(context);
    }

    public static CompletableJob SupervisorJob$default() {
        return SupervisorKt.SupervisorJob(null);
    }
}

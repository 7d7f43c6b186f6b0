// Stand-in for the minified androidx.compose.runtime.internal.Expect_jvmKt.rememberComposableLambda
// (real: ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, changed)).
package minified.androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class Expect_jvmKt {
    private Expect_jvmKt() {}

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        // Fixes tracked true, changed 0; the library function takes both.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}

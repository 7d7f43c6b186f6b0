// Stand-in for androidx.compose.runtime.Composer$Companion as the minified code names it: the Empty sentinel.
package minified.androidx.compose.runtime;

import androidx.compose.runtime.Composer;

public final class Composer$Companion {
    private Composer$Companion() {}

    public static final Object Empty = Composer.Companion.getEmpty();
}

// Stand-in for the minified androidx.tracing.Trace, into which R8 merged unrelated helpers:
// Int.sp, CoroutineContext.plus and the stdlib's copyOfRangeToIndexCheck.
package androidx.tracing;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.CoroutineContext;

public final class Trace {
    private Trace() {}

    /** {@code value.sp}: the packed TextUnit bits. */
    public static long getSp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** {@code a + b}. */
    public static CoroutineContext plus(CoroutineContext a, CoroutineContext b) {
        return a.plus(b);
    }

    public static void copyOfRangeToIndexCheck(int toIndex, int size) {
        ArraysKt.copyOfRangeToIndexCheck(toIndex, size);
    }
}

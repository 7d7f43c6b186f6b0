// Stand-in for R8's androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0: the
// (size, layoutDirection) -> offset alignment lambda of spacedBy; class id 0 = start alignment.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class Arrangement$$ExternalSyntheticLambda0 implements Function2<Integer, LayoutDirection, Integer> {
    /** Only class id 0 is used. */
    public Arrangement$$ExternalSyntheticLambda0(byte classId) {
    }

    @Override
    public Integer invoke(Integer size, LayoutDirection layoutDirection) {
        return Alignment.Companion.getStart().align(0, size, layoutDirection);
    }
}

// Stand-in for the minified statics R8 merged into androidx.compose.ui.AbsoluteAlignment:
// materializeModifier (ComposedModifierKt.materializeModifier) and composed$default (Modifier.composed).
package minified.androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

public final class AbsoluteAlignment {
    private AbsoluteAlignment() {}

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** The factory comes as a merged lambda class typed Function3 of Any. */
    @SuppressWarnings("unchecked")
    public static Modifier composed$default(Modifier modifier, Function3<?, ?, ?, ?> factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(),
                (Function3<? super Modifier, ? super Composer, ? super Integer, ? extends Modifier>) factory);
    }
}

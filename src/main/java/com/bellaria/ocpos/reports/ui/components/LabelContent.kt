/*
 * Draws one line of label text in Compose. invoke first works out from the changed bits whether
 * the modifier changed and whether to run at all. It then picks size, weight and colour from UPPER
 * and passes them, with the modifier and the accentColor string as the text, to Text.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "OPT_IN_USAGE_ERROR")

package com.bellaria.ocpos.reports.ui.components

import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.tracing.Trace
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute

// Label text of a cell; when UPPER is set it is drawn smaller, semibold and in headerColor.
class LabelContent(
    @JvmField val UPPER: Boolean,
    @JvmField val primaryColor: FontWeight,
    @JvmField val headerColor: Long,
    @JvmField val accentColor: String
) : Function3<Modifier, GapComposer, Int, Unit> {
    override fun invoke(modifier: Modifier, composer: GapComposer, changed: Int) {
        var dirty = changed;
        // When bits 1–2 of changed carry no state yet, the modifier is compared with the
        // composer's stored value: 4 means changed, 2 unchanged. For example, changed=0 with a new
        // modifier gives dirty=4.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2);
        };
        // The mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only when that
        // slice equals 18. For example, dirty=18 gives false and the body is skipped, while
        // dirty=20 gives 16 and true.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // UPPER gives 11 sp and SemiBold; otherwise the text is 14 sp in the caller's
            // primaryColor weight.
            val sp = Trace.getSp(if (UPPER) 11 else 14);
            val weight = if (UPPER) FontWeight.SemiBold else primaryColor;
            // Each branch wraps its work in a replace group with its own key, so flipping UPPER
            // swaps the group rather than reusing it. Only the else branch reads onSurface from
            // LocalColorScheme.
            val color: Long = if (UPPER) {
                composer.startReplaceGroup(-19269188);
                composer.end(false);
                headerColor
            } else {
                composer.startReplaceGroup(-19268000);
                val onSurface = composer.consume(ColorSchemeKt.LocalColorScheme).onSurface.value.toLong();
                composer.end(false);
                onSurface
            };
            // dirty shl 3 and 0x70 moves bits 1–3 of dirty into bits 4–6 of Text's first flags
            // word; e.g. dirty=4 becomes 0x20.
            TextKt.Text_Nvy7gAk(accentColor, modifier, color, sp, weight, null, 0L, null, 0L, 2, false,
                    2, 0, null, composer, dirty shl 3 and 0x70, 24960, 241576);
        } else {
            composer.skipToGroupEnd();
        };
    }
}

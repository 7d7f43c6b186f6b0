/*
 * Lays out one row of text cells in Compose. For each (text, width) pair in primaryColor it emits
 * a Text with at least that width, in list order, and an empty list emits nothing. Size, weight
 * and colour for each cell come from isHeader, accentColor, onPrimary and highlightIndex.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "OPT_IN_USAGE_ERROR", "INAPPLICABLE_JVM_FIELD")

package com.bellaria.ocpos.reports.ui.components

import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.tracing.Trace
import kotlin.Pair
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute

// Renders the cells of a table row, each with its minimum width.
class RowsContent(
    @JvmField val primaryColor: List<Pair<String, Dp>>,
    @JvmField val isHeader: Boolean,
    @JvmField val accentColor: Boolean,
    @JvmField val clr: Long,
    @JvmField val onPrimary: Color?,
    @JvmField val highlightIndex: Int?
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The second argument is false only when changed and 3 equals 2; in that case the previous
        // cells stay as they were via skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val list = primaryColor;
            list.forEachIndexed { index, item ->
                val text = item.first;
                val width = item.second.value;
                // The pair's Dp value is passed as the minimum width of the cell.
                val modifier = SizeKt.`widthIn_VpY3zN4$default`(Modifier, width, 0.0f, 2);
                val sp = Trace.getSp(if (isHeader) 11 else 14);
                // Header cells are 11 sp SemiBold. Other cells are 14 sp, and Bold when
                // accentColor is true, otherwise Normal.
                val weight = if (isHeader) FontWeight.SemiBold else if (accentColor) FontWeight.Bold else FontWeight.Normal;
                val color: Long;
                // Colour precedence works like this. Header cells use clr. Otherwise the last cell
                // uses onPrimary when it is non-null, then the cell at highlightIndex uses clr,
                // and any other cell takes onSurface from the theme. For example, with three
                // cells, onPrimary set and highlightIndex 2, cell 2 gets onPrimary, not clr.
                if (isHeader) {
                    composer.startReplaceGroup(-605651504);
                    composer.end(false);
                    color = clr;
                } else {
                    val lastColor = onPrimary;
                    // For a one-item list, index 0 is also the last cell, so a non-null onPrimary
                    // wins over a highlight at 0.
                    if (index == list.size - 1 && lastColor != null) {
                        composer.startReplaceGroup(-605649228);
                        composer.end(false);
                        color = lastColor.value.toLong();
                    } else {
                        val highlight = highlightIndex;
                        // A null highlightIndex matches no cell, so every non-last body cell falls
                        // to the theme colour.
                        if (highlight == null || index != highlight) {
                            composer.startReplaceGroup(-605645740);
                            // Only this branch consumes LocalColorScheme, inside its own keyed
                            // group.
                            color = composer.consume(ColorSchemeKt.LocalColorScheme).onSurface.value.toLong();
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-605647664);
                            composer.end(false);
                            color = clr;
                        };
                    };
                };
                // The value passed through Trace.getSp in this slot is 1 for header cells and 0
                // for other cells; the flags word is a constant 0 for every cell.
                TextKt.Text_Nvy7gAk(text, modifier, color, sp, weight, null,
                        if (isHeader) Trace.getSp(1) else Trace.getSp(0),
                        TextAlign(6), 0L, 0, false, 1, 0, null, composer, 0, 24576, 244392);
            };
        } else {
            composer.skipToGroupEnd();
        };
    }
}

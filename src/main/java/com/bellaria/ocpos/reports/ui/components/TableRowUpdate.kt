/*
 * Holds the arguments of one TableRow call: the row string, the list of (text, width) cells, three
 * flags, and an optional font weight, last colour and highlight index. When invoked, it passes
 * them back to TableRow with the stored changed flags (bit 0 set) and the default mask. The Int
 * given to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "INAPPLICABLE_JVM_FIELD")

package com.bellaria.ocpos.reports.ui.components

import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.bellaria.ocpos.reports.compiled.PickersKt.TableRow

/**
 * Restart lambda that calls [TableRow] again with the captured arguments
 * and updated changed flags.
 */
class TableRowUpdate(
    @JvmField val row: String,
    @JvmField val rowVal: List<Pair<String, Dp>>,
    @JvmField val hoistedNumeric: Boolean,
    @JvmField val total: Boolean,
    @JvmField val fontWeight: FontWeight?,
    @JvmField val lastColor: Color?,
    @JvmField val highlightIndex: Int?,
    @JvmField val emphasized: Boolean,
    @JvmField val changed: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The default mask is kept as a Short, so only its low 16 bits reach TableRow.
     */
    @JvmField val defaultMask: Short = defaultMask.toShort();

    override fun invoke(composer: GapComposer, force: Int) {
        // OR-ing 1 sets bit 0 of the stored changed flags before updateChangedFlags; e.g. 0x30
        // becomes 0x31.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1);
        TableRow(row, rowVal, hoistedNumeric, total,
                fontWeight, lastColor, highlightIndex, emphasized, composer, updateChangedFlags, defaultMask.toInt());
    }
}

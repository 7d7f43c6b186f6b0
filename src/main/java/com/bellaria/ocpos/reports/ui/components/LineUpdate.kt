/*
 * Keeps the arguments of one Line call, which are label, amount, the currency flag and two
 * optional colours. When invoke runs it replays them into Line with the stored changed flags (bit
 * 0 set) and the default mask. The Int given to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "INAPPLICABLE_JVM_FIELD")

package com.bellaria.ocpos.reports.ui.components

import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color
import com.bellaria.ocpos.reports.compiled.PickersKt.Line

/**
 * Restart lambda that calls [Line] again with the captured arguments
 * and updated changed flags.
 */
class LineUpdate(
    @JvmField val label: String,
    @JvmField val amount: String,
    @JvmField val currency: Boolean,
    @JvmField val clr: Color?,
    @JvmField val amountColor: Color?,
    changed: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * changed is stored as a Short and defaultMask as a Byte, so only their low 16 and 8 bits
     * reach Line.
     */
    @JvmField val changed: Short = changed.toShort();
    @JvmField val defaultMask: Byte = defaultMask.toByte();

    override fun invoke(composer: GapComposer, force: Int) {
        // OR-ing 1 sets bit 0 before updateChangedFlags; e.g. a stored 0x10 becomes 0x11.
        val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1);
        Line(label, amount, currency, clr, amountColor, composer, updateChangedFlags, defaultMask.toInt());
    }
}

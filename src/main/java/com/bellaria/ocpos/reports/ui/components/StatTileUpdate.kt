/*
 * Holds the arguments of one StatTile call: value, optional prefix text, modifier, label, optional
 * icon, accent colour and the uppercase flag. When invoked, it calls StatTile again with them, the
 * stored changed flags with bit 0 set, and the default mask. The Int given to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package com.bellaria.ocpos.reports.ui.components

import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.PickersKt.StatTile

/**
 * Restart lambda that calls [StatTile] again with the captured arguments
 * and updated changed flags.
 */
class StatTileUpdate(
    @JvmField val value: String,
    @JvmField val prefixText: String?,
    @JvmField val modifier: Modifier,
    @JvmField val label: String,
    @JvmField val imageVector: ImageVector?,
    @JvmField val accentColor: Long,
    @JvmField val uppercase: Boolean,
    @JvmField val changed: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Only the low eight bits of the default mask are kept and passed on.
     */
    @JvmField val defaultMask: Byte = defaultMask.toByte();

    override fun invoke(composer: GapComposer, force: Int) {
        // changed stays a full Int; OR-ing 1 sets bit 0, e.g. a stored 0x24 becomes 0x25.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1);
        StatTile(value, prefixText, modifier, label, imageVector, accentColor,
                uppercase, composer, updateChangedFlags, defaultMask.toInt());
    }
}

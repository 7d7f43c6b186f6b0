/*
 * Holds the arguments of one EmptyState call so the composition can run it again. invoke passes
 * the stored title, message and optional icon back to EmptyState, with the stored changed flags
 * (bit 0 set) and the stored default mask. The Int given to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package com.bellaria.ocpos.reports.ui.components

import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.PickersKt.EmptyState

/**
 * Restart lambda that calls [EmptyState] again with the captured arguments
 * and updated changed flags.
 */
class EmptyStateUpdate(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val imageVector: ImageVector?,
    changed: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Both masks are kept as Byte, so only their low eight bits are stored; toInt widens them
     * again before the call.
     */
    @JvmField val changed: Byte = changed.toByte();
    @JvmField val defaultMask: Byte = defaultMask.toByte();

    override fun invoke(composer: GapComposer, force: Int) {
        // OR-ing 1 sets bit 0 of the flags handed to EmptyState, whatever the stored value held;
        // e.g. a stored 4 becomes 5 before updateChangedFlags.
        val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1);
        EmptyState(title, message,
                imageVector, composer, updateChangedFlags, defaultMask.toInt());
    }
}

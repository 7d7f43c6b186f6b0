/*
 * Stores the arguments of one SectionCard call: title, modifier, subtitle, icon, accent colour,
 * the optional actions slot and the content. When invoked, it calls SectionCard again with them
 * and with the stored changed flags (bit 0 set). Only defaultMask is narrowed, to a Byte; changed
 * stays a full Int. The Int given to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package com.bellaria.ocpos.reports.ui.components

import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.PickersKt.SectionCard

/**
 * Restart lambda that calls [SectionCard] again with the captured arguments
 * and updated changed flags.
 */
class SectionCardUpdate(
    @JvmField val title: String,
    @JvmField val modifier: Modifier,
    @JvmField val subtitle: String?,
    @JvmField val input: ImageVector?,
    @JvmField val accentColor: Long,
    @JvmField val actions: ((GapComposer, Int) -> Unit)?,
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val changed: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Only the low eight bits of the default mask are kept and passed to SectionCard.
     */
    @JvmField val defaultMask: Byte = defaultMask.toByte();

    override fun invoke(composer: GapComposer, force: Int) {
        // OR-ing 1 sets bit 0 before updateChangedFlags; e.g. a stored 6 becomes 7.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1);
        SectionCard(title, modifier, subtitle,
                input, accentColor, actions, content, composer, updateChangedFlags, defaultMask.toInt());
    }
}

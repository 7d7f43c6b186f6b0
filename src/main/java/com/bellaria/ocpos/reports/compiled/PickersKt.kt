@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellaria.ocpos.reports.compiled

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.ui.components.EmptyState as EmptyStateUi
import com.bellaria.ocpos.reports.ui.components.HDivider as HDividerUi
import com.bellaria.ocpos.reports.ui.components.Line as LineUi
import com.bellaria.ocpos.reports.ui.components.MutedText as MutedTextUi
import com.bellaria.ocpos.reports.ui.components.Pill as PillUi
import com.bellaria.ocpos.reports.ui.components.SectionCard as SectionCardUi
import com.bellaria.ocpos.reports.ui.components.StatTile as StatTileUi
import com.bellaria.ocpos.reports.ui.components.TableRow as TableRowUi

/**
 * Compiled-form entries of ui/components/Pickers.kt: `(args..., composer, changed[, defaults])`, each
 * handing on to the source composable. A set bit in `defaults` (the argument's position) means "not
 * given"; colours passed as Long are a Color's raw bits.
 */
@Suppress("UNCHECKED_CAST")
object PickersKt {
    private fun color(raw: Long) = Color(raw.toULong())

    private fun unset(defaults: Int, position: Int) = defaults and (1 shl position) != 0

    /** Runs a compiled scope lambda; a ComposableLambda is called as such (a Function3 cast of it fails). */
    private fun invokeScoped(content: Any, scope: Any?, composer: Composer) {
        if (content is ComposableLambda) content.invoke(scope, composer, 0)
        else (content as (Any?, Composer, Int) -> Any?).invoke(scope, composer, 0)
    }

    @JvmStatic
    fun SectionCard_3f6hBDE(
        title: String, modifier: Modifier?, subtitle: String?, icon: ImageVector?, iconTint: Long, actions: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = invokeComposable(composer) {
        SectionCardUi(
            title, modifier ?: Modifier, subtitle, icon, if (unset(defaults, 4)) Color.Unspecified else color(iconTint),
            actions as (@Composable () -> Unit)?,
        ) { invokeScoped(content, this, currentComposer) }
    }

    /** SectionCardUpdate's restart call. */
    @JvmStatic
    fun SectionCard(
        title: String, modifier: Modifier?, subtitle: String?, icon: ImageVector?, iconTint: Long, actions: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = SectionCard_3f6hBDE(title, modifier, subtitle, icon, iconTint, actions, content, composer, changed, defaults)

    /** StatTileUpdate's restart call. */
    @JvmStatic
    fun StatTile(
        value: String, sub: String?, modifier: Modifier?, label: String, icon: ImageVector?, tone: Long,
        highlight: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = invokeComposable(composer) {
        StatTileUi(label, value, modifier ?: Modifier, sub, icon, if (unset(defaults, 5)) Color.Unspecified else color(tone),
            highlight)
    }

    /** A block body: with an expression body kotlinc 2.4.21 emits a call to a missing `$$$$$NON_LOCAL_RETURN$$$$$` here. */
    @JvmStatic
    fun Line_x3qM97A(
        label: String, value: String, bold: Boolean, valueColor: Color?, labelColor: Color?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        invokeComposable(composer) { LineUi(label, value, bold, valueColor, labelColor) }
    }

    /** LineUpdate's restart call. */
    @JvmStatic
    fun Line(
        label: String, value: String, bold: Boolean, valueColor: Color?, labelColor: Color?,
        composer: Composer, changed: Int, defaults: Int,
    ) = Line_x3qM97A(label, value, bold, valueColor, labelColor, composer, changed, defaults)

    @JvmStatic
    fun TableRow_cE_mTA8(
        label: String, cells: List<Pair<String, Dp>>, bold: Boolean, header: Boolean, fontWeight: FontWeight?,
        lastColor: Color?, highlightIndex: Int?, stacked: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = invokeComposable(composer) {
        TableRowUi(label, cells, bold, header, fontWeight, lastColor, highlightIndex, stacked)
    }

    /** TableRowUpdate's restart call. */
    @JvmStatic
    fun TableRow(
        label: String, cells: List<Pair<String, Dp>>, bold: Boolean, header: Boolean, fontWeight: FontWeight?,
        lastColor: Color?, highlightIndex: Int?, stacked: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = TableRow_cE_mTA8(label, cells, bold, header, fontWeight, lastColor, highlightIndex, stacked, composer, changed,
        defaults)

    @JvmStatic
    fun HDivider(changed: Int, composer: Composer) = invokeComposable(composer) { HDividerUi() }

    @JvmStatic
    fun MutedText(text: String, composer: Composer, changed: Int) = invokeComposable(composer) { MutedTextUi(text) }

    @JvmStatic
    fun EmptyState(
        title: String, subtitle: String?, icon: ImageVector?, composer: Composer, changed: Int, defaults: Int,
    ) = invokeComposable(composer) { EmptyStateUi(title, subtitle, icon) }

    @JvmStatic
    fun Pill_RPmYEkk(text: String, color: Long, composer: Composer, changed: Int) =
        invokeComposable(composer) { PillUi(text, color(color)) }

    /** The title of the custom-range picker (PeriodBar). */
    @JvmField
    val customRangeTitle: @Composable () -> Unit = {
        Text("Custom range", Modifier.padding(start = 24.dp, end = 12.dp, top = 16.dp))
    }
}

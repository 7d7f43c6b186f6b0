/*
 * Draws one of three things chosen by classId, reading the composer and changed flags from the
 * call arguments. With 0 it shows a small spinner while flag is set and the payload label
 * otherwise; with 1 it returns the given modifier with a remembered selection-handle drawing
 * attached; any other id renders a delivery split as a table of tender rows plus a Total row. Each
 * branch opens and closes its own replace groups, so every start is paired with an end on every
 * path.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package com.bellaria.ocpos.reports.ui.login

import minified.androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.ProgressIndicatorKt
import minified.androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.InternalComposeApi
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import minified.androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.bellaria.ocpos.reports.compiled.PickersKt
import com.bellaria.ocpos.reports.util.DeliverySplit
import com.bellaria.ocpos.reports.util.rowLabel
import com.bellaria.ocpos.reports.util.FormatKt.usd

/**
 * Content chosen by [classId]: a button label that turns into a spinner while [flag] is set,
 * a selection handle modifier, or the delivery tender table, which shows the order, sales
 * and tips columns when [flag] is set.
 */
internal class LoginSummaryRowContent(
    private val classId: Byte,
    private val payload: Any?,
    private val flag: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when(classId.toInt()) {
        0 -> {
            val payload = payload as String
            val composer = p2 as GapComposer
            val changed = p3 as Int
            // shouldExecute uses the changed bits to decide whether to run this group; when it
            // returns false the earlier output is kept through skipToGroupEnd.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Only one of the two replace groups runs, so toggling flag swaps the spinner and
                // the label rather than showing both.
                if (flag) {
                    composer.startReplaceGroup(-1807725606)
                    // The spinner is 20 dp square with a 2 dp stroke in the colour scheme's
                    // onPrimary colour.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        SizeKt.size_3ABfNKs(Modifier, 20.0f),
                        composer.consume(ColorSchemeKt.LocalColorScheme).onPrimary,
                        2.0f, 0L, 0, 0.0f, composer, 390, 56
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1327163556)
                    // The label is the payload text in semibold weight.
                    TextKt.Text_Nvy7gAk(
                        payload, null, 0L, 0L, FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 1572864, 0, 262078
                    )
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val read = payload as () -> Boolean
            val modifier = p1 as Modifier
            val c = p2 as GapComposer
            c.startReplaceGroup(-196777734)
            val handleColor = c.consume(LocalTextSelectionColors).handleColor
            // The drawing lambda is rebuilt only when the handle colour, the read lambda or flag
            // changes, or when nothing has been remembered yet; otherwise the cached one is
            // reused.
            val changed = c.changed(handleColor) or c.changed(read) or c.changed(flag)
            var cache = c.rememberedValue()
            if (changed || cache === Composer.Empty) {
                cache = `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(handleColor, read, flag)
                c.updateRememberedValue(cache)
            }
            // drawWithCache attaches the lambda to the incoming modifier, and that combined
            // modifier is the branch's result.
            val result = ClipKt.drawWithCache(modifier, cache as (Any?) -> Any?)
            c.end(false)
            result
        }
        else -> {
            val payload = payload as DeliverySplit
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val flag2 = flag
                // With flag set a header row names the four columns; otherwise an empty group is
                // started so both paths open and close exactly one group.
                if (flag2) {
                    composer.startReplaceGroup(995941423)
                    PickersKt.TableRow_cE_mTA8(
                        "",
                        listOf(
                            kotlin.Pair("ORDERS", Dp(48.0f)),
                            kotlin.Pair("SALES", Dp(80.0f)),
                            kotlin.Pair("TIPS", Dp(64.0f)),
                            kotlin.Pair("TOTAL", Dp(80.0f)),
                        ),
                        false, true,
                        null, null, null, false, composer, 3126, 244
                    )
                } else {
                    composer.startReplaceGroup(987094457)
                }
                composer.end(false)
                composer.startReplaceGroup(447774300)
                val rows = payload.rows
                val total = payload.total
                // Each tender gets one row whose widths of 48, 80, 64 and 80 dp match the header;
                // without flag only count and total are shown, at 48 and 80 dp. With no rows the
                // loop draws nothing, but the divider and Total row still appear.
                for (tender in rows) {
                    PickersKt.TableRow_cE_mTA8(
                        rowLabel(tender),
                        listOf(*(if (flag2) listOf(
                            kotlin.Pair(tender.count.toString(), Dp(48.0f)),
                            kotlin.Pair(usd(tender.sales), Dp(80.0f)),
                            kotlin.Pair(usd(tender.tips), Dp(64.0f)),
                            kotlin.Pair(usd(tender.total), Dp(80.0f)),
                        ) else listOf(
                            kotlin.Pair(tender.count.toString(), Dp(48.0f)),
                            kotlin.Pair(usd(tender.total), Dp(80.0f))
                        )).toTypedArray()),
                        false, false,
                        null, null, 0, flag2, composer, 1572864, 60
                    )
                }
                composer.end(false)
                // The divider separates the tender rows from a Total row built from the split's
                // own count, sales, tips and total, in the same column layout.
                PickersKt.HDivider(0, composer)
                PickersKt.TableRow_cE_mTA8(
                    "Total",
                    listOf(*(if (flag2) listOf(
                        kotlin.Pair(payload.count.toString(), Dp(48.0f)),
                        kotlin.Pair(usd(payload.sales), Dp(80.0f)),
                        kotlin.Pair(usd(payload.tips), Dp(64.0f)),
                        kotlin.Pair(usd(total), Dp(80.0f)),
                    ) else listOf(
                        kotlin.Pair(payload.count.toString(), Dp(48.0f)),
                        kotlin.Pair(usd(total), Dp(80.0f))
                    )).toTypedArray()),
                    true, false,
                    null, null, null, flag2, composer, 390, 120
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}

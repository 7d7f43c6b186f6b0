/*
 * Runs one of five composable bodies, chosen by classId, each taking a composer and a changed
 * mask. Ids 0, 1 and 3 pass the captured value and the flag on to SelectionToolbarAndHandles,
 * DefaultCursorHandle and Splash. Id 2 draws a tenant row, and any other id draws a store row.
 * Both rows share one shape: a row padded by 16f and centred vertically, holding an icon, a spacer
 * of width 12f, a weighted column of texts and a trailing element. The flag changes colours, the
 * status pill and the check mark. captured is cast to the type each branch expects, so a
 * mismatched id and value throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.compose.foundation.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.Storefront
import minified.androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import minified.androidx.compose.foundation.layout.RowKt
import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ColorScheme
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.IconKt
import minified.androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ProvidableCompositionLocal as StaticProvidableCompositionLocal
import minified.androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import minified.androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.tracing.Trace
import minified.androidx.compose.foundation.text.BasicTextKt
import minified.androidx.compose.runtime.createNode
import minified.androidx.compose.runtime.currentCompositionLocalScope
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute
import minified.androidx.compose.ui.graphics.vector.Builder

import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.Tenant
import com.bellaria.ocpos.reports.compiled.PickersKt
import com.bellaria.ocpos.reports.compiled.MainScreensKt
import com.bellaria.ocpos.reports.compiled.ThemeKt
import com.bellaria.ocpos.reports.util.FormatKt

import java.util.Locale

import minified.kotlin.math.MathKt

/**
 * invoke reads only these three fields; classId picks the branch and decides how captured is cast.
 */
class CoreTextFieldKtExternalSyntheticLambda7 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val captured: Any?
    val flag: Boolean

    /**
     * flag becomes true for any non-zero flagBits: 1 or 4 give true, and only 0 gives false.
     */
    constructor(target: Any?, changed: Int, flagBits: Int, classId: Byte) {
        this.captured = target
        this.flag = flagBits != 0
        this.classId = classId
    }

    /**
     * Always selects branch 0, where manager goes to SelectionToolbarAndHandles and show becomes
     * its visibility flag.
     */
    constructor(manager: TextFieldSelectionManager?, show: Boolean, changed: Int) {
        this.classId = 0
        this.captured = manager
        this.flag = show
    }

    /**
     * Sets the same three fields as the first constructor, but takes the flag directly as a
     * Boolean.
     */
    constructor(classId: Byte, target: Any?, show: Boolean) {
        this.classId = classId
        this.flag = show
        this.captured = target
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The node setters are looked up once here and shared by every branch that builds a layout
        // node.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val unit: Any = Unit
        val companion = Modifier.Companion
        val capturedValue: Any? = this.captured
        val data = this.flag
        when (classId) {
            0.toByte() -> {
                val manager = capturedValue as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                composer as GapComposer
                changed as Int
                // The incoming changed mask is only cast; the callee receives
                // updateChangedFlags(1) instead.
                BasicTextKt.SelectionToolbarAndHandles(
                    manager,
                    data,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }

            1.toByte() -> {
                val modifier = capturedValue as Modifier
                composer as GapComposer
                changed as Int
                // The flag becomes the last Int argument: 1 for true, 0 for false.
                AndroidCursorHandle_androidKt.DefaultCursorHandle(
                    modifier,
                    composer,
                    Updater.updateChangedFlags(1),
                    if (data) 1 else 0
                )
            }

            2.toByte() -> {
                val tenant = capturedValue as Tenant
                composer as GapComposer
                changed as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifierObj = SpacerKt.padding_3ABfNKs(companion, 16f)
                    val hash = Alignment.Companion.CenterVertically

                    // The row lays out its children from the start and centres them vertically;
                    // its node is built with the same create-or-reuse step and setter order as the
                    // column below.
                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, hash, composer, 48)
                    val hashCode0: Int = composer.compositeKeyHashCode.hashCode()

                    val localMap = composer.currentCompositionLocalScope()

                    val modifierMaterialized =
                        AbsoluteAlignment.materializeModifier(composer, modifierObj)

                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode() else composer.useNode()

                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode0, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifierMaterialized, setModifier)

                    val business = Icons.Outlined.Business
                    val primary: Long
                    // A selected tenant (flag true) tints the icon with the scheme's primary
                    // colour, otherwise with the theme's extra gray; each choice has its own
                    // replace group so both colour paths keep distinct slots.
                    if (data) {
                        composer.startReplaceGroup(2056677166)
                        primary = composer.consume(ColorSchemeKt.LocalColorScheme).primary.value.toLong()
                    } else {
                        composer.startReplaceGroup(2056677771)
                        primary = ThemeKt.getExtra(composer).gray
                    }
                    composer.end(false)
                    IconKt.Icon_ww6aTOc_2(business, null, null, primary, composer, 48, 4)

                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(12f))

                    // Weight 1f with fill true gives the column all the width left over after the
                    // icon, the spacer and any trailing pill.
                    val columnWeightModifier =
                        LayoutWeightElement(1f, true)

                    val columnPolicy: ColumnMeasurePolicy =
                        ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Companion.Start, composer, 0)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalScope()

                    val materialized2 =
                        AbsoluteAlignment.materializeModifier(composer, columnWeightModifier)

                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode() else composer.useNode()

                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap2, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode1, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized2, setModifier)

                    val name = tenant.name
                    val weight = FontWeight.SemiBold
                    val sp = Trace.getSp(16)
                    val local: StaticProvidableCompositionLocal<ColorScheme>
                    val onSurface: Color
                    // The name is drawn at 16 sp SemiBold, in onSurface when flag is true and in
                    // onSurfaceVariant when it is false.
                    if (data) {
                        composer.startReplaceGroup(-798325670)
                        local = ColorSchemeKt.LocalColorScheme
                        onSurface = composer.consume(local).onSurface
                    } else {
                        composer.startReplaceGroup(-798324351)
                        local = ColorSchemeKt.LocalColorScheme
                        onSurface = composer.consume(local).onSurfaceVariant
                    }
                    composer.end(false)
                    TextKt.Text_Nvy7gAk(
                        name, null,
                        onSurface, sp, weight, null,
                        0L, null, 0L,
                        2, false, 2,
                        0, null, composer,
                        1597440, 24960, 241578
                    )

                    val businessType = tenant.businessType
                    // A null or blank businessType hides the subtitle: null gives true through the
                    // elvis operator, and "  " gives true from isBlank.
                    val isEmpty = businessType?.isBlank() ?: true
                    val visibleType = if (isEmpty) null else businessType
                    if (visibleType == null) {
                        composer.startReplaceGroup(1021850452)
                    } else {
                        composer.startReplaceGroup(1021850453)
                        SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 2f))

                        // Locale.ROOT keeps lowercasing independent of the device locale; for
                        // example "FOOD_TRUCK" becomes "food_truck", then "food truck", before
                        // capitalizeFirst makes the label.
                        val lowered: String = visibleType.lowercase(Locale.ROOT)
                        val spaced = lowered.replace('_', ' ')
                        val label = FormatKt.capitalizeFirst(spaced)
                        val smallSp = Trace.getSp(12)
                        TextKt.Text_Nvy7gAk(
                            label, null,
                            composer.consume(local).onSurfaceVariant, smallSp,
                            null, null, 0L,
                            null, 0L, 0,
                            false, 0, 0,
                            null, composer,
                            24576, 0, 262122
                        )
                    }
                    // Closes whichever subtitle group was opened; the two keys differ, so adding
                    // or removing the subtitle changes group identity.
                    composer.end(false)

                    // Closes the column node, so the pill below sits in the row beside the column
                    // rather than inside it.
                    composer.end(true)
                    // The status pill appears only for an unselected tenant, labelled from its
                    // lowercased status and coloured with the theme's extra gray.
                    if (!data) {
                        composer.startReplaceGroup(2056701791)

                        val l = tenant.status.lowercase(Locale.ROOT)

                        PickersKt.Pill_RPmYEkk(
                            FormatKt.capitalizeFirst(l), ThemeKt.getExtra(composer).gray, composer, 0
                        )
                    } else {
                        composer.startReplaceGroup(-675377125)
                    }
                    composer.end(false)

                    // Closes the tenant row node opened at the top of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3.toByte() -> {
                val text = capturedValue as String
                composer as GapComposer
                changed as Int
                MainScreensKt.Splash(
                    text,
                    composer,
                    Updater.updateChangedFlags(1),
                    if (data) 1 else 0
                )
            }

            else -> {
                // Any id other than 0 to 3 lands here, so captured must be a Store.
                val store = capturedValue as Store
                composer as GapComposer
                changed as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifierObj = SpacerKt.padding_3ABfNKs(companion, 16f)
                    val hash = Alignment.Companion.CenterVertically

                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, hash, composer, 48)
                    val hashCode0: Int = composer.compositeKeyHashCode.hashCode()

                    val localMap = composer.currentCompositionLocalScope()

                    val modifierMaterialized =
                        AbsoluteAlignment.materializeModifier(composer, modifierObj)

                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode() else composer.useNode()

                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode0, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifierMaterialized, setModifier)

                    val storefront = Icons.Outlined.Storefront
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc_2(
                        storefront,
                        null, null,
                        composer.consume(local).primary, composer, 48, 4
                    )

                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(12f))

                    val columnWeightModifier =
                        LayoutWeightElement(1f, true)

                    val columnPolicy: ColumnMeasurePolicy =
                        ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Companion.Start, composer, 0)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalScope()

                    val materialized2 =
                        AbsoluteAlignment.materializeModifier(composer, columnWeightModifier)

                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode() else composer.useNode()

                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap2, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode1, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized2, setModifier)

                    val name = store.name
                    val weight = FontWeight.SemiBold
                    // The store name is not recoloured by the flag; only the trailing check mark
                    // depends on it.
                    TextKt.Text_Nvy7gAk(
                        name, null,
                        0L, Trace.getSp(16), weight, null,
                        0L, null, 0L,
                        0, false, 0,
                        0, null, composer,
                        1597440, 0, 262062
                    )
                    // An inactive store gets a 12 sp "Inactive" line in onSurfaceVariant; an
                    // active one opens an empty group so the end call below still balances.
                    if (!store.isActive) {
                        composer.startReplaceGroup(136767109)
                        val sp = Trace.getSp(12)
                        TextKt.Text_Nvy7gAk(
                            "Inactive", null,
                            composer.consume(local).onSurfaceVariant, sp,
                            null, null,
                            0L, null, 0L,
                            0, false, 0,
                            0, null, composer,
                            24582, 0, 262122
                        )
                    } else {
                        composer.startReplaceGroup(126727387)
                    }
                    composer.end(false)

                    composer.end(true)
                    // Flag true marks the store as selected with a trailing check icon whose
                    // content description is "Selected".
                    if (data) {
                        composer.startReplaceGroup(-1749030229)
                        // The check icon is built once and cached.
                        var icon2: ImageVector? = MathKt._check
                        if (icon2 == null) {
                            // The builder uses a 24 by 24 viewport; the path draws the tick filled
                            // with black, and the Icon's tint then recolours it with primary.
                            val builder = ImageVector.Builder(
                                "Filled.Check", 24.0f, 24.0f,
                                24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val color = SolidColor(Color.Black)
                            val list = ArrayList<PathNode>(32)
                            list.add(PathNode.MoveTo(9.0f, 16.17f))
                            list.add(PathNode.LineTo(4.83f, 12.0f))
                            list.add(PathNode.RelativeLineTo(-1.42f, 1.41f))
                            list.add(PathNode.LineTo(9.0f, 19.0f))
                            list.add(PathNode.LineTo(21.0f, 7.0f))
                            list.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
                            list.add(PathNode.Close)
                            builder.addPath(list, fill = color)
                            icon2 = builder.build()
                            MathKt._check = icon2
                        }
                        IconKt.Icon_ww6aTOc_2(
                            icon2, "Selected", null,
                            composer.consume(local).primary, composer, 48, 4
                        )
                    } else {
                        composer.startReplaceGroup(1604472293)
                    }
                    composer.end(false)

                    // Closes the store row node; the branch emits nothing after this.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }

        // Every branch returns Unit, whether it emitted content, forwarded it or skipped.
        return unit
    }
}

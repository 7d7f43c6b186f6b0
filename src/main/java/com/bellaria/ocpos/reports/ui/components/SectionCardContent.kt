/*
 * Builds the body of a section card as a Compose node tree. A column padded 16 dp first holds a
 * header row: an optional tinted icon badge, a weighted column of title and optional subtitle, and
 * an optional trailing slot. A 2 dp spacer and the caller's content follow in column scope. Each
 * layout node goes through the same steps: create or reuse, then set the measure policy,
 * composition locals, key hash and modifier. Each startReusableNode is closed by end(true) and
 * each startReplaceGroup by end(false), innermost first. The fields input, clr and onPrimary
 * decide which optional parts appear.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "OPT_IN_USAGE_ERROR")

package com.bellaria.ocpos.reports.ui.components

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import minified.androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import minified.androidx.compose.foundation.layout.BoxKt
import minified.androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import minified.androidx.compose.foundation.layout.RowKt
import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.foundation.layout.SpacerKt
import minified.androidx.compose.foundation.shape.RoundedCornerShapeKt
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.IconKt
import minified.androidx.compose.material3.TextKt
import minified.androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import minified.androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute
import minified.androidx.compose.runtime.createNode
import minified.androidx.compose.runtime.currentCompositionLocalScope
import minified.androidx.compose.foundation.layout.SpacedAligned

// Body of a section card: header row with optional icon, title, subtitle and trailing slot, then the content.
class SectionCardContent(
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val input: ImageVector?,
    @JvmField val iconTint: Long,
    @JvmField val clr: ((GapComposer, Int) -> Unit)?,
    @JvmField val title: String,
    @JvmField val onPrimary: String?,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The second argument is false only when changed and 3 equals 2; in that case the whole
        // card body is left as last composed.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier;
            val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f);
            // The outer column spaces its children 8 dp apart, so the header row, the spacer and
            // the content's children are separated by that gap.
            val arrangement = Arrangement.SpacedAligned(8.0f,
                    `Arrangement$$ExternalSyntheticLambda0`(0.toByte()));
            val start = Alignment.Start;
            val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, start, composer, 6);
            val columnHash = composer.compositeKeyHashCode.hashCode();
            val columnLocalMap = composer.currentCompositionLocalScope();
            val columnModifier = AbsoluteAlignment.materializeModifier(composer, modifier);
            // Opens the outer column node. While inserting, a new node is created; on
            // recomposition the existing one is reused. The Updater calls that follow write into
            // whichever node is current.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            };
            // The setter references fetched here are reused for the row, badge and text column
            // below, so each node receives the same kinds of property.
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater.set_impl(composer, columnLocalMap, setResolvedCompositionLocals);
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
            Updater.set_impl(composer, columnHash, setCompositeKeyHash);
            Updater.reconcile_impl(composer);
            val setModifier = ComposeUiNode.SetModifier;
            Updater.set_impl(composer, columnModifier, setModifier);
            // The header row centres its children vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2,
                    Alignment.CenterVertically, composer, 48);
            val rowHash = composer.compositeKeyHashCode.hashCode();
            val rowLocalMap = composer.currentCompositionLocalScope();
            val rowModifier = AbsoluteAlignment.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            };
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
            Updater.set_impl(composer, rowLocalMap, setResolvedCompositionLocals);
            `ObjectListKt$$ExternalSyntheticOutline0`.m(rowHash, composer, setCompositeKeyHash, composer);
            Updater.set_impl(composer, rowModifier, setModifier);
            val imageVector = input;
            // Badge branch: a 30 dp box with 9 dp corners filled with iconTint holds an 18 dp
            // white icon, followed by a 10 dp gap. Without an icon, an empty group with a
            // different key is opened, so the single end(false) below closes either branch.
            if (imageVector != null) {
                composer.startReplaceGroup(-1334568040);
                val sizeModifier = SizeKt.size_3ABfNKs(companion, 30.0f);
                val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(9.0f);
                val badgeModifier = ScrollKt.background_bw27NRU(sizeModifier, iconTint, shape);
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false);
                val boxHash = composer.compositeKeyHashCode.hashCode();
                val boxLocalMap = composer.currentCompositionLocalScope();
                val boxModifier = AbsoluteAlignment.materializeModifier(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode();
                } else {
                    composer.useNode();
                };
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy);
                Updater.set_impl(composer, boxLocalMap, setResolvedCompositionLocals);
                `ObjectListKt$$ExternalSyntheticOutline0`.m(boxHash, composer, setCompositeKeyHash, composer);
                Updater.set_impl(composer, boxModifier, setModifier);
                IconKt.Icon_ww6aTOc_2(imageVector, null, SizeKt.size_3ABfNKs(companion, 18.0f), Color.White, composer, 3504, 0);
                // Closes the badge box node, leaving the icon replace group open until the next
                // end.
                composer.end(true);
                SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(10.0f));
            } else {
                composer.startReplaceGroup(-1337217424);
            };
            composer.end(false);
            // Weight 1 with fill set lets the title column take the row width left over by the
            // badge and the trailing slot.
            val layoutWeightElement = LayoutWeightElement(1.0f, true);
            val textColumnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, start, composer, 0);
            val textColumnHash = composer.compositeKeyHashCode.hashCode();
            val textColumnLocalMap = composer.currentCompositionLocalScope();
            val textColumnModifier = AbsoluteAlignment.materializeModifier(composer, layoutWeightElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            };
            Updater.set_impl(composer, textColumnPolicy, setMeasurePolicy);
            Updater.set_impl(composer, textColumnLocalMap, setResolvedCompositionLocals);
            `ObjectListKt$$ExternalSyntheticOutline0`.m(textColumnHash, composer, setCompositeKeyHash, composer);
            Updater.set_impl(composer, textColumnModifier, setModifier);
            val localTypography = TypographyKt.LocalTypography;
            val titleMedium = composer.consume(localTypography).titleMedium;
            // The title uses titleMedium from the theme, with SemiBold weight applied on top.
            TextKt.Text_Nvy7gAk(title, null, 0L, 0L, FontWeight.SemiBold, null, 0L, null, 0L, 0,
                    false, 0, 0, titleMedium, composer, 1572864, 0, 131006);
            val s = onPrimary;
            // The subtitle is drawn only when onPrimary is non-null and not blank; e.g. "  " draws
            // nothing but still opens and closes an empty group.
            if (s != null && !s.isBlank()) {
                composer.startReplaceGroup(1037190588);
                val bodySmall = composer.consume(localTypography).bodySmall;
                // The subtitle uses bodySmall in the theme's onSurfaceVariant colour.
                TextKt.Text_Nvy7gAk(s, null, composer.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(1033997402);
            };
            composer.end(false);
            // Closes the title column node; the header row stays open for the trailing slot.
            composer.end(true);
            val function2 = clr;
            // clr is the trailing slot of the header row, invoked with changed flags 0 inside its
            // own group. When it is null, an empty group keeps the start/end pairing.
            if (function2 == null) {
                composer.startReplaceGroup(-1333827513);
            } else {
                composer.startReplaceGroup(-43026694);
                function2.invoke(composer, 0);
            };
            composer.end(false);
            // Closes the header row node, so the spacer and content below become children of the
            // outer column.
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 2.0f));
            // content is given ColumnScopeInstance as receiver, so what it emits becomes children
            // of the outer column, after the 2 dp spacer.
            content.invoke(ColumnScopeInstance, composer, 6);
            // Closes the outer column node opened at the top.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        };
    }
}

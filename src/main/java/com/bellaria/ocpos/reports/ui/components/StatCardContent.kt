/*
 * Draws a stat card body in Compose. A column padded 14 dp holds a row with an optional icon badge
 * and the title, then an 8 dp spacer, the value text, and a subtitle when input is non-blank.
 * highlighted enlarges the value from 20 to 28 sp and fills the badge with a copy of valueColor
 * instead of surface. Nodes open with startReusableNode and close with end(true); optional parts
 * sit in replace groups closed with end(false), so each branch must keep that pairing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "OPT_IN_USAGE_ERROR")

package com.bellaria.ocpos.reports.ui.components

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import minified.androidx.compose.foundation.ScrollKt
import minified.androidx.compose.foundation.layout.BoxKt
import minified.androidx.compose.foundation.layout.ColumnKt
import minified.androidx.compose.foundation.layout.RowKt
import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.foundation.layout.SpacerKt
import minified.androidx.compose.foundation.shape.RoundedCornerShapeKt
import minified.androidx.compose.material3.IconKt
import minified.androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import minified.androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.tracing.Trace
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute
import minified.androidx.compose.runtime.createNode
import minified.androidx.compose.runtime.currentCompositionLocalScope
import minified.androidx.compose.ui.graphics.`copy_wmQWz5c$default`

// Body of a stat card: optional icon badge and title, the value, then an optional subtitle.
class StatCardContent(
    @JvmField val highlighted: Boolean,
    @JvmField val value: String,
    @JvmField val valueColor: Long,
    @JvmField val input: String?,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val imageVector: ImageVector?,
    @JvmField val surface: Long,
    @JvmField val title: String
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The second argument is false only when changed and 3 equals 2; in that case the card
        // body is left as last composed.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier;
            val modifier = SpacerKt.padding_3ABfNKs(companion, 14.0f);
            val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Start, composer, 0);
            val columnHash = composer.compositeKeyHashCode.hashCode();
            val columnLocalMap = composer.currentCompositionLocalScope();
            val columnModifier = AbsoluteAlignment.materializeModifier(composer, modifier);
            // Opens the outer column node. While inserting, a new node is created; otherwise the
            // existing one is reused. The setters below then write its measure policy, locals, key
            // hash and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            };
            // These setter references are fetched once and reused for the row and the badge box.
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater.set_impl(composer, columnLocalMap, setResolvedCompositionLocals);
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
            Updater.set_impl(composer, columnHash, setCompositeKeyHash);
            Updater.reconcile_impl(composer);
            val setModifier = ComposeUiNode.SetModifier;
            Updater.set_impl(composer, columnModifier, setModifier);
            // The row holding the badge and title centres them vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, Alignment.CenterVertically, composer, 48);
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
            val imageVector = this.imageVector;
            if (imageVector != null) {
                composer.startReplaceGroup(-134880200);
                // The badge is a 24 dp box with 7 dp corners. When highlighted, it is filled with
                // valueColor copied with 0.18f; otherwise it uses surface.
                val badgeModifier = ScrollKt.background_bw27NRU(SizeKt.size_3ABfNKs(companion, 24.0f),
                        if (highlighted) Color.`copy_wmQWz5c$default`(0.18f, valueColor) else surface,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(7.0f));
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
                // A 15 dp white icon is centred in the badge, and an 8 dp gap follows before the
                // title.
                IconKt.Icon_ww6aTOc_2(imageVector, null, SizeKt.size_3ABfNKs(companion, 15.0f), Color.White, composer, 3504, 0);
                composer.end(true);
                SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(8.0f));
            } else {
                // With no icon, an empty group with a different key is opened, so the end(false)
                // below closes either branch.
                composer.startReplaceGroup(-142048175);
            };
            composer.end(false);
            // The title is drawn at 13 sp, Medium weight, in onSurfaceVariant.
            TextKt.Text_Nvy7gAk(title, null, onSurfaceVariant, Trace.getSp(13), FontWeight.Medium, null, 0L, null, 0L, 2,
                    false, 1, 0, null, composer, 1597440, 24960, 241578);
            // Closes the row, so the spacer and the value sit below it in the column.
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f));
            // The value is Bold in valueColor, at 28 sp when highlighted and 20 sp otherwise.
            TextKt.Text_Nvy7gAk(value, null, valueColor, Trace.getSp(if (highlighted) 28 else 20), FontWeight.Bold, null, 0L, null, 0L,
                    2, false, 1, 0, null, composer, 1572864, 24960, 241578);
            val subtitle = input;
            // The subtitle appears only when input is non-null and not blank. It gets a 2 dp
            // spacer above it and 12 sp text in onSurfaceVariant.
            if (subtitle != null && !subtitle.isBlank()) {
                composer.startReplaceGroup(1475188970);
                SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 2.0f));
                TextKt.Text_Nvy7gAk(subtitle, null, onSurfaceVariant, Trace.getSp(12), null, null, 0L, null, 0L,
                        2, false, 2, 0, null, composer, 24576, 24960, 241642);
            } else {
                composer.startReplaceGroup(1467217909);
            };
            composer.end(false);
            // Closes the outer column node opened at the top.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        };
    }
}

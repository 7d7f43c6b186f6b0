/*
 * Supplies five small composable content blocks through one Function3, choosing which to draw from
 * the classId fixed at construction. Each call receives a layout scope, a GapComposer and a
 * changed-flags integer, casts them, and either emits its content or tells the composer to skip
 * the group. The blocks are two button labels, two loading placeholders and an empty-sales
 * message, and each returns Unit.
 */
package com.bellaria.ocpos.reports.update;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.EmojiEventsKt;
import minified.androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;

import com.bellaria.ocpos.reports.ui.components.PickersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0 implements Function3 {
    /**
     * Selects the block: 0 is the Open Settings label, 1 and 2 the loading state, 3 the
     * empty-sales message, and any other value the Cancel label.
     */
    public final byte classId;

    public ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        ColumnScopeInstance columnScopeInstance;
        RowScopeInstance rowScopeInstance;
        LazyItemScopeImpl lazyItemScopeImpl;
        RowScopeInstance settingsButtonScope;
        LazyItemScopeImpl firstItemScope;
        Unit unit = Unit.INSTANCE;
        // Each case casts receiver to the scope its call site is expected to pass; a classId
        // paired with the wrong scope fails with ClassCastException before anything is drawn.
        switch (this.classId) {
            case 0:
                settingsButtonScope = (RowScopeInstance) receiver;
                GapComposer composer = (GapComposer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The first argument is true unless the flags masked with 17 equal exactly 16:
                // changed 16 gives 16, so the composer skips to the group end, while 0, 1 or 17
                // runs the body.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    TextKt.Text_Nvy7gAk("Open Settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                firstItemScope = (LazyItemScopeImpl) receiver;
                GapComposer composer2 = (GapComposer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Cases 1 and 2 are identical, both casting to LazyItemScopeImpl and drawing
                    // LoadingState, so either id gives the same output.
                    PickersKt.LoadingState(null, composer2, 0, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                lazyItemScopeImpl = (LazyItemScopeImpl) receiver;
                GapComposer composer3 = (GapComposer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    PickersKt.LoadingState(null, composer3, 0, 1);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                columnScopeInstance = (ColumnScopeInstance) receiver;
                GapComposer composer4 = (GapComposer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                if (composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    PickersKt.EmptyState("No sales in this period", "Try a wider date range or another store.", EmojiEventsKt.getEmojiEvents(Icons.Outlined.INSTANCE), composer4, 54, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            // A default rather than a case 4, so every id outside 0 to 3, negative bytes included,
            // draws the Cancel label.
            default:
                rowScopeInstance = (RowScopeInstance) receiver;
                GapComposer composer5 = (GapComposer) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                if (composer5.shouldExecute((intValue5 & 17) != 16, intValue5 & 1)) {
                    TextKt.Text_Nvy7gAk("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}

/*
 * Draws a settings screen with Jetpack Compose. SettingsScreen installs a back handler bound to
 * onBack and lays out a Scaffold: its top bar gets onBack, and its content gets the claims,
 * support, store context, a saveable dialog state and onContentAction. While that Boolean state is
 * true it also shows an AlertDialog. One MutableState instance is handed to the content, the
 * dismiss action and both dialog buttons. Static lambda fields hold the parts built without
 * captured arguments, so every composition reuses them.
 */
package com.bellaria.ocpos.reports.ui.settings;

import minified.androidx.compose.material3.CardKt;
import minified.androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import minified.androidx.compose.runtime.internal.Expect_jvmKt;
import minified.androidx.compose.runtime.saveable.SaverKt;
import minified.androidx.compose.ui.geometry.RectKt;

import com.bellaria.ocpos.reports.auth.AuthSession;
import com.bellaria.ocpos.reports.auth.IdTokenClaims;
import com.bellaria.ocpos.reports.data.StoreContext;
import com.bellaria.ocpos.reports.ui.cards.CardsScreenLambda;

import kotlin.jvm.functions.Function0;

public abstract class SettingsScreenKt {
    /**
     * Each field wraps a lambda built from a byte tag alone with a fixed key, so one instance
     * serves every call.
     */
    public static final ComposableLambdaImpl lambda$1454181994 = new ComposableLambdaImpl(1454181994, false, new SignOutDialogTexts((byte) 10));
    public static final ComposableLambdaImpl _lambda$_1686003254 = new ComposableLambdaImpl(-1686003254, false, new SignOutDialogTexts((byte) 11));
    public static final ComposableLambdaImpl lambda$263170497 = new ComposableLambdaImpl(263170497, false, new SettingsStaticContent((byte) 25));
    public static final ComposableLambdaImpl aboutContent = new ComposableLambdaImpl(1151127448, false, new SettingsStaticContent((byte) 26));
    public static final ComposableLambdaImpl signOutLabel = new ComposableLambdaImpl(246342609, false, new SettingsStaticContent((byte) 27));
    public static final ComposableLambdaImpl _lambda$_1091181408 = new ComposableLambdaImpl(-1091181408, false, new SettingsStaticContent((byte) 28));
    public static final ComposableLambdaImpl lambda$432581214 = new ComposableLambdaImpl(432581214, false, new SettingsStaticContent((byte) 29));
    public static final ComposableLambdaImpl signOutTitle = new ComposableLambdaImpl(1946688569, false, new SignOutDialogTexts((byte) 12));
    public static final ComposableLambdaImpl signOutMessage = new ComposableLambdaImpl(-1586397416, false, new SignOutDialogTexts((byte) 13));

    public static final void SettingsScreen(final IdTokenClaims claims, final AuthSession.Support support, final StoreContext storeContext, final Function0 onBack, final Function0 onConfirmReset, final Function0 onContentAction, GapComposer gapComposer, final int changedFlags) {
        int dirty;
        gapComposer.startRestartGroup(1103834090);
        // Compose change-tracking bits, two or three per parameter
        if ((changedFlags & 6) == 0) {
            // When the caller's flags carry nothing for claims (bits 2 and 4 clear), it is
            // compared with its last value: a change records 4, no change records 2.
            dirty = (gapComposer.changed(claims) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= gapComposer.changed(support) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            // For storeContext, bit 512 in the caller's flags picks the identity check
            // changedInstance instead of changed.
            dirty |= ((changedFlags & 512) == 0 ? gapComposer.changed(storeContext) : gapComposer.changedInstance(storeContext)) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            // Function arguments are compared by instance, so passing a new lambda object on each
            // call counts as a change.
            dirty |= gapComposer.changedInstance(onBack) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= gapComposer.changedInstance(onConfirmReset) ? 16384 : 8192;
        }
        if ((196608 & changedFlags) == 0) {
            dirty |= gapComposer.changedInstance(onContentAction) ? 131072 : 65536;
        }
        // 74898 is the sum of the "unchanged" bits of all six parameters
        // (2+16+128+1024+8192+65536). When every argument reports unchanged, the masked value
        // equals it and the composer may skip the body; bit 1 is passed separately.
        if (gapComposer.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            // Shifting by 6 turns onBack's bits 1024/2048 into 16/32, and the 112 mask keeps only
            // that slot, which lines up with BackHandler's second argument.
            RectKt.BackHandler(false, onBack, gapComposer, (dirty >> 6) & 112);
            Object[] inputs = new Object[0];
            // Composer$Companion.Empty means nothing has been remembered yet, so the factory is
            // created once and reused on later recompositions.
            Object initialValue = gapComposer.rememberedValue();
            Object neverEqualPolicy = Composer$Companion.Empty;
            if (initialValue == neverEqualPolicy) {
                initialValue = new InitialDialogState((byte) 6);
                gapComposer.updateRememberedValue(initialValue);
            }
            // With no inputs, the saved value is never reset by a key change; it survives
            // recomposition and saved-state restore. Its value is read as a Boolean below.
            final MutableState showResetDialog = (MutableState) SaverKt.rememberSaveable(inputs, (Function0) initialValue, gapComposer, 48);
            CardKt.Scaffold_TvnljyQ(null, Expect_jvmKt.rememberComposableLambda(-1140501586, new SettingsTopBarContent(onBack, (byte) 2), gapComposer), null, null, null, 0, 0L, 0L, null, Expect_jvmKt.rememberComposableLambda(-2015429959, new CardsScreenLambda(support, claims, storeContext, showResetDialog, onContentAction, (byte) 2), gapComposer), gapComposer, 805306416, 509);
            if (((Boolean) showResetDialog.getValue()).booleanValue()) {
                // The dialog and no-dialog branches use distinct group keys, so the composer keeps
                // the two shapes apart; the shared endReplaceGroup closes whichever branch
                // started.
                gapComposer.startReplaceGroup(2054602258);
                boolean dialogStateChanged = gapComposer.changed(showResetDialog);
                Object dismissAction = gapComposer.rememberedValue();
                // The dismiss action is rebuilt only when showResetDialog changed or nothing is
                // stored; otherwise the dialog gets the same lambda instance.
                if (dialogStateChanged || dismissAction == neverEqualPolicy) {
                    dismissAction = new SignOutDialogToggle(showResetDialog, (byte) 23);
                    gapComposer.updateRememberedValue(dismissAction);
                }
                // The confirm button gets both the state and onConfirmReset, the dismiss button
                // gets only the state, and the title and message come from the shared static
                // lambdas.
                CardKt.AlertDialog_Oix01E0((Function0) dismissAction, Expect_jvmKt.rememberComposableLambda(-1100836675, new SignOutConfirmButton(showResetDialog, onConfirmReset, (byte) 22), gapComposer), null, Expect_jvmKt.rememberComposableLambda(422925947, new SignOutDismissButton(showResetDialog, (byte) 6), gapComposer), signOutTitle, signOutMessage, null, 0L, 0L, 0L, 0L, null, gapComposer, 1772592);
            } else {
                gapComposer.startReplaceGroup(2049594456);
            }
            gapComposer.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the previous output is kept and the body is not run.
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) gapComposer.endRestartGroup();
        // A null scope means nothing needs restarting. Otherwise the scope stores a
        // SettingsScreenUpdate built from the same six arguments and the original changedFlags,
        // not dirty, so it can run this function again.
        if (scope != null) {
            scope.updateScope(new SettingsScreenUpdate(claims, support, storeContext, onBack, onConfirmReset, onContentAction, changedFlags));
        }
    }
}

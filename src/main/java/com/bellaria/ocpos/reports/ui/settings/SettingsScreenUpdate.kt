/*
 * Keeps every argument of one SettingsScreen call, so that the screen can be composed again later
 * with exactly the same values and flags. The settings screen's own click handlers and the
 * sign-out dialog state do not pass through here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.IdTokenClaims
import com.bellaria.ocpos.reports.data.StoreContext

/** Restart block of SettingsScreen: composes it again with the captured arguments. */
class SettingsScreenUpdate(
    private val claims: IdTokenClaims,
    private val support: AuthSession.Support?,
    private val storeContext: StoreContext?,
    private val onBack: Function0<*>,
    private val onConfirmReset: Function0<*>,
    private val onContentAction: Function0<*>?,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The cast throws ClassCastException for any Composer that is not a GapComposer. Or-ing in
        // 1 sets the low flag bit before updateChangedFlags, so the repeated call recomposes
        // instead of skipping.
        SettingsScreenKt.SettingsScreen(
            claims, support, storeContext, onBack, onConfirmReset, onContentAction,
            composer as GapComposer, updateChangedFlags(changedFlags or 1),
        )
    }
}

/*
 * Cancels an open login challenge: clears the shown login state, then tells the session to abandon
 * the challenge.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.auth.AuthSession

internal class LoginCancelChallengeAction(
    private val session: AuthSession,
    private val state: MutableState<LoginUiState?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
        session.cancelChallenge()
    }
}

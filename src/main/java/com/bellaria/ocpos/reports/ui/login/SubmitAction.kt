package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.MutableState

import com.bellaria.ocpos.reports.auth.AuthSession

import kotlinx.coroutines.CoroutineScope

/** Runs one of the sign-in requests for the entered text; [classId] picks which one. */
internal class SubmitAction(
    private val session: AuthSession,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val classId: Byte,
) : (String) -> Unit {
    /**
     * classId 0 answers with a code (Mfa), 1 chooses a method (SelectMfa), 2 sends a code as Reset and
     * any other value sets the new password (NewPassword).
     */
    override fun invoke(text: String): Unit = when(classId.toInt()){
        0 ->  loginScreenRun(scope, busy, error,
            loginAttempt(session, text, LoginChallenge.Mfa)
        )
        1 ->  loginScreenRun(scope, busy, error,
            loginAttempt(session, text, LoginChallenge.SelectMfa)
        )
        2->  loginScreenRun(scope, busy, error,
            loginAttempt(session, text, LoginChallenge.Reset)
        )
        else->  loginScreenRun(scope, busy, error,
            loginAttempt(session, text, LoginChallenge.NewPassword)
        )
    }
}

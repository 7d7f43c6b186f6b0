package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.MutableState

import com.bellaria.ocpos.reports.auth.AuthSession

import kotlinx.coroutines.CoroutineScope

/** Runs one of the sign-in requests for the entered text; [classId] picks which one. */
internal class SubmitAction(
    private val session: AuthSession,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<String>,
    private val classId: Byte,
) : (String) -> Unit {
    /**
     * classId maps to loginAttempt modes 0→0, 1→3, 2→1 and any other→2. This is not one-to-one by
     * number, so keep it when adding cases.
     */
    override fun invoke(cn: String): Unit = when(classId.toInt()){
        0 ->  loginScreenRun(scope, state, state1,
            loginAttempt(session, cn,0)
        )
        1 ->  loginScreenRun(scope, state, state1,
            loginAttempt(session, cn,3)
        )
        2->  loginScreenRun(scope, state, state1,
            loginAttempt(session, cn,1)
        )
        else->  loginScreenRun(scope, state, state1,
            loginAttempt(session, cn,2)
        )
    }
}

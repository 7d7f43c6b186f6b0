package com.bellaria.ocpos.reports.data

import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.CognitoException
import java.io.IOException

/** The text to show for a failure: the app's own messages as they are, else a plain one. */
fun Throwable.userMessage(): String = when (this) {
    is ApiException, is CognitoException, is AuthSession.AuthFailure, is AuthSession.SessionExpired ->
        message ?: "Something went wrong. Try again."
    is IOException -> "You're offline — check your connection and try again."
    else -> "Something went wrong. Try again."
}

package com.bellaria.ocpos.reports.auth

/** [AuthSession.Support] under the binary name compiled-form Kotlin callers import. */
typealias `AuthSession$Support` = AuthSession.Support

package com.bellaria.ocpos.reports.auth

/**
 * Claims read from the signed-in user's ID token, for display.
 */
data class IdTokenClaims(
    val email: String,
    val name: String?,
    val role: String?,
    val tenantId: String?,
    val expiresAtMillis: Long,
)

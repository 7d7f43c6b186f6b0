package com.bellaria.ocpos.reports.auth

import com.bellaria.ocpos.reports.data.obj
import com.bellaria.ocpos.reports.data.parseJson
import com.bellaria.ocpos.reports.data.str
import java.util.Base64

/**
 * Claims read from the signed-in user's ID token, for display.
 */
data class IdTokenClaims(
    val email: String,
    val name: String?,
    val role: String?,
    val tenantId: String?,
    val expiresAtMillis: Long,
) {
    companion object {
        /** Decodes the JWT payload without verifying it; null when it isn't a readable token. */
        fun parse(idToken: String): IdTokenClaims? = runCatching {
            val payload = idToken.split('.').takeIf { it.size == 3 }?.get(1) ?: return null
            val claims = parseJson(String(Base64.getUrlDecoder().decode(payload))).obj ?: return null
            IdTokenClaims(
                email = claims.str("email") ?: "",
                name = claims.str("name"),
                role = claims.str("custom:role"),
                tenantId = claims.str("custom:tenantId"),
                expiresAtMillis = (claims.str("exp")?.toLongOrNull() ?: 0L) * 1000,
            )
        }.getOrNull()
    }
}

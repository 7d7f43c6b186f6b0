package com.bellaria.ocpos.reports.auth

import android.content.Context

/**
 * The saved sign-in: a token set per pool key ("tenant", "admin"), the Super Admin's last opened
 * tenant and the email to prefill, in the app's private SharedPreferences.
 */
class TokenStore(context: Context) {
    private val prefs = context.getSharedPreferences("ocpos_auth", Context.MODE_PRIVATE)

    fun load(key: String): CognitoClient.Tokens? {
        val idToken = prefs.getString("$key.idToken", null) ?: return null
        return CognitoClient.Tokens(
            idToken = idToken,
            accessToken = prefs.getString("$key.accessToken", null) ?: "",
            refreshToken = prefs.getString("$key.refreshToken", null),
            expiresAtMillis = prefs.getLong("$key.expiresAt", 0L),
        )
    }

    fun save(tokens: CognitoClient.Tokens, key: String) {
        prefs.edit()
            .putString("$key.idToken", tokens.idToken)
            .putString("$key.accessToken", tokens.accessToken)
            .putString("$key.refreshToken", tokens.refreshToken)
            .putLong("$key.expiresAt", tokens.expiresAtMillis)
            .apply()
    }

    /** (tenantId, tenantName) of the tenant last opened through support, or null. */
    fun lastTenant(): Pair<String, String>? {
        val id = prefs.getString("lastTenant.id", null) ?: return null
        return id to (prefs.getString("lastTenant.name", null) ?: id)
    }

    /** Forgets the last tenant. */
    fun setLastTenant() {
        prefs.edit().remove("lastTenant.id").remove("lastTenant.name").apply()
    }

    fun setLastTenant(tenantId: String, tenantName: String) {
        prefs.edit().putString("lastTenant.id", tenantId).putString("lastTenant.name", tenantName).apply()
    }

    fun getEmail(): String? = prefs.getString("email", null)

    fun setEmail(email: String) {
        prefs.edit().putString("email", email).apply()
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }
}

package com.bellaria.ocpos.reports.auth

import android.util.Log

import com.bellaria.ocpos.reports.data.AdminApi
import com.bellaria.ocpos.reports.data.Tenant
import com.bellaria.ocpos.reports.data.parseJson
import com.bellaria.ocpos.reports.data.userMessage

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/**
 * The login state machine.
 *
 * One instance, two Cognito pools and two token sets:
 *  - **admin**  = the Super Admin pool. Signs in here only to *find* a tenant.
 *  - **tenant** = the tenant pool. The token reports run against.
 *
 * A SUPER_ADMIN opens a tenant through that tenant's support account, and
 * the resulting tenant tokens are held in memory only.
 *
 * [validIdToken] is the seam the API clients are built on: it returns a
 * tenant ID token good for at least five more minutes, refreshing it from
 * the refresh token when needed. Callers are serialized on one lock.
 */
class AuthSession(
    private val tenantClient: CognitoClient,
    private val adminClient: CognitoClient,
    private val store: TokenStore,
    adminApi: (suspend (String?) -> String, () -> Unit) -> AdminApi,
) {
    sealed interface State {
        /** Reading persisted tokens. */
        data object Restoring : State
        data class SignedOut(val notice: String?) : State
        data class Challenge(
            val kind: ChallengeKind,
            /** Delivery target to display, e.g. a masked email. */
            val destination: String? = null,
            /** SELECT_MFA_TYPE only: the methods Cognito offered. */
            val mfaChoices: List<String> = emptyList(),
        ) : State
        data class SignedIn(val claims: IdTokenClaims, val support: Support?) : State
        /** Super Admin with no tenant open. */
        data class AdminPickTenant(val admin: IdTokenClaims) : State
        /** Opening the selected tenant's support session. */
        data class AdminOpening(val admin: IdTokenClaims, val tenantName: String) : State
        /** Couldn't open the selected tenant; the admin session is still good. */
        data class AdminOpenFailed(
            val admin: IdTokenClaims,
            val tenantId: String,
            val tenantName: String,
            val message: String,
        ) : State
    }

    enum class ChallengeKind { TotpCode, EmailCode, SelectMfa, NewPassword }

    /** The tenant a Super Admin has open through its support account. */
    data class Support(val tenantId: String, val tenantName: String, val admin: IdTokenClaims)

    class SessionExpired : Exception("Your session has expired. Sign in again.")
    class AuthFailure(message: String) : Exception(message)

    private val _state = MutableStateFlow<State>(State.Restoring)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * An admin token the API rejects ends the whole session, tenant included.
     */
    val adminApi: AdminApi =
        adminApi(::adminIdToken) { clear(NOTICE_SESSION_EXPIRED) }

    private var tokens: CognitoClient.Tokens? = null
    private var adminTokens: CognitoClient.Tokens? = null
    private var adminClaims: IdTokenClaims? = null
    private var support: Support? = null

    var pending: CognitoClient.Challenge? = null
        private set
    private var pendingPool = Pool.Tenant
    var email: String = ""
        private set

    /**
     * Two locks, not one: openSupportSession runs under tenantLock and calls adminApi, which takes
     * adminLock in adminIdToken. A coroutine Mutex isn't reentrant, so sharing one lock would
     * deadlock there.
     */
    private val tenantLock = Mutex()
    private val adminLock = Mutex()

    private enum class Pool { Tenant, Admin }

    /** Restores the saved session. */
    suspend fun restore() {
        email = store.getEmail() ?: ""
        val stored = store.load("admin")
        if (stored?.refreshToken != null) {
            // A saved Super Admin reopens the last tenant, or lands on the picker.
            val claims = IdTokenClaims.parse(stored.idToken)
            // A saved admin token that doesn't parse or isn't SUPER_ADMIN wipes every saved
            // session, tenant tokens included.
            if (claims == null || claims.role != "SUPER_ADMIN") {
                clear(null)
                return
            }
            adminTokens = stored
            adminClaims = claims
            when (val last = store.lastTenant()) {
                // With no remembered tenant the admin lands on the picker. Otherwise the last
                // tenant is reopened with the stored admin token.
                null -> _state.value = State.AdminPickTenant(claims)
                else -> openTenant(last.first, last.second)
            }
            return
        }
        val storedTenant = store.load("tenant")
        if (storedTenant?.refreshToken == null) {
            _state.value = State.SignedOut(null)
            return
        }
        try {
            acceptTenant(tenantClient.refresh(storedTenant.refreshToken))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            // Offline: keep the last-known tokens.
            val claims = IdTokenClaims.parse(storedTenant.idToken)
            // Offline restore is allowed only when the stored ID token still carries a tenant.
            if (claims?.tenantId != null) {
                tokens = storedTenant
                _state.value = State.SignedIn(claims, null)
            } else {
                clear(null)
            }
        } catch (e: Exception) {
            Log.i("AuthSession", "restore failed: ${e.message}")
            clear(null)
        }
    }

    /** Sign-in: tenant pool first, then the admin pool when the tenant pool
     *  rejects the user or the password. */
    suspend fun signIn(username: String, password: String) {
        // Normalized once. The same value goes to both pools and is the last fallback in
        // username().
        email = username.trim().lowercase()
        val result = try {
            tenantClient.signIn(email, password)
        } catch (e: CognitoException.Service) {
            // Only "wrong user" or "wrong password" falls through to the admin pool. Any other
            // tenant-pool error is thrown as is.
            if (e.type != TYPE_NOT_AUTHORIZED && e.type != TYPE_USER_NOT_FOUND) throw e
            val adminResult = try {
                adminClient.signIn(email, password)
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (other: Exception) {
                // Report the tenant pool's error, not the admin pool's.
                throw e
            }
            handle(adminResult, Pool.Admin)
            return
        }
        handle(result, Pool.Tenant)
    }

    /** Backup email code or authenticator code, for either pool. */
    suspend fun submitCode(code: String) {
        val challenge = pending ?: throw AuthFailure("Sign in again.")
        // Keeps digits only, e.g. "123 456" becomes "123456".
        val digits = code.filter(Char::isDigit)
        // EMAIL_OTP answers with its own key. Every other challenge sent here is answered as an
        // authenticator code.
        val codeKey = when (challenge.name) {
            "EMAIL_OTP" -> "EMAIL_OTP_CODE"
            else -> "SOFTWARE_TOKEN_MFA_CODE"
        }
        respond(challenge, mapOf("USERNAME" to challenge.username(), codeKey to digits))
    }

    fun cancelChallenge() {
        pending = null
        _state.value = State.SignedOut(null)
    }

    /** Super Admin picks a tenant from the picker. */
    suspend fun openTenant(tenant: Tenant) = openTenant(tenant.id, tenant.name)

    suspend fun retryOpen(failed: State.AdminOpenFailed) = openTenant(failed.tenantId, failed.tenantName)

    /** From a failed open back to the tenant picker; the admin session stays. */
    fun back() {
        val admin = adminClaims ?: return clear(null)
        store.setLastTenant()
        _state.value = State.AdminPickTenant(admin)
    }

    /** Leaves the support session (its tokens were never saved) for the tenant picker. */
    fun exitSupport() {
        tokens = null
        support = null
        back()
    }

    fun signOut() = clear(null)

    /** Super Admin picks a tenant: full support-session open. */
    suspend fun openTenant(tenantId: String, tenantName: String) {
        val admin = adminClaims
        if (admin == null) {
            clear(null)
            return
        }
        _state.value = State.AdminOpening(admin, tenantName)
        try {
            // Held so validIdToken callers wait for the new support tokens instead of refreshing
            // the old ones.
            tenantLock.withLock { openSupportSession(tenantId, tenantName) }
            // openSupportSession has set tokens and support when it returns normally.
            _state.value = State.SignedIn(IdTokenClaims.parse(tokens!!.idToken)!!, support)
        } catch (e: CancellationException) {
            throw e
        } catch (e: SessionExpired) {
            // The session is gone; nothing to report here.
        } catch (e: AdminApi.Expired) {
            // Same: the admin token died behind the scenes.
        } catch (e: Exception) {
            // Only report the failure while the admin session is still alive.
            if (adminClaims != null) {
                _state.value = State.AdminOpenFailed(
                    admin, tenantId, tenantName, e.userMessage(),
                )
            }
        }
    }

    /**
     * A tenant ID token good for ≥ 5 more minutes.
     */
    suspend fun validIdToken(currentToken: String?): String = tenantLock.withLock {
        // No tokens means nobody is signed in. Callers get SessionExpired, not a new sign-in.
        val current = tokens ?: throw SessionExpired()
        // A caller that passes back the token it already holds gets a refresh even when it isn't
        // near expiry. Otherwise the cached token is returned only while at least 5 minutes
        // remain, e.g. expiring in 4 minutes means refresh.
        if (currentToken != current.idToken &&
            current.expiresAtMillis - System.currentTimeMillis() >= 5 * 60_000
        ) {
            return@withLock current.idToken
        }
        val active = support
        // Support tokens are renewed or reopened through the admin session, never through
        // acceptTenant, so they are never persisted and the state is not reset.
        if (active != null) return@withLock refreshSupport(current, active)
        // Without a refresh token the session can't be renewed, so it is cleared.
        val refreshToken = current.refreshToken ?: run {
            clear(NOTICE_SESSION_EXPIRED)
            throw SessionExpired()
        }
        try {
            acceptTenant(tenantClient.refresh(refreshToken))
            tokens!!.idToken
        } catch (e: CognitoException.Service) {
            // NotAuthorized on refresh means the refresh token is no longer accepted, so the
            // session ends. Other service errors propagate and leave the session intact.
            if (e.type == TYPE_NOT_AUTHORIZED) {
                clear(NOTICE_SESSION_EXPIRED)
                throw SessionExpired()
            }
            throw e
        } catch (e: AuthFailure) {
            // acceptTenant already cleared the session.
            throw SessionExpired()
        }
    }

    /** ID token provider for AdminApi, with the same contract as
     *  [validIdToken] but for the admin pool. */
    private suspend fun adminIdToken(currentToken: String?): String =
        adminLock.withLock {
            val current = adminTokens ?: throw SessionExpired()
            if (currentToken != current.idToken &&
                current.expiresAtMillis - System.currentTimeMillis() >= 5 * 60_000
            ) {
                return@withLock current.idToken
            }
            val refreshToken = current.refreshToken ?: run {
                clear(NOTICE_SESSION_EXPIRED)
                throw SessionExpired()
            }
            try {
                val fresh = adminClient.refresh(refreshToken)
                val next = fresh.copy(refreshToken = fresh.refreshToken ?: refreshToken)
                adminTokens = next
                store.save(next, "admin")
                // Claims are kept from the previous token when the new one doesn't parse.
                IdTokenClaims.parse(next.idToken)?.let { adminClaims = it }
                next.idToken
            } catch (e: CognitoException.Service) {
                if (e.type == TYPE_NOT_AUTHORIZED) {
                    clear(NOTICE_SESSION_EXPIRED)
                    throw SessionExpired()
                }
                throw e
            }
        }

    // ── Internals ──────────────────────────────────────────────────────

    suspend fun respond(challenge: CognitoClient.Challenge, answers: Map<String, String>) {
        val pool = pendingPool
        // pendingPool was recorded with the challenge, so the answer goes to the pool that issued
        // it.
        val client = if (pool == Pool.Admin) adminClient else tenantClient
        handle(client.respond(challenge, answers), pool)
    }

    private fun handle(result: CognitoClient.Result, pool: Pool) {
        when (result) {
            is CognitoClient.Result.SignedIn -> {
                pending = null
                if (pool == Pool.Admin) {
                    val idTokens = result.tokens
                    val claims = IdTokenClaims.parse(idTokens.idToken)
                    // The admin pool is accepted only for SUPER_ADMIN. Any other role clears
                    // everything.
                    if (claims?.role != "SUPER_ADMIN") {
                        clear(null)
                        throw AuthFailure("This admin account can't open tenant reports. Use a Super Admin account.")
                    }
                    adminTokens = idTokens
                    adminClaims = claims
                    store.save(idTokens, "admin")
                    store.setLastTenant()
                    rememberEmail(claims)
                    _state.value = State.AdminPickTenant(claims)
                } else {
                    acceptTenant(result.tokens)
                }
            }
            is CognitoClient.Result.NeedsChallenge -> {
                pending = result.challenge
                pendingPool = pool
                when (result.challenge.name) {
                    "SOFTWARE_TOKEN_MFA" ->
                        _state.value = State.Challenge(ChallengeKind.TotpCode)
                    "EMAIL_OTP" ->
                        _state.value = State.Challenge(
                            ChallengeKind.EmailCode,
                            destination = result.challenge.parameters["CODE_DELIVERY_DESTINATION"],
                        )
                    "NEW_PASSWORD_REQUIRED" ->
                        _state.value = State.Challenge(ChallengeKind.NewPassword)
                    "SELECT_MFA_TYPE" -> {
                        val raw = result.challenge.parameters["MFAS_CAN_CHOOSE"]
                        // MFAS_CAN_CHOOSE may be a JSON array or a plain comma list. Only the two
                        // methods this screen supports survive, e.g.
                        // ["SOFTWARE_TOKEN_MFA","SMS_MFA"] gives ["SOFTWARE_TOKEN_MFA"]. An empty
                        // result offers both.
                        val choices = raw?.takeIf(String::isNotBlank)?.let {
                            runCatching {
                                (parseJson(it) as? JsonArray)?.mapNotNull { element ->
                                    (element as? JsonPrimitive)?.content
                                }
                            }.getOrNull() ?: it.split(',').map { piece ->
                                piece.trim().trim('"', '[', ']')
                            }
                        }.orEmpty().filter { method ->
                            method == "SOFTWARE_TOKEN_MFA" || method == "EMAIL_OTP"
                        }.ifEmpty { listOf("SOFTWARE_TOKEN_MFA", "EMAIL_OTP") }
                        _state.value = State.Challenge(
                            ChallengeKind.SelectMfa,
                            mfaChoices = choices,
                        )
                    }
                    else -> {
                        // Unsupported challenges are dropped so submitCode can't answer them.
                        pending = null
                        _state.value = State.SignedOut(null)
                        throw AuthFailure("Finish setting up your account in the web portal first.")
                    }
                }
            }
        }
    }

    private fun acceptTenant(idTokens: CognitoClient.Tokens) {
        val claims = IdTokenClaims.parse(idTokens.idToken)
        if (claims?.tenantId == null) {
            clear(null)
            throw AuthFailure("This account isn't linked to a business.")
        }
        // A refresh result without a refresh token keeps the previous one, so later refreshes
        // still work.
        val keepRefresh = idTokens.copy(refreshToken = idTokens.refreshToken ?: tokens?.refreshToken)
        tokens = keepRefresh
        store.save(keepRefresh, "tenant")
        rememberEmail(claims)
        _state.value = State.SignedIn(claims, null)
    }

    /** Remembers the account's email for the login prefill; clear() keeps it. */
    private fun rememberEmail(claims: IdTokenClaims) {
        // An empty email claim keeps the address typed at sign-in.
        if (claims.email.isNotEmpty()) email = claims.email
        if (email.isNotEmpty()) store.setEmail(email)
    }

    private suspend fun openSupportSession(tenantId: String, tenantName: String) {
        val admin = adminClaims ?: throw SessionExpired()
        val portalToken = adminApi.openPortalSession(tenantId)
        val credentials = adminApi.exchange(portalToken)
        val result = tenantClient.signIn(credentials.email, credentials.password)
        // Any challenge on the support account, such as MFA or a new password, can't be answered
        // here and fails the open.
        val idTokens = (result as? CognitoClient.Result.SignedIn)?.tokens
            ?: throw AuthFailure("The support account for this tenant needs attention. Open it from the admin portal first.")
        val claims = IdTokenClaims.parse(idTokens.idToken)
        // Throws without clearing, so the admin session survives and openTenant can show
        // AdminOpenFailed.
        if (claims?.tenantId == null) {
            throw AuthFailure("This support account isn't linked to a business.")
        }
        tokens = idTokens
        support = Support(
            tenantId = tenantId,
            tenantName = credentials.tenantName?.takeIf(String::isNotBlank) ?: tenantName,
            admin = admin,
        )
        store.setLastTenant(tenantId, credentials.tenantName?.takeIf(String::isNotBlank) ?: tenantName)
    }

    private suspend fun refreshSupport(current: CognitoClient.Tokens, active: Support): String {
        val refreshToken = current.refreshToken
        if (refreshToken != null) {
            try {
                val fresh = tenantClient.refresh(refreshToken)
                // Memory only: support tokens are never written to the store.
                tokens = fresh.copy(refreshToken = fresh.refreshToken ?: refreshToken)
                return tokens!!.idToken
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                // Network errors go to the caller instead of reopening the session.
                throw e
            } catch (e: Exception) {
                // Any failure other than cancellation or I/O falls through to a full reopen using
                // the admin token.
                Log.i("AuthSession", "support refresh failed, reopening: ${e.message}")
                // Fall through and reopen the support session with the admin token.
            }
        }
        try {
            openSupportSession(active.tenantId, active.tenantName)
        } catch (e: AdminApi.Expired) {
            throw SessionExpired()
        }
        return tokens!!.idToken
    }

    /** Drops every token and signs out, keeping the remembered email. */
    fun clear(notice: String?) {
        tokens = null
        adminTokens = null
        adminClaims = null
        support = null
        pending = null
        // Keep the login email prefilled across sign-out.
        val keptEmail = store.getEmail() ?: ""
        store.clearAll()
        store.setEmail(keptEmail)
        _state.value = State.SignedOut(notice)
    }

    /**
     * Cognito's SRP user id is preferred, then USERNAME, then the typed email.
     */
    fun username(challenge: CognitoClient.Challenge): String = challenge.username()

    @JvmName("usernameOf")
    private fun CognitoClient.Challenge.username(): String =
        parameters["USER_ID_FOR_SRP"] ?: parameters["USERNAME"] ?: email

    private companion object {
        const val TYPE_NOT_AUTHORIZED = "NotAuthorizedException"
        const val TYPE_USER_NOT_FOUND = "UserNotFoundException"
        const val NOTICE_SESSION_EXPIRED = "Your session has expired. Sign in again."
    }
}

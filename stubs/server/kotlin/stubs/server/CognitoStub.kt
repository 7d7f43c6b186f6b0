// A stand-in for Amazon Cognito's user-pool sign-in API (JSON protocol: InitiateAuth with
// USER_PASSWORD_AUTH / REFRESH_TOKEN_AUTH, RespondToAuthChallenge) for the tenant and admin pools.
// A plain stand-in, not a rebuild: users come from stub-data.json; ID tokens are HS256 JWTs signed
// with this server's own key.
package stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A Cognito error: HTTP [status] with body {"__type": type, "message": message}. */
class CognitoError(val type: String, message: String, val status: Int = 400) : Exception(message)

class CognitoStub(private val data: StubData, private val issuer: String) {
    /** ID/access token lifetime unless the user has its own tokenTtlSeconds. */
    @Volatile var tokenTtlSeconds: Long = 3600

    /**
     * The signing key is drawn anew for each instance and never stored, so tokens from an earlier
     * run fail verify; real Cognito signs with RS256 keys it publishes.
     */
    private val key = ByteArray(32).also(SecureRandom()::nextBytes)
    private val random = SecureRandom()
    private val sessions = ConcurrentHashMap<String, Pending>()
    private val refreshTokens = ConcurrentHashMap<String, User>()

    private class Pending(val user: User, val challenge: String, val expiresAt: Long)

    /**
     * Only these two operations are served; real Cognito's API has many more.
     */
    fun handle(action: String, body: JsonObject): JsonObject = when (action) {
        "InitiateAuth" -> initiateAuth(body)
        "RespondToAuthChallenge" -> respond(body)
        else -> throw CognitoError("UnknownOperationException", "Unknown operation $action")
    }

    /** Drops every refresh token issued to [email], so its next refresh fails. */
    fun revokeRefreshTokens(email: String) {
        refreshTokens.entries.removeIf { it.value.email.equals(email, ignoreCase = true) }
    }

    /** The claims of a valid, unexpired ID token signed here, else null. */
    fun verify(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = sign("${parts[0]}.${parts[1]}")
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val claims = runCatching { Json.parseToJsonElement(b64d(parts[1]).decodeToString()) as JsonObject }.getOrNull() ?: return null
        if (claims.s("token_use") != "id") return null
        val exp = claims.s("exp")?.toLongOrNull() ?: return null
        return claims.takeIf { exp > System.currentTimeMillis() / 1000 }
    }

    private fun pool(body: JsonObject): String = when (val id = body.s("ClientId")) {
        TENANT_CLIENT -> "tenant"
        ADMIN_CLIENT -> "admin"
        else -> throw CognitoError("ResourceNotFoundException", "User pool client $id does not exist.")
    }

    private fun initiateAuth(body: JsonObject): JsonObject {
        val pool = pool(body)
        val params = body["AuthParameters"] as? JsonObject ?: JsonObject(emptyMap())
        return when (val flow = body.s("AuthFlow")) {
            "USER_PASSWORD_AUTH" -> {
                val user = data.users.firstOrNull { it.pool == pool && it.email.equals(params.s("USERNAME")?.trim(), ignoreCase = true) }
                    ?: throw CognitoError("UserNotFoundException", "User does not exist.")
                if (params.s("PASSWORD") != user.password) throw CognitoError(NOT_AUTHORIZED, "Incorrect username or password.")
                when {
                    user.mustSetPassword -> challenge(user, "NEW_PASSWORD_REQUIRED")
                    user.challenge in MFA -> challenge(user, user.challenge!!)
                    else -> signedIn(user, withRefreshToken = true)
                }
            }
            "REFRESH_TOKEN_AUTH" -> {
                // Refresh tokens live only in this instance's memory and never expire, unlike real
                // Cognito's, which expire after the app client's refresh token validity.
                val user = refreshTokens[params.s("REFRESH_TOKEN")]?.takeIf { it.pool == pool }
                    ?: throw CognitoError(NOT_AUTHORIZED, "Invalid Refresh Token")
                signedIn(user, withRefreshToken = false)
            }
            else -> throw CognitoError("InvalidParameterException", "Unsupported AuthFlow $flow")
        }
    }

    private fun respond(body: JsonObject): JsonObject {
        val pool = pool(body)
        val sessionId = body.s("Session")
        val pending = sessionId?.let { sessions[it] }
            ?.takeIf { it.user.pool == pool && it.expiresAt > System.currentTimeMillis() }
            ?: throw CognitoError("ExpiredCodeException", "Invalid session for the user, session is expired.")
        val answers = body["ChallengeResponses"] as? JsonObject ?: JsonObject(emptyMap())
        val user = pending.user
        if (body.s("ChallengeName") != pending.challenge) {
            throw CognitoError("InvalidParameterException", "Challenge name does not match the session's challenge ${pending.challenge}.")
        }
        answers.s("USERNAME")?.let { if (!it.equals(user.email, ignoreCase = true)) throw CognitoError(NOT_AUTHORIZED, "Incorrect username or password.") }
        return when (pending.challenge) {
            "SOFTWARE_TOKEN_MFA", "EMAIL_OTP" -> {
                val key = "${pending.challenge}_CODE" // SOFTWARE_TOKEN_MFA_CODE or EMAIL_OTP_CODE
                // The code is compared with the fixed one from stub data, where real Cognito
                // checks a time-based code for SOFTWARE_TOKEN_MFA and one it mailed for EMAIL_OTP.
                val code = answers.s(key) ?: throw CognitoError("InvalidParameterException", "Missing required parameter $key")
                // A wrong code keeps the session, so the user can type it again.
                if (code != user.code) throw CognitoError("CodeMismatchException", "Invalid code received for user")
                sessions.remove(sessionId)
                signedIn(user, withRefreshToken = true)
            }
            "SELECT_MFA_TYPE" -> {
                val answer = answers.s("ANSWER")
                if (answer !in MFA_CHOICES) throw CognitoError("InvalidParameterException", "Invalid ANSWER: choose one of $MFA_CHOICES")
                sessions.remove(sessionId)
                challenge(user, answer!!)
            }
            else -> { // NEW_PASSWORD_REQUIRED
                val password = answers.s("NEW_PASSWORD") ?: throw CognitoError("InvalidParameterException", "Missing required parameter NEW_PASSWORD")
                // Only length is checked here; real Cognito applies the user pool's full password
                // policy.
                if (password.length < 8) throw CognitoError("InvalidPasswordException", "Password does not conform to policy: Password not long enough")
                user.password = password
                user.mustSetPassword = false
                sessions.remove(sessionId)
                if (user.challenge in MFA) challenge(user, user.challenge!!) else signedIn(user, withRefreshToken = true)
            }
        }
    }

    private fun challenge(user: User, name: String): JsonObject {
        val session = token(48)
        sessions[session] = Pending(user, name, System.currentTimeMillis() + 3 * 60_000)
        return buildJsonObject {
            put("ChallengeName", name)
            put("Session", session)
            put("ChallengeParameters", buildJsonObject {
                put("USER_ID_FOR_SRP", user.email)
                when (name) {
                    "EMAIL_OTP" -> {
                        put("CODE_DELIVERY_DELIVERY_MEDIUM", "EMAIL")
                        put("CODE_DELIVERY_DESTINATION", mask(user.email))
                    }
                    "SELECT_MFA_TYPE" -> put("MFAS_CAN_CHOOSE", MFA_CHOICES.joinToString(",", "[", "]") { "\"$it\"" })
                    "NEW_PASSWORD_REQUIRED" -> {
                        put("requiredAttributes", "[]")
                        put("userAttributes", buildJsonObject { put("email", user.email); put("name", user.name) }.toString())
                    }
                }
            })
        }
    }

    private fun signedIn(user: User, withRefreshToken: Boolean): JsonObject {
        val ttl = user.tokenTtlSeconds ?: tokenTtlSeconds
        val now = System.currentTimeMillis() / 1000
        val clientId = if (user.pool == "admin") ADMIN_CLIENT else TENANT_CLIENT
        // The sub is a name-based UUID of the email string, so it is the same for that email in
        // every run; real Cognito gives each user a random sub when it is created.
        val sub = UUID.nameUUIDFromBytes(user.email.toByteArray()).toString()
        val id = jwt(buildJsonObject {
            put("sub", sub)
            put("iss", "$issuer/${user.pool}-pool")
            put("aud", clientId)
            put("token_use", "id")
            put("cognito:username", user.email)
            put("email", user.email)
            put("name", user.name)
            user.role?.let { put("custom:role", it) }
            user.tenantId?.let { put("custom:tenantId", it) }
            put("iat", now)
            put("exp", now + ttl)
        })
        val access = jwt(buildJsonObject {
            put("sub", sub); put("client_id", clientId); put("token_use", "access"); put("username", user.email)
            put("iat", now); put("exp", now + ttl)
        })
        return buildJsonObject {
            put("AuthenticationResult", buildJsonObject {
                put("AccessToken", access)
                put("ExpiresIn", ttl)
                put("IdToken", id)
                if (withRefreshToken) put("RefreshToken", token(64).also { refreshTokens[it] = user })
                put("TokenType", "Bearer")
            })
            put("ChallengeParameters", JsonObject(emptyMap()))
        }
    }

    private fun jwt(claims: JsonObject): String {
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return "$head.${sign(head)}"
    }

    private fun sign(text: String): String =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray()))

    private fun token(bytes: Int) = b64(ByteArray(bytes).also(random::nextBytes))

    companion object {
        const val TENANT_CLIENT = "COGNITO_APP_CLIENT_ID_1"
        const val ADMIN_CLIENT = "COGNITO_APP_CLIENT_ID_2"
        private const val NOT_AUTHORIZED = "NotAuthorizedException"
        private val MFA = setOf("SOFTWARE_TOKEN_MFA", "EMAIL_OTP", "SELECT_MFA_TYPE")
        private val MFA_CHOICES = listOf("SOFTWARE_TOKEN_MFA", "EMAIL_OTP")

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        private fun b64d(text: String) = Base64.getUrlDecoder().decode(text)

        /** "emma@bellaria.test" -> "e***@b***", as Cognito shows a delivery address. */
        fun mask(email: String) = email.first() + "***@" + email.substringAfter('@').first() + "***"
    }
}

package com.bellaria.ocpos.reports.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient

/**
 * Minimal Cognito client for the `InitiateAuth` and `RespondToAuthChallenge` calls, sent over
 * [http] on the IO dispatcher.
 */
class CognitoClient(
    private val http: OkHttpClient,
    private val clientId: String,
) {

    sealed interface Result {
        data class SignedIn(val tokens: Tokens) : Result
        data class NeedsChallenge(val challenge: Challenge) : Result
    }

    /**
     * A Cognito login challenge that must be completed before [Tokens] are issued.
     *
     * [name] is the challenge type; [session] is the opaque token Cognito returned and that the
     * response must echo back; [parameters] holds the challenge's own parameters.
     */
    data class Challenge(
        val name: String,
        val session: String,
        val parameters: Map<String, String>,
    )

    /**
     * Returns NeedsChallenge when Cognito asks for a further step; pass it to respond.
     */
    suspend fun signIn(email: String, password: String): Result {
        val payload = buildJsonObject {
            // Cognito accepts this flow only if it is enabled on the app client named by clientId;
            // otherwise InitiateAuth is rejected.
            put("AuthFlow", "USER_PASSWORD_AUTH")
            put("ClientId", clientId)
            put("AuthParameters", buildJsonObject {
                put("USERNAME", email)
                put("PASSWORD", password)
            })
        }
        val body = withContext(Dispatchers.IO) {
            AdminApiClient.postCognitoOrThrow(http, "InitiateAuth", payload)
        }
        /**
         * The clock is read only after the response has arrived, so the time passed in is when the
         * response was received, not when the request was sent.
         */
        return body.parseAuthResult(System.currentTimeMillis())
    }

    /**
     * Refresh the access/ID tokens using the stored refresh token. Cognito does not always
     * re-send `RefreshToken` in the response, so the one we were given stays in effect.
     *
     * @throws CognitoException.InvalidResponse when the response does not sign the user in
     */
    suspend fun refresh(refreshToken: String): Tokens {
        val payload = buildJsonObject {
            put("AuthFlow", "REFRESH_TOKEN_AUTH")
            put("ClientId", clientId)
            put("AuthParameters", buildJsonObject { put("REFRESH_TOKEN", refreshToken) })
        }
        val body = withContext(Dispatchers.IO) {
            AdminApiClient.postCognitoOrThrow(http, "InitiateAuth", payload)
        }
        val result = body.parseAuthResult(System.currentTimeMillis())
        // A NeedsChallenge result is treated the same as an unusable response, because a refresh
        // has no way to answer a challenge.
        val tokens = (result as? Result.SignedIn)?.tokens ?: throw CognitoException.InvalidResponse.INSTANCE
        return tokens.copy(refreshToken = tokens.refreshToken ?: refreshToken)
    }

    /**
     * Answer an in-progress [challenge] with the user's [responses] (attribute name -> value).
     */
    suspend fun respond(challenge: Challenge, responses: Map<String, String>): Result {
        val payload = buildJsonObject {
            put("ChallengeName", challenge.name)
            put("ClientId", clientId)
            put("Session", challenge.session)
            // Every response value is sent as a JSON string and keys pass through unchanged. An
            // empty map sends an empty object.
            put("ChallengeResponses", JsonObject(responses.mapValues { JsonPrimitive(it.value) }))
        }
        val body = withContext(Dispatchers.IO) {
            AdminApiClient.postCognitoOrThrow(http, "RespondToAuthChallenge", payload)
        }
        // The answer may itself be another challenge, which goes back through respond with the new
        // Challenge.
        return body.parseAuthResult(System.currentTimeMillis())
    }

    data class Tokens(
        val idToken: String,
        val accessToken: String,
        /** Null when the response carried no refresh token. */
        val refreshToken: String?,
        val expiresAtMillis: Long,
    )
}

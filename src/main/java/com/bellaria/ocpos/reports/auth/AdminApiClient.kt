/*
 * Posts one Cognito identity-provider action as a JSON body and turns the reply into a parsed
 * object or a CognitoException. parseAuthResult then reads the returned object as tokens or a
 * further challenge, using the caller's clock for nowMillis.
 */
package com.bellaria.ocpos.reports.auth

import com.bellaria.ocpos.reports.data.int
import com.bellaria.ocpos.reports.data.o
import com.bellaria.ocpos.reports.data.obj
import com.bellaria.ocpos.reports.data.parseJson
import com.bellaria.ocpos.reports.data.str
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Cognito's JSON protocol: one POST per action to the sign-in endpoint. */
object AdminApiClient {
    private val AMZ_JSON = "application/x-amz-json-1.1".toMediaType()

    /**
     * Blocking. Returns the response body; an error body becomes [CognitoException.Service], an
     * unusable one [CognitoException.InvalidResponse]. IOException propagates (offline).
     */
    fun postCognitoOrThrow(http: OkHttpClient, target: String, payload: JsonObject): JsonObject {
        // The endpoint comes from the ocpos.cognito system property when it is set, and the action
        // name is appended to the service prefix in X-Amz-Target.
        val request = Request.Builder()
            .url(System.getProperty("ocpos.cognito", "https://cognito-idp.example/"))
            .header("X-Amz-Target", "AWSCognitoIdentityProviderService.$target")
            .post(payload.toString().toByteArray().toRequestBody(AMZ_JSON))
            .build()
        // The code and body are read inside use, so the response is closed, and a missing body
        // counts as empty text.
        val (code, text) = http.newCall(request).execute().use { it.code to (it.body?.string() ?: "") }
        // Text that does not parse as a JSON object is InvalidResponse whatever the status, so an
        // unreadable error reply never becomes a Service error.
        val body = runCatching { parseJson(text).obj }.getOrNull()
            ?: throw CognitoException.InvalidResponse.INSTANCE
        if (code !in 200..299) {
            // An error reply must name its __type, and a missing message becomes empty.
            val type = body.str("__type") ?: throw CognitoException.InvalidResponse.INSTANCE
            throw CognitoException.Service(type, body.str("message") ?: "")
        }
        return body
    }
}

/** Signed in (tokens expiring [nowMillis] + ExpiresIn) or a further challenge. */
fun JsonObject.parseAuthResult(nowMillis: Long): CognitoClient.Result {
    // AuthenticationResult is checked first. For example, nowMillis 1,000,000 with ExpiresIn 3600
    // gives expiresAtMillis 4,600,000, and 3600 is also the fallback passed for a missing
    // ExpiresIn.
    val auth = o("AuthenticationResult")
    if (auth != null) {
        return CognitoClient.Result.SignedIn(
            CognitoClient.Tokens(
                idToken = auth.str("IdToken") ?: throw CognitoException.InvalidResponse.INSTANCE,
                accessToken = auth.str("AccessToken") ?: throw CognitoException.InvalidResponse.INSTANCE,
                refreshToken = auth.str("RefreshToken"),
                expiresAtMillis = nowMillis + auth.int("ExpiresIn", 3600) * 1000L,
            )
        )
    }
    // Without tokens, the reply must carry both ChallengeName and Session, or it is
    // InvalidResponse.
    val name = str("ChallengeName") ?: throw CognitoException.InvalidResponse.INSTANCE
    // Parameters keep only the entries that str reads as text, and a missing ChallengeParameters
    // object gives an empty map.
    val params = o("ChallengeParameters")
    return CognitoClient.Result.NeedsChallenge(
        CognitoClient.Challenge(
            name = name,
            session = str("Session") ?: throw CognitoException.InvalidResponse.INSTANCE,
            parameters = params?.keys?.mapNotNull { k -> params.str(k)?.let { k to it } }?.toMap() ?: emptyMap(),
        )
    )
}

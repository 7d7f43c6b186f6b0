/*
 * Calls the admin endpoints under reportsApiBase with a bearer ID token and turns each reply into
 * typed results. Every request goes through call, which asks idToken for a token, sends on
 * Dispatchers.IO, retries once after a 401, and maps failures to ApiException or Expired. tenants
 * reads one page of the list, and openPortalSession yields the token that exchange then trades for
 * a support account's credentials.
 */
package com.bellaria.ocpos.reports.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The admin portal API, called with the Super Admin's ID token from [idToken]. A 401 asks for a
 * fresh token (passing back the refused one) and retries once; a second 401 calls [onExpired] and
 * throws [Expired].
 */
class AdminApi(
    private val http: OkHttpClient,
    private val idToken: suspend (String?) -> String,
    private val onExpired: () -> Unit,
) {
    /**
     * Thrown after onExpired has run, when even the refreshed token was refused.
     */
    class Expired : Exception("Your session has expired. Sign in again.")

    /** One page (from 1) of the tenants whose name matches [query]. */
    suspend fun tenants(query: String, page: Int, pageSize: Int): TenantsPage {
        /**
         * q is sent only for a non-empty query, while page and pageSize are always sent.
         */
        val root = call(
            url("admin/tenants").newBuilder().apply { if (query.isNotEmpty()) addQueryParameter("q", query) }
                .addQueryParameter("page", page.toString())
                .addQueryParameter("pageSize", pageSize.toString()).build(),
            null,
        )
        /**
         * Items without an id are dropped, and a missing name or status becomes empty.
         */
        val items = root.objs("items").mapNotNull { t ->
            Tenant(t.str("id") ?: return@mapNotNull null, t.str("name") ?: "", t.str("status") ?: "", t.str("businessType"))
        }
        /**
         * Missing paging fields fall back: with three items and no total, total is 3, and page and
         * pageSize echo the request.
         */
        return TenantsPage(items, root.int("total", items.size), root.int("page", page), root.int("pageSize", pageSize))
    }

    /** A one-time token for [tenantId]'s support account. */
    suspend fun openPortalSession(tenantId: String): String {
        // addPathSegment encodes tenantId, so it stays a single path segment.
        val url = url("admin/tenants").newBuilder().addPathSegment(tenantId).addPathSegment("portal-session").build()
        // The empty JSON object makes call send a POST, and a reply without portalToken is an
        // ApiException.
        return call(url, JsonObject(emptyMap())).str("portalToken") ?: throw unexpected()
    }

    /** Trades a portal token for the support account's sign-in. */
    suspend fun exchange(portalToken: String): SupportCredentials {
        val root = call(url("admin/portal-session/exchange"), buildJsonObject { put("portalToken", portalToken) })
        return SupportCredentials(
            root.str("email") ?: throw unexpected(),
            root.str("password") ?: throw unexpected(),
            root.str("tenantName"),
        )
    }

    private fun url(path: String): HttpUrl =
        (reportsApiBase() + "/" + path).toHttpUrl()

    private fun unexpected() = ApiException("The server returned an unexpected response.")

    /** GET when [body] is null, else POST of [body] as JSON. */
    private suspend fun call(url: HttpUrl, body: JsonObject?): JsonObject {
        // The first token is requested with null. After a 401, the refused token is passed back so
        // idToken can return a fresher one.
        var token = idToken(null)
        var res = withContext(Dispatchers.IO) { send(url, body, token) }
        if (res.code == 401) {
            token = idToken(token)
            res = withContext(Dispatchers.IO) { send(url, body, token) }
        }
        // On a second 401 in a row, onExpired runs before Expired is thrown.
        if (res.code == 401) {
            onExpired()
            throw Expired()
        }
        // root is null for a body that is not a JSON object.
        val root = runCatching { parseJson(res.body).obj }.getOrNull()
        // A blank or missing server message gives a generic one; for example, a 503 becomes
        // "Something went wrong (HTTP 503). Try again."
        if (res.code !in 200..299) {
            throw ApiException(
                root.str("message")?.takeIf { it.isNotBlank() } ?: "Something went wrong (HTTP ${res.code}). Try again.",
                res.code,
            )
        }
        // A success status with an unreadable body is still an ApiException that carries the code.
        return root ?: throw ApiException("The server returned an unexpected response.", res.code)
    }

    /**
     * Blocking, so call runs it on Dispatchers.IO. Without a body, the builder's default GET is
     * sent.
     */
    private fun send(url: HttpUrl, body: JsonObject?, token: String): Raw {
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token")
        if (body != null) request.post(body.toString().toRequestBody("application/json".toMediaType()))
        return http.newCall(request.build()).execute().use { Raw(it.code, it.body?.string() ?: "") }
    }
}

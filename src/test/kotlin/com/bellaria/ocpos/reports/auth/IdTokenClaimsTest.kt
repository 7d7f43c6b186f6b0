/*
 * Checks IdTokenClaims.parse on unsigned JWTs built here. Claims come from the base64url payload,
 * and exp in seconds becomes milliseconds. A missing email becomes an empty string and other
 * missing claims become null. Tokens that cannot be read give null.
 */
package com.bellaria.ocpos.reports.auth

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IdTokenClaimsTest {
    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
    private fun jwt(payload: String) = b64("""{"alg":"none"}""") + "." + b64(payload) + ".sig"

    @Test fun readsClaimsFromThePayload() {
        val claims = IdTokenClaims.parse(jwt(
            """{"email":"ann@shop.test","name":"Ann Ó","custom:role":"SUPER_ADMIN","custom:tenantId":"t-1","exp":1700000000}"""
        ))
        assertEquals(IdTokenClaims("ann@shop.test", "Ann Ó", "SUPER_ADMIN", "t-1", 1_700_000_000_000), claims)
        // exp 5 seconds becomes 5,000 ms.
        assertEquals(IdTokenClaims("", null, null, null, 5_000), IdTokenClaims.parse(jwt("""{"exp":5}""")))
    }

    @Test fun unreadableTokensGiveNull() {
        assertNull(IdTokenClaims.parse("not-a-jwt"))
        assertNull(IdTokenClaims.parse("a.%%%.c"))
        // A payload that is valid JSON but an array, not an object, also gives null.
        assertNull(IdTokenClaims.parse(jwt("[1,2]")))
    }
}

/*
 * Checks that TokenStore and SecureStore keep their values across new instances over the same
 * context. Tokens are kept separately under "tenant" and "admin", along with the last tenant and
 * the email. Clearing the last tenant and clearing everything are also checked, as is a last store
 * ID kept per tenant ID.
 */
package com.bellaria.ocpos.reports

import android.content.Context
import com.bellaria.ocpos.reports.auth.CognitoClient
import com.bellaria.ocpos.reports.auth.TokenStore
import com.bellaria.ocpos.reports.data.SecureStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test fun tokenStoreKeepsTokensPerPoolAndClears() {
        // The tenant tokens have a null refresh token, so the test also shows that null survives
        // being saved and loaded.
        val tenant = CognitoClient.Tokens("id-t", "acc-t", null, 123L)
        val admin = CognitoClient.Tokens("id-a", "acc-a", "ref-a", 456L)
        TokenStore(context).apply {
            save(tenant, "tenant"); save(admin, "admin")
            setLastTenant("t-1", "Bella Pizza"); setEmail("ann@shop.test")
        }
        // A new instance reads back what the first one wrote, so the values live in storage and
        // not in the object.
        val again = TokenStore(context)
        assertEquals(tenant, again.load("tenant"))
        assertEquals(admin, again.load("admin"))
        assertEquals("t-1" to "Bella Pizza", again.lastTenant())
        assertEquals("ann@shop.test", again.getEmail())
        // With no arguments, setLastTenant clears the saved tenant.
        again.setLastTenant()
        assertNull(again.lastTenant())
        again.clearAll()
        assertNull(again.load("admin"))
        assertNull(again.getEmail())
    }

    @Test fun secureStoreKeepsLastStorePerTenant() {
        SecureStore(context).setLastStoreId("t-1", "s-9")
        assertEquals("s-9", SecureStore(context).getLastStoreId("t-1"))
        // A store saved for one tenant is not returned for another.
        assertNull(SecureStore(context).getLastStoreId("t-2"))
    }
}

/*
 * Checks that the manifest's application is ReportsApp with exactly one launcher activity,
 * MainActivity. An email saved through TokenStore before launch must then be filled in on the
 * sign-in screen.
 */
package com.bellaria.ocpos.reports

import android.content.Intent
import com.bellaria.ocpos.reports.auth.TokenStore
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: the app starts from its manifest and lands on sign-in with the remembered email. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsAtSignInWithRememberedEmail() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ReportsApp)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        assertEquals(listOf(MainActivity::class.java.name), launcher.map { it.activityInfo.name })
        // The email is saved before runApp so the app finds it when it starts.
        TokenStore(app).setEmail("owner@bellaria.test")

        runApp {
            waitFor("Password")
            assertEquals("owner@bellaria.test", fieldValue("Email"))
            assertTrue(shows("Sign in"))
        }
    }
}

/*
 * Drives the Settings update card from start to finish. A check against the update stub first
 * reports the installed version as the latest, then reports a newer one. A download whose checksum
 * is made wrong fails, Retry goes back to the offer, and a correct download becomes ready to
 * install. Install first sends the user to the unknown-sources settings screen while the package
 * manager refuses installs. Once Robolectric's shadow allows installs, Install starts a view
 * intent for an APK served through a content URI.
 */
package com.bellaria.ocpos.reports

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: check, download with SHA-256 verification, install through the system installer. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    /**
     * Each step after this one starts from a Settings screen that shows version 1.0.0. No store
     * chooser is awaited, so this account lands straight on its reports after signing in.
     */
    private fun AppDriver.openUpdateCard() {
        signIn("owner@cornercafe.test")
        waitFor("Settings")
        tap("Settings")
        waitFor("SOFTWARE UPDATE")
        assertTrue(shows("Version 1.0.0"))
    }

    @Test fun checksDownloadsVerifiesAndInstalls() = runApp(height = 1400) {
        openUpdateCard()
        // With the stub's version code at 1 the check reports the latest version. Raising it to 2
        // makes version 1.1.0 available.
        stubs.updates.versionCode = 1
        tap("Check")
        waitFor("You're on the latest version.")
        stubs.updates.versionCode = 2
        stubs.updates.wrongChecksum = true
        tap("Check")
        waitFor("Version 1.1.0 is available.")
        assertTrue(shows("Faster reports"))
        tap("Download")
        waitFor("Checksum mismatch")
        stubs.updates.wrongChecksum = false
        tap("Retry")
        waitFor("Version 1.1.0 is available.")
        tap("Download")
        waitFor("Version 1.1.0 is ready to install.")

        tap("Install")
        waitFor("Allow app installs")
        tap("Open settings")
        // The shadow records every activity started. nextStartedActivity takes the oldest one and
        // removes it, so the install intent read below is the next one started.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)

        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        tap("Install")
        // Waiting for idle lets the Install tap finish starting its intent before the shadow is
        // read.
        ui.waitForIdle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
    }
}

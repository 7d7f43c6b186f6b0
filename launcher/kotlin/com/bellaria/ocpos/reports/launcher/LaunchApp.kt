package com.bellaria.ocpos.reports.launcher

import com.bellaria.ocpos.reports.testing.runApp
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app by hand: the stubs, then ReportsApp and MainActivity under Robolectric.
 * `mvn -q test -Dtest=LaunchApp` saves the first screen to target/launcher/start.png;
 * `-Dscript=steps.txt` follows a script of steps instead (see AppDriver.step), one per line:
 * `type Email owner@bellaria.test`, `tap Sign in`, `wait Choose a store`, `back`, `shot out.png`.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() = runApp {
        val script = System.getProperty("script")
        if (script.isNullOrBlank()) {
            ui.waitForIdle()
            shot("target/launcher/start.png")
        } else {
            File(script).readLines().forEach { line ->
                println("> $line")
                try {
                    step(line)
                } catch (e: Throwable) {
                    shot("target/launcher/failed.png")
                    throw e
                }
            }
        }
    }
}

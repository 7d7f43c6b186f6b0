package com.bellaria.ocpos.reports.testing

import android.os.Looper
import androidx.compose.ui.test.IdlingResource
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Lets Compose's idle checks run Robolectric's (paused) main looper too. Its clock follows real
 * time, so work the app delays on the main thread comes due as it would on a phone.
 */
object MainLooperIdlingResource : IdlingResource {
    private var last = System.nanoTime()

    override val isIdleNow: Boolean
        get() {
            val looper = shadowOf(Looper.getMainLooper())
            val now = System.nanoTime()
            looper.idleFor(Duration.ofNanos(now - last))
            last = now
            return looper.isIdle
        }
}

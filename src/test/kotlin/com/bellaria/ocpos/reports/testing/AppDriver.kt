package com.bellaria.ocpos.reports.testing

import androidx.activity.compose.ComposeHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.DesktopComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runDesktopComposeUiTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bellaria.ocpos.reports.MainActivity
import java.io.File
import kotlin.time.Duration.Companion.minutes
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * Starts the stubs (and points the app at them), has Robolectric create MainActivity from the
 * manifest (ReportsApp is already there) and shows its content in Compose desktop's test window;
 * then [block] drives it. Call it from a test run by RobolectricTestRunner.
 */
@OptIn(ExperimentalTestApi::class)
fun runApp(width: Int = 480, height: Int = 900, block: AppDriver.() -> Unit) = StubServer.start().setSystemProperties().use { stubs ->
    runDesktopComposeUiTest(width, height, testTimeout = 10.minutes) {
        registerIdlingResource(MainLooperIdlingResource)
        // One test window for every activity built during the run.
        val shown = mutableStateOf<@Composable () -> Unit>({})
        setContent { shown.value() }
        ComposeHost.renderer = { content -> shown.value = content }
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            AppDriver(this, controller, stubs).block()
            controller.pause().stop().destroy()
            // The destroyed activity's UI leaves the window while the window still lays out.
            shown.value = {}
            waitForIdle()
        } finally {
            ComposeHost.renderer = null
        }
    }
}

/** What a user does on the screen: type into a field by its label, tap a text, wait for a text, back, save a PNG. */
@OptIn(ExperimentalTestApi::class)
class AppDriver(val ui: DesktopComposeUiTest, val controller: ActivityController<MainActivity>, val stubs: StubServer) {
    val activity: MainActivity get() = controller.get()

    /** Replaces the text of the field labelled [label] with [text]. */
    fun type(label: String, text: String) {
        ui.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().performTextReplacement(text)
    }

    /** Waits for [text], then taps the first clickable thing showing it (else the first text itself). */
    fun tap(text: String) {
        waitFor(text)
        val clickable = ui.onAllNodes(hasText(text) and hasClickAction())
        val target = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else ui.onAllNodes(hasText(text))
        target.onFirst().performClick()
    }

    /** Fills in the sign-in form and submits it. */
    fun signIn(email: String, password: String = "Passw0rd!") {
        waitFor("Password")
        type("Email", email)
        type("Password", password)
        tap("Sign in")
    }

    /** Waits until some text on the screen contains [text]. */
    fun waitFor(text: String, timeoutMillis: Long = 15_000) {
        try {
            ui.waitUntil("'$text' shown", timeoutMillis) { shows(text) }
        } catch (e: Throwable) {
            throw AssertionError("'$text' not shown; the screen shows ${texts()}", e)
        }
    }

    /** Whether some text on the screen contains [text]. */
    fun shows(text: String): Boolean = texts().any { text in it }

    /** Every text and field value on the screen. */
    fun texts(): List<String> = ui.onAllNodes(hasText("", substring = true)).texts()

    /** The value of the field labelled [label]. */
    fun fieldValue(label: String): String =
        ui.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().fetchSemanticsNode()
            .config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    /** The system back button. */
    fun back() {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        ui.waitForIdle()
    }

    /** Saves what the screen shows as a PNG. */
    fun shot(path: String) {
        ui.waitForIdle()
        val file = File(path).absoluteFile.apply { parentFile.mkdirs() }
        file.writeBytes(Image.makeFromBitmap(ui.captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        println("saved ${file.path}")
    }

    /** Runs one script line: `type <label> <text>` (quote a label with spaces), `tap <text>`, `wait <text>`, `back`, `shot <file.png>`. */
    fun step(line: String) {
        val s = line.trim()
        if (s.isEmpty() || s.startsWith("#")) return
        val verb = s.substringBefore(' ')
        val rest = s.substringAfter(' ', "").trim()
        when (verb) {
            "type" -> {
                val label = if (rest.startsWith("\"")) rest.drop(1).substringBefore('"') else rest.substringBefore(' ')
                val text = rest.removePrefix(if (rest.startsWith("\"")) "\"$label\"" else label).trim()
                type(label, text)
            }
            "tap" -> tap(rest)
            "wait" -> waitFor(rest)
            "back" -> back()
            "shot" -> shot(rest)
            else -> throw IllegalArgumentException("unknown step: $line")
        }
    }

    private fun SemanticsNodeInteractionCollection.texts(): List<String> = fetchSemanticsNodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
}

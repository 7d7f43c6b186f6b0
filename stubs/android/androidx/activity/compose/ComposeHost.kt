// Stand-in for the window androidx.activity.compose.setContent draws into: a renderer a driver
// installs (the Compose ui-test's setContent), else a headless Compose desktop ImageComposeScene.
package androidx.activity.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density

object ComposeHost {
    @Volatile
    var renderer: ((@Composable () -> Unit) -> Unit)? = null

    private val scenes = HashMap<Activity, ImageComposeScene>()

    fun show(activity: Activity, content: @Composable () -> Unit) {
        val r = renderer
        if (r != null) {
            r(content)
        } else {
            scenes.getOrPut(activity) {
                ImageComposeScene(width = 480, height = 800, density = Density(1f))
            }.setContent(content)
        }
    }

    fun hide(activity: Activity) {
        scenes.remove(activity)?.close()
    }
}

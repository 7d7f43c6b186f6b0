// Stand-in for androidx.activity.compose.BackHandler: registers onBack with the hosting
// ComponentActivity stand-in, whose onBackPressed runs the newest enabled handler.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember { ComponentActivity.BackCallback(enabled) { currentOnBack.value() } }
    SideEffect { callback.enabled = enabled }
    // This stub takes the activity from LocalContext, unlike androidx, which uses
    // LocalOnBackPressedDispatcherOwner's dispatcher.
    val activity = LocalContext.current as ComponentActivity
    DisposableEffect(activity, callback) {
        activity.backCallbacks += callback
        onDispose { activity.backCallbacks -= callback }
    }
}

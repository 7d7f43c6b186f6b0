// Stand-in for Android Compose's androidx.compose.ui.platform.LocalContext (absent on desktop);
// the ComponentActivity stand-in's setContent provides the activity.
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

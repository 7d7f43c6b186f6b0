// Stand-in for the minified statics on androidx.compose.runtime.Updater (set_impl, reconcile_impl) and
// the runtime helpers R8 merged into it (updateChangedFlags, LaunchedEffect, mutableStateOf$default).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bellaria.ocpos.reports.compiled.invokeComposable
import kotlinx.coroutines.CoroutineScope

object Updater {
    /** Updater.set(value, block) of an inlined Layout's node update. */
    @JvmStatic
    fun <T, V> set_impl(composer: Composer, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)

    /** The reconcile step left without its block: nothing to run. */
    @JvmStatic
    fun reconcile_impl(composer: Composer) {}

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        invokeComposable(composer) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun <T> `mutableStateOf$default`(value: T): MutableState<T> = mutableStateOf(value)
}

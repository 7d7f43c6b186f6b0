// Stand-in for androidx.compose.material3.DateRangePickerKt as the minified code calls it: DateRangePicker(state,
// modifier, ..., title, ..., showModeToggle) with an explicit composer; null slots are the defaults.
package minified.androidx.compose.material3

import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellaria.ocpos.reports.compiled.invokeComposable

@OptIn(ExperimentalMaterial3Api::class)
object DateRangePickerKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun DateRangePicker(state: DateRangePickerState, modifier: Modifier?, dateFormatter: Any?, colors: Any?, title: Any?,
                        headline: Any?, showModeToggle: Boolean, focusRequester: Any?, composer: Composer, changed: Int) =
        invokeComposable(composer) {
            // dateFormatter, colors and headline are dropped even when non-null, so the picker's
            // default formatter, colours and headline always apply.
            if (title == null) DateRangePicker(state, modifier ?: Modifier, showModeToggle = showModeToggle)
            else DateRangePicker(state, modifier ?: Modifier, title = title as @Composable () -> Unit,
                showModeToggle = showModeToggle)
        }
}

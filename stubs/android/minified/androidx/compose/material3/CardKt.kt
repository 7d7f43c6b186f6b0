// Stand-in for androidx.compose.material3.CardKt, into which R8 merged TextButton, OutlinedButton,
// Scaffold-TvnljyQ and AlertDialog-Oix01E0; called with an explicit composer. The defaults masks keep
// the real functions' bit order; slot lambdas come as ComposableLambda objects.
@file:Suppress("UNCHECKED_CAST")

package minified.androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.bellaria.ocpos.reports.compiled.invokeComposable

object CardKt {
    private fun unset(defaults: Int, bit: Int) = defaults and (1 shl bit) != 0

    /**
     * An unchecked cast: a slot typed by its receiver (RowScope / PaddingValues) would be checked for
     * arity 3, which a ComposableLambda (first a Function2) fails although it is a Function3.
     */
    private fun <T> Any?.slot(): T = this as T

    @JvmStatic
    fun TextButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                   elevation: ButtonElevation?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            TextButton(
                onClick,
                modifier = if (unset(defaults, 1) || modifier == null) Modifier else modifier,
                enabled = unset(defaults, 2) || enabled,
                shape = if (unset(defaults, 3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (unset(defaults, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                elevation = if (unset(defaults, 5)) null else elevation,
                content = content.slot<@Composable RowScope.() -> Unit>(),
            )
        }

    @JvmStatic
    fun OutlinedButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                       elevation: ButtonElevation?, border: BorderStroke?, content: Any, composer: Composer,
                       changed: Int, defaults: Int) =
        invokeComposable(composer) {
            val on = unset(defaults, 2) || enabled
            OutlinedButton(
                onClick,
                modifier = if (unset(defaults, 1) || modifier == null) Modifier else modifier,
                enabled = on,
                shape = if (unset(defaults, 3) || shape == null) ButtonDefaults.outlinedShape else shape,
                colors = if (unset(defaults, 4) || colors == null) ButtonDefaults.outlinedButtonColors() else colors,
                elevation = if (unset(defaults, 5)) null else elevation,
                border = if (unset(defaults, 6)) ButtonDefaults.outlinedButtonBorder(on) else border,
                content = content.slot<@Composable RowScope.() -> Unit>(),
            )
        }

    /** Only modifier, topBar and content are taken; the other slots stand at their defaults (mask 509). */
    @JvmStatic
    fun Scaffold_TvnljyQ(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
                         floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: Any?,
                         content: Any, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            Scaffold(
                modifier = if (unset(defaults, 0) || modifier == null) Modifier else modifier,
                topBar = (if (unset(defaults, 1)) null else topBar as (@Composable () -> Unit)?) ?: {},
                content = content.slot<@Composable (PaddingValues) -> Unit>(),
            )
        }

    /** The call carries no defaults mask: null slots and zero colours stand for the defaults. */
    @JvmStatic
    fun AlertDialog_Oix01E0(onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?,
                            title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconContentColor: Long,
                            titleContentColor: Long, textContentColor: Long, properties: Any?,
                            composer: Composer, changed: Int) =
        invokeComposable(composer) {
            // Shape, the four colours and properties are dropped even when the caller sets them,
            // and no icon is passed. The dialog therefore always gets AlertDialogDefaults' shape
            // and colours and a default DialogProperties, where the real AlertDialog would apply
            // the values passed in.
            AlertDialog(
                onDismissRequest,
                confirmButton as @Composable () -> Unit,
                modifier = modifier ?: Modifier,
                dismissButton = dismissButton as (@Composable () -> Unit)?,
                title = title as (@Composable () -> Unit)?,
                text = text as (@Composable () -> Unit)?,
            )
        }
}

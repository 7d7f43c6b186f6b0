// Stand-in for androidx.compose.material3.ButtonDefaults as the minified code calls it: the internal
// getDefaultOutlinedButtonColors$material3 (ColorScheme.defaultOutlinedButtonColors) and
// ButtonColors.copy-jRlVdoo (copy of the four colours).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.material3

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object ButtonDefaults {
    @JvmStatic
    fun `getDefaultOutlinedButtonColors$material3`(colorScheme: ColorScheme): ButtonColors =
        with(androidx.compose.material3.ButtonDefaults) { colorScheme.defaultOutlinedButtonColors }
}

fun ButtonColors.copy_jRlVdoo(containerColor: Color, contentColor: Color, disabledContainerColor: Color,
                              disabledContentColor: Color): ButtonColors =
    copy(containerColor, contentColor, disabledContainerColor, disabledContentColor)

// Stand-in for androidx.compose.material3.TextKt as the minified code calls it: Text-Nvy7gAk without
// autoSize, fontStyle, textDecoration and onTextLayout, with an explicit composer. The defaults mask
// keeps the real function's bit order (text 0, modifier 1, color 2, fontSize 4, fontWeight 6,
// fontFamily 7, letterSpacing 8, textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14,
// minLines 15, style 17). Colors and text units are their raw bits.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.bellaria.ocpos.reports.compiled.invokeComposable

object TextKt {
    /** Java callers name it as is (textAlign's value class would mangle the name). */
    @JvmStatic @JvmName("Text_Nvy7gAk")
    fun Text_Nvy7gAk(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
                     fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
                     overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                     composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        fun unset(bit: Int) = defaults and (1 shl bit) != 0
        invokeComposable(composer) {
            Text(
                text,
                modifier = if (unset(1) || modifier == null) Modifier else modifier,
                color = if (unset(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (unset(4)) TextUnit.Unspecified else TextUnit(fontSize),
                fontWeight = if (unset(6)) null else fontWeight,
                fontFamily = if (unset(7)) null else fontFamily,
                letterSpacing = if (unset(8)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textAlign = if (unset(10)) null else textAlign,
                lineHeight = if (unset(11)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (unset(12)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = if (unset(13)) true else softWrap,
                maxLines = if (unset(14)) Int.MAX_VALUE else maxLines,
                minLines = if (unset(15)) 1 else minLines,
                style = if (unset(17) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    @JvmStatic
    fun Text_Nvy7gAk(text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?,
                     fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
                     overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                     composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        Text_Nvy7gAk(text, modifier, color.value.toLong(), fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
            lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

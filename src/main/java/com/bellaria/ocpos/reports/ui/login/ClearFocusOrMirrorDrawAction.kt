/*
 * Does one of two jobs chosen by classId: with 0 it clears focus and, when flag is true, hands the
 * current user text to the submit callback; otherwise it draws the node's content, then, if the
 * read lambda returns true, draws the bitmap over it with the colour filter, mirrored about the
 * centre when flag is true. Each branch casts the untyped fields, so the arguments must match that
 * branch's types or the cast throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellaria.ocpos.reports.ui.login

import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.LayoutNodeDrawScope

/**
 * Keyboard action that clears focus and submits one field, or a draw step that draws an
 * image over the content, mirrored horizontally when [flag] is set.
 */
internal class ClearFocusOrMirrorDrawAction(
    private val classId: Byte,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?,
) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? = when(classId.toInt()){
        0 ->  {
            val focusOwner = first as  androidx.compose.ui.focus.FocusOwner
            val onSubmit = second as (String) -> Unit
            val userText = third as androidx.compose.runtime.MutableState<String>
            focusOwner.clearFocus()
            if (flag) {
                onSubmit(userText.value)
            }
            Unit
        }
        else -> {
            val read = first as (() -> Boolean)
            val bmp = second as AndroidImageBitmap
            val invert = third as BlendModeColorFilter
            val drawScope = p1 as LayoutNodeDrawScope
            // Content goes down first so the image is drawn on top of it.
            drawScope.drawContent()
            val canvas = drawScope.canvasDrawScope
            if (read.invoke()) {
                if (flag) {
                    val cn =  canvas.center
                    val dc =  canvas.drawContext
                    val dcSize=  dc.size
                    dc.canvas.save()
                    try{
                        // Scaling x by -1 around the centre flips the image left to right; the
                        // finally block restores the canvas and size even if drawing throws.
                        dc.transform.scale(-1.0f, 1.0f, cn)
                        drawScope.drawImage(
                            bmp,
                            colorFilter = invert
                        )
                    }finally{
                        dc.canvas.restore(); dc.size = dcSize
                    }
                }else{drawScope.drawImage(
                    bmp,
                    colorFilter = invert
                )}
            }
            Unit
        }
    }
}

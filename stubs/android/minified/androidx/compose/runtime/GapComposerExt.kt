// Stand-in for the members the minified build calls on androidx.compose.runtime.GapComposer that the
// real class lacks or keeps private: end(Boolean), shouldExecute(Int, Boolean), createNode(),
// currentCompositionLocalScope(). Each hands on to the public Composer API.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package minified.androidx.compose.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.node.ComposeUiNode

/** end(false) closes a replace group, end(true) a node. */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** The real shouldExecute(parametersChanged, flags), called with its arguments swapped. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    shouldExecute(parametersChanged, flags)

/** Creates the layout node of an inlined Layout. */
fun Composer.createNode() = createNode(ComposeUiNode.Constructor)

fun Composer.currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap

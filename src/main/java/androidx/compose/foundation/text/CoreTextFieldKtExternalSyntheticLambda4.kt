/*
 * Builds a text field's layout node and then draws its selection overlay, all inside one
 * composable body. When the composer says the group must run, it creates or reuses a layout node.
 * That node's measure policy is a CoreTextFieldKtCoreTextField8Lambda built from the captured
 * state. Next it draws the selection toolbar and handles, and last the cursor handle, but only for
 * a focused field whose handle state is Cursor. When the composer lets the group be skipped,
 * nothing new is emitted.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.compose.foundation.text

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.GapComposer
import minified.androidx.compose.runtime.Updater
import minified.androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import minified.androidx.compose.foundation.text.BasicTextKt
import minified.androidx.compose.runtime.createNode
import minified.androidx.compose.runtime.currentCompositionLocalScope
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute

/**
 * Captures every value the body needs when it is constructed; flags goes unchanged to the
 * measure-policy lambda, and focused is read only for the handle checks.
 */
class CoreTextFieldKtExternalSyntheticLambda4(
    val manager: TextFieldSelectionManager,
    val state: LegacyTextFieldState,
    val focused: Boolean,
    val windowInfo: WindowInfo,
    val coroutineScope: CoroutineScope,
    val callback: Function1<Any?, Any?>,
    val value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val density: Density,
    val bringIntoViewRequester: BringIntoViewRequesterImpl,
    val flags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as GapComposer
        changed as Int
        // The second argument is true unless the low two bits of changed equal 2: changed = 2
        // gives false and lets the composer skip, while 0, 1 or 3 give true.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val anon = CoreTextFieldKtCoreTextField8Lambda(state,
                manager, windowInfo, coroutineScope, callback,
                value, offsetMapping, density, bringIntoViewRequester, flags
            )
            // The key hash, the current composition locals and the materialized modifier are read
            // before the node is started, because they are then written onto that node.
            val hash2 = composer.compositeKeyHashCode.hashCode()
            val localMap2 = composer.currentCompositionLocalScope()
            val materialized2 = AbsoluteAlignment.materializeModifier(composer, Modifier.Companion)
            val set2 = ComposeUiNode.Companion
            composer.startReusableNode()
            // A new node is created only while the composer is inserting; otherwise the node
            // already at this position is reused.
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, anon, set2.SetMeasurePolicy)
            Updater.set_impl(composer, localMap2, set2.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hash2, set2.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            // The modifier is written last, after reconcile_impl, once the measure policy, locals
            // and key hash are already on the node.
            Updater.set_impl(composer, materialized2, set2.SetModifier)
            // Closes the node opened by startReusableNode, so the selection UI below is not placed
            // inside it.
            composer.end(true)
            val handleState = state.handleState
            val none = HandleState.None
            val isFocused = focused
            // Handles are shown only while a handle is active, the layout is attached and the flag is set.
            val shouldShow = if (handleState != none && state.layoutCoordinates != null) {
                // The !! is reached only after the null check above; a None handle state or
                // missing coordinates gives false.
                state.layoutCoordinates!!.isAttached && isFocused
            } else {
                false
            }
            BasicTextKt.SelectionToolbarAndHandles(manager, shouldShow, composer, 0)
            val handleState2 = state.handleState
            val cursor = HandleState.Cursor
            // The cursor handle needs both the Cursor state and focus; any other handle state, or
            // an unfocused field, takes the empty branch.
            if (handleState2 == cursor && isFocused) {
                composer.startReplaceGroup(-713510518)
                BasicTextKt.TextFieldCursorHandle(manager, composer, 0)
                composer.end(false)
            } else {
                // Both branches open a replace group with its own key, so showing and hiding the
                // cursor handle produce different group identities.
                composer.startReplaceGroup(-713433638)
                composer.end(false)
            }
        } else {
            // Skipping keeps the content emitted by an earlier run of this group.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

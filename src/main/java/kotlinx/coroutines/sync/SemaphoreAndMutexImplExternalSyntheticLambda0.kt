/*
 * Dispatches one three-argument function object to one of seventeen bodies chosen by a byte id,
 * each working on a single captured value. Ids 0 and 15 and the fallback branch react to coroutine
 * or callback events: releasing a semaphore, forwarding a throwable, or clearing a mutex owner and
 * then unlocking it. Ids 1 to 3 handle text-field work: a long-press start, a selection request
 * from accessibility semantics, and a modifier for a selection handle. Ids 4 to 14 are composable
 * content blocks. Each one takes a composer in the second argument and change flags in the third,
 * and it either emits report rows, pickers or navigation items, or skips to the end of its group.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package kotlinx.coroutines.sync

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.`LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.onStart_3MmeM6k
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.`TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.DatePickerKt
import minified.androidx.compose.material3.DatePickerStateImpl
import minified.androidx.compose.material3.DateRangePickerKt
import minified.androidx.compose.material3.DateRangePickerStateImpl
import minified.androidx.compose.material3.IconKt
import minified.androidx.compose.material3.NavigationBarKt
import minified.androidx.compose.material3.TextKt
import minified.androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.State
import minified.androidx.compose.runtime.Updater
import minified.androidx.compose.runtime.internal.Expect_jvmKt
import minified.androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalDensity
import minified.androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import minified.androidx.compose.foundation.layout.weight
import minified.androidx.compose.foundation.text.selection.`enterSelectionMode$foundation`
import minified.androidx.compose.foundation.text.selection.setHandleState
import minified.androidx.compose.foundation.text.selection.updateFloatingToolbar
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute
import minified.androidx.compose.ui.text.and
import minified.androidx.compose.ui.text.shr
import minified.kotlinx.coroutines.sync.`MutexImpl_owner$volatile$FU`

import com.bellaria.ocpos.reports.auth.IdTokenClaims
import com.bellaria.ocpos.reports.data.CardResult
import com.bellaria.ocpos.reports.data.CardTransactionDetail
import com.bellaria.ocpos.reports.data.CountAmount
import com.bellaria.ocpos.reports.data.NamedAmount
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.data.SummaryCounts
import com.bellaria.ocpos.reports.data.SummarySales
import com.bellaria.ocpos.reports.data.TopItemsReport
import com.bellaria.ocpos.reports.compiled.CardsScreenKt
import com.bellaria.ocpos.reports.ui.settings.TenantCardContent
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.compiled.PickersKt
import com.bellaria.ocpos.reports.ui.main.TabClick
import com.bellaria.ocpos.reports.ui.main.TabItemContent
import com.bellaria.ocpos.reports.ui.main.Tab
import com.bellaria.ocpos.reports.compiled.SummaryScreenKt
import com.bellaria.ocpos.reports.compiled.TopItemsScreenKt
import com.bellaria.ocpos.reports.util.FormatKt

import java.time.LocalDate

import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`

/**
 * Several lambda bodies merged into one class; [classId] selects the body that [invoke] runs
 * and [captured] holds the value that body captured.
 */
class `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only values 0 to 15 pick a named branch. Every other value, including the 16 set by the
     * continuation constructor, reaches the mutex branch, so a new body needs its own explicit id.
     */
    @JvmField
    val classId: Byte

    /**
     * Each branch casts this to one fixed type. If the id and the stored value do not match, the
     * cast throws ClassCastException when invoke runs, not at construction.
     */
    @JvmField
    val captured: Any?

    constructor(captured: Any?, classId: Byte) {
        this.classId = classId
        this.captured = captured
    }

    /**
     * This constructor ignores the continuation and always selects id 16. Any id outside 0..15
     * runs the final else branch, which treats captured as a MutexImpl.
     */
    constructor(mutexImpl: MutexImpl, cancellableContinuationWithOwner: MutexImpl.CancellableContinuationWithOwner) : this(mutexImpl, 16)

    /**
     * Returns Unit from every branch except 2 and 3. Branch 2 returns a Boolean that tells whether
     * a selection request was accepted, and branch 3 returns a Modifier. Callers must supply the
     * argument types the chosen branch casts to.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This is the sentinel that remembered-value slots hold before anything is stored.
        // Branches 3 and 9 compare against it by identity to decide whether to build and store a
        // new value.
        val empty = Composer.Companion.Empty
        val unit = Unit
        when (this.classId.toInt()) {
            // Calls release on the captured semaphore and ignores all three arguments.
            0 -> {
                val semaphoreImpl = this.captured as SemaphoreAndMutexImpl
                semaphoreImpl.release()
                return unit
            }
            1 -> {
                // The position comes from the second argument. The first and third arguments are
                // not used here.
                val longPressTextDragObserverKtExternalSyntheticLambda0 = this.captured as `LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
                val pointerInputChange = p2 as PointerInputChange
                val position = pointerInputChange.position
                longPressTextDragObserverKtExternalSyntheticLambda0.`f$0`.onStart_3MmeM6k(position, SelectionAdjustment.Companion.None)
                return unit
            }
            // Handles a selection request. The third argument says whether the offsets are already
            // in the original text's coordinates; when it is false, both ends are mapped back from
            // transformed offsets first.
            2 -> {
                val coreTextFieldSemanticsModifierNode = this.captured as CoreTextFieldSemanticsModifierNode
                var start = p1 as Int
                var end = p2 as Int
                val booleanValue = p3 as Boolean
                if (!booleanValue) {
                    start = coreTextFieldSemanticsModifierNode.offsetMapping.transformedToOriginal(start)
                }
                if (!booleanValue) {
                    end = coreTextFieldSemanticsModifierNode.offsetMapping.transformedToOriginal(end)
                }
                var handled = true
                // A request is refused (false) when the field is disabled or the range equals the
                // current selection. It is also refused when either end falls outside 0..text
                // length, and in that case the toolbar is hidden and the handles are cleared as
                // well.
                if (coreTextFieldSemanticsModifierNode.enabled) {
                    val selection = coreTextFieldSemanticsModifierNode.value.selection
                    // The current selection is packed into one Long, with the start in the high 32
                    // bits and the end in the low 32 bits. For example, a selection from 3 to 7
                    // unpacks to start 3 and end 7, so a request for (3, 7) is refused as
                    // unchanged.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Bounds example: with text length 5, a request for (2, 6) has a maximum
                        // of 6, which is greater than 5, so it goes to the rejecting else branch.
                        // A request for (5, 2) passes because min is 2 and max is 5.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= coreTextFieldSemanticsModifierNode.value.annotatedString.text.length) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode. A collapsed range, or any request already in original
                            // coordinates, instead hides the toolbar and sets the handle state to
                            // None.
                            if (!booleanValue && start != end) {
                                coreTextFieldSemanticsModifierNode.manager.`enterSelectionMode$foundation`(true)
                            } else {
                                val manager = coreTextFieldSemanticsModifierNode.manager
                                manager.updateFloatingToolbar(false)
                                manager.setHandleState(HandleState.None)
                            }
                            // The new value keeps the existing annotated text and replaces only
                            // the selection range, and it is passed to the state's value-change
                            // callback.
                            coreTextFieldSemanticsModifierNode.state.onValueChange.invoke(TextFieldValue(coreTextFieldSemanticsModifierNode.value.annotatedString, TextRangeKt.TextRange(start, end), null))
                        } else {
                            val manager = coreTextFieldSemanticsModifierNode.manager
                            manager.updateFloatingToolbar(false)
                            manager.setHandleState(HandleState.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            // Builds a modifier for the selection UI. It remembers an IntSize state that starts at
            // zero and keeps it across recompositions.
            3 -> {
                val textFieldSelectionManager = this.captured as TextFieldSelectionManager
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    rememberedValue = Updater.`mutableStateOf$default`(IntSize(0L))
                    composer.updateRememberedValue(rememberedValue)
                }
                val mutableState = rememberedValue as MutableState<*>
                // The zero-argument lambda is rebuilt only when the manager instance changes or
                // nothing is remembered yet. Otherwise the stored lambda is reused.
                val changedInstance = composer.changedInstance(textFieldSelectionManager)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance || rememberedValue2 === empty) {
                    rememberedValue2 = `Recomposer$$ExternalSyntheticLambda6`(textFieldSelectionManager, mutableState, 12)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val function0 = rememberedValue2 as Function0<*>
                // The one-argument lambda closes over density, so it is rebuilt whenever density
                // changes.
                val changed = composer.changed(density)
                var rememberedValue3 = composer.rememberedValue()
                if (changed || rememberedValue3 === empty) {
                    rememberedValue3 = `TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`(density, mutableState, 0)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val function1 = rememberedValue3 as Function1<*, *>
                val composed = AbsoluteAlignment.`composed$default`(modifier, TenantCardContent(function0, function1, 3))
                // This closes the replace group opened at the start of the branch. Returning
                // without this call would leave the group unbalanced.
                composer.end(false)
                return composed
            }
            // Shows the raw terminal response for one attempt. The captured detail must be an
            // Attempt, or the cast throws.
            4 -> {
                val cardTransactionDetail = this.captured as CardTransactionDetail
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The composer decides from the change flags whether this body must run. When it
                // does not, skipToGroupEnd keeps the previously emitted content.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val attempt = cardTransactionDetail as CardTransactionDetail.Attempt
                    CardsScreenKt.RawBlock("Terminal response", attempt.raw, "The terminal didn't return a response for this attempt — the message above is all that was recorded.", composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val state = this.captured as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The secondary message depends on the filter. Any result filter other than
                    // All suggests the filters are the cause; with All it suggests widening the
                    // date range.
                    PickersKt.EmptyState("No card transactions in this period", if ((state.value as CardResult) != CardResult.All) "No transactions match these filters." else "Try a wider date range.", Icons.Outlined.CreditCard, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val datePickerStateImpl = this.captured as DatePickerStateImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    DatePickerKt.DatePicker(datePickerStateImpl, null, null, null, null, null, false, null, composer, 1572864)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val dateRangePickerStateImpl = this.captured as DateRangePickerStateImpl
                val columnScopeInstance = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                // When the scope bits of the change flags are unset, 4 is added if the column
                // scope changed and 2 if it did not. For example, flags 0 become 2 for an
                // unchanged scope, and the run-or-skip test then uses mask 0x13.
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(columnScopeInstance)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The picker receives a weight modifier from the column scope, so it fills the
                    // column's remaining height.
                    DateRangePickerKt.DateRangePicker(dateRangePickerStateImpl, columnScopeInstance.weight(true), null, null, PickersKt.customRangeTitle, null, false, null, composer, 1597440)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val localDate = this.captured as LocalDate
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    IconKt.Icon_ww6aTOc_2(Icons.Outlined.CalendarMonth, null, SizeKt.size_3ABfNKs(Modifier.Companion, 18.0f), 0L, composer, 432, 8)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(8.0f))
                    // The captured date is formatted with a shared day formatter and shown in
                    // semibold after an 18-unit calendar icon and an 8-unit spacer.
                    val format = localDate.format(FormatKt.dayFmt)
                    TextKt.Text_Nvy7gAk(format, null, 0L, 0L, FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 1572864, 24576, 245694)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val parcelableSnapshotMutableIntState = this.captured as ParcelableSnapshotMutableIntState
                val rowScopeInstance = p1 as RowScopeInstance
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // This follows the same scope-flag fill as the column branch, here for the row
                // scope that each navigation item receives.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScopeInstance)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // One navigation item is created per tab entry. An item is selected when the
                    // captured int state equals its index; for example, a value of 1 selects the
                    // second entry.
                    Tab.entries.forEachIndexed { index, tab ->
                        val selected = parcelableSnapshotMutableIntState.intValue == index
                        // The click handler for each index is remembered and rebuilt only when the
                        // state object or the index changes, so recompositions reuse the handler.
                        val invalid = composer.changed(parcelableSnapshotMutableIntState) or composer.changed(index)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === empty) {
                            rememberedValue = TabClick(index, parcelableSnapshotMutableIntState)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        NavigationBarKt.NavigationBarItem(rowScopeInstance, selected, rememberedValue as Function0<*>, Expect_jvmKt.rememberComposableLambda(191022536, TabItemContent(tab, 0), composer), null, false, Expect_jvmKt.rememberComposableLambda(-676902005, TabItemContent(tab, 1), composer), false, null, composer, (changed and 0xe) or 0x180c00)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val storeContext = this.captured as StoreContext
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PickersKt.Line_x3qM97A("Store", storeContext.store.name, false, null, null, composer, 6, 28)
                    PickersKt.HDivider(0, composer)
                    val id = storeContext.zone.id
                    PickersKt.Line_x3qM97A("Time zone", id, false, null, null, composer, 6, 28)
                    // The explanatory note appears only when the zone came from the device
                    // fallback. Both paths open a replace group so that the end call below always
                    // has a group to close.
                    if (storeContext.zoneIsDeviceFallback) {
                        composer.startReplaceGroup(957543130)
                        val bodySmall: TextStyle = composer.consume(TypographyKt.LocalTypography).bodySmall
                        TextKt.Text_Nvy7gAk("The store's time zone isn't set, so this device's time zone is used.", null, composer.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0, 131066)
                    } else {
                        composer.startReplaceGroup(953415077)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val idTokenClaims = this.captured as IdTokenClaims
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val email = idTokenClaims.email
                    // A blank email is replaced by a dash, and so is a null name.
                    PickersKt.Line_x3qM97A("Email", if (email.isBlank()) "—" else email, false, null, null, composer, 6, 28)
                    PickersKt.HDivider(0, composer)
                    val name = idTokenClaims.name
                    PickersKt.Line_x3qM97A("Name", name ?: "—", false, null, null, composer, 6, 28)
                    val role = idTokenClaims.role
                    // When the role is null, no divider or Role row is emitted. Separate group
                    // keys keep the two shapes apart for the composer.
                    if (role == null) {
                        composer.startReplaceGroup(1034429815)
                    } else {
                        composer.startReplaceGroup(1034429816)
                        PickersKt.HDivider(0, composer)
                        PickersKt.Line_x3qM97A("Role", role, false, null, null, composer, 6, 28)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val summarySales = this.captured as SummarySales
                val byCategory = summarySales.byCategory
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // An empty category list shows a single muted line instead of rows. The
                    // subtotal, discount, tax and total lines follow in either case.
                    if (byCategory.isEmpty()) {
                        composer.startReplaceGroup(-416916358)
                        PickersKt.MutedText("No sales for this day.", composer, 6)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-39443518)
                        for (item in byCategory) {
                            val namedAmount = item as NamedAmount
                            PickersKt.Line_x3qM97A(namedAmount.name, FormatKt.usd(namedAmount.amount), false, null, null, composer, 0, 28)
                        }
                        composer.end(false)
                    }
                    PickersKt.HDivider(0, composer)
                    PickersKt.Line_x3qM97A("Subtotal", FormatKt.usd(summarySales.subtotal), true, null, null, composer, 390, 24)
                    // The discount is shown with a leading minus sign added to its formatted
                    // amount, so a stored positive discount reads as a deduction.
                    PickersKt.Line_x3qM97A("Discount", "-" + FormatKt.usd(summarySales.discount), false, null, null, composer, 6, 28)
                    PickersKt.Line_x3qM97A("Tax", FormatKt.usd(summarySales.tax), false, null, null, composer, 6, 28)
                    PickersKt.HDivider(0, composer)
                    val usd = FormatKt.usd(summarySales.total)
                    val primary = composer.consume(ColorSchemeKt.LocalColorScheme).primary
                    // Only the total line takes the theme's primary color.
                    PickersKt.Line_x3qM97A("Total", usd, true, primary, null, composer, 390, 16)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val summaryCounts = this.captured as SummaryCounts
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Order count, voided payments and refunded payments each show a count beside
                    // a formatted amount. Average and maximum invoice amounts then follow after a
                    // divider.
                    SummaryScreenKt.CountLine("Order Count", summaryCounts.orderCount, FormatKt.usd(summaryCounts.orderAmount), false, composer, 6, 8)
                    val voidedPayments: CountAmount = summaryCounts.voidedPayments
                    SummaryScreenKt.CountLine("Voided Payments", voidedPayments.count, FormatKt.usd(voidedPayments.amount), false, composer, 6, 8)
                    val refundedPayments: CountAmount = summaryCounts.refundedPayments
                    SummaryScreenKt.CountLine("Refunded Payments", refundedPayments.count, FormatKt.usd(refundedPayments.amount), false, composer, 6, 8)
                    PickersKt.HDivider(0, composer)
                    PickersKt.Line_x3qM97A("Avg. Invoice Amt.", FormatKt.usd(summaryCounts.avgOrder), false, null, null, composer, 6, 28)
                    PickersKt.Line_x3qM97A("Max. Invoice Amt.", FormatKt.usd(summaryCounts.maxOrder), false, null, null, composer, 6, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val ready = this.captured as Load.Ready<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The data held by the ready state must be a TopItemsReport, or the cast
                    // throws.
                    TopItemsScreenKt.Ranking(ready.data as TopItemsReport, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val abstractMapLambda = this.captured as `AbstractMap$$ExternalSyntheticLambda0`
                // Forwards the first argument to the captured callback as a nullable Throwable.
                // The other two arguments are ignored.
                abstractMapLambda.invoke(p1 as Throwable?)
                return unit
            }
            else -> {
                val mutexImpl = this.captured as MutexImpl
                // The owner field is set to null through the atomic field updater before unlock is
                // called with a null owner.
                `MutexImpl_owner$volatile$FU`.set(mutexImpl, null)
                mutexImpl.unlock(null)
                return unit
            }
        }
    }
}

/*
 * Implements three composable bodies behind one Function3, choosing which to run from the id byte
 * set at construction and reading its five captured values from the fields. Id 0 draws the footer
 * under a paged list of card transactions: a spinner, an error with a retry button, or an effect
 * that asks the view model for the next page, followed by a "Showing n of m" line. Id 1 lays out a
 * transaction's detail rows in a lazy column inside the padding passed as the receiver. Any other
 * id builds a scrolling account page of section cards that ends in a sign-out button. Each body
 * asks the composer whether it should run, skips to the group end if not, and closes every group
 * it opens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.Storefront
import androidx.arch.core.executor.TaskExecutor
import minified.androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import minified.androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import minified.androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import minified.androidx.compose.foundation.layout.PaddingValuesImpl
import minified.androidx.compose.foundation.layout.SizeKt
import minified.androidx.compose.foundation.layout.SpacerKt
import minified.androidx.compose.material3.ButtonDefaults
import minified.androidx.compose.material3.CardKt
import minified.androidx.compose.material3.ColorSchemeKt
import minified.androidx.compose.material3.ProgressIndicatorKt
import minified.androidx.compose.material3.TextKt
import minified.androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import minified.androidx.compose.runtime.Updater
import minified.androidx.compose.runtime.internal.Expect_jvmKt
import minified.androidx.compose.ui.AbsoluteAlignment
import minified.androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import minified.androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import minified.androidx.compose.ui.graphics.vector.`ImageVector$Builder`
import minified.androidx.compose.ui.graphics.vector.`PathNode$RelativeMoveTo`
import minified.androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.tracing.Trace
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.IdTokenClaims
import com.bellaria.ocpos.reports.data.CardResult
import com.bellaria.ocpos.reports.data.CardTransaction
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.compiled.PickersKt
import com.bellaria.ocpos.reports.ui.settings.SettingsScreenKt
import com.bellaria.ocpos.reports.ui.settings.SignOutDialogToggle
import com.bellaria.ocpos.reports.ui.settings.TenantCardContent
import com.bellaria.ocpos.reports.compiled.ThemeKt
import com.bellaria.ocpos.reports.compiled.AppUpdateCardKt
import com.bellaria.ocpos.reports.util.FormatKt
import com.bellaria.ocpos.reports.util.Tone
import minified.kotlin.math.MathKt
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`
import minified.okhttp3.`Headers$Builder`
import com.bellaria.ocpos.reports.compiled.CardsScreenKt
import minified.androidx.compose.material3.copy_jRlVdoo
import minified.androidx.compose.runtime.createNode
import minified.androidx.compose.runtime.currentCompositionLocalScope
import minified.androidx.compose.runtime.end
import minified.androidx.compose.runtime.shouldExecute

/**
 * The receiver is used as PaddingValues by ids 1 and above and ignored by id 0. The second
 * argument must be the GapComposer and the third the Int change flags, or the casts below throw
 * ClassCastException.
 */
class CardsScreenLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke: 0 is the list footer, 1 is the detail list, and every other
     * value falls through to the account page.
     */
    private val id: Byte
    /**
     * The five slots are untyped and are cast back in invoke to the types each branch expects, so
     * a constructor call must put values of those types in the matching positions.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?

    constructor(
        map: Map<*, *>?,
        list: ArrayList<*>?,
        state: State<*>?,
        model: CardsViewModel?,
        state1: State<*>?
    ) {
        // This constructor always builds the footer variant, which reads a page-size map, the
        // loaded rows, a State holding a CardResult, the view model and a State holding a
        // MoreState.
        this.id = 0
        this.first = map
        this.second = list
        this.third = state
        this.fourth = model
        this.fifth = state1
    }

    /**
     * Used for the id 1 and fallback variants, where the fifth slot holds a callback (onClose or
     * onBack). Passing id 0 here also works, but only if the slots carry the footer's types.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        function: Function0<*>?,
        id: Byte
    ) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        // Sentinel returned by rememberedValue when a slot has never been written. Comparing
        // against it lets each remembered lambda be created on first composition without a
        // separate flag.
        val emptyMarker = `Composer$Companion`.Empty
        when (id.toInt()) {
            // Footer variant. The row count shown comes from the page-size map when it has an
            // entry for the current result's key, and from the loaded list otherwise.
            0 -> {
                val pageSizes = this.first as Map<Any?, Any?>?
                val loaded = this.second as ArrayList<*>
                val totalTxns = this.third as State<*>
                val viewModel = this.fourth as CardsViewModel
                val moreState = this.fifth as State<*>
                val composer = composerArg as GapComposer
                val flags = changed as Int
                // Worked case: flags 16 gives 16 & 0x11 = 16, so the second argument is false;
                // flags 17 gives 17 & 0x11 = 17, which differs from 16, so it is true. When the
                // composer declines, the else branch skips the whole group.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A missing map, a missing key or a null entry all fall back to loaded.size. A
                    // non-Int value in the map throws on the cast, as does a State value that is
                    // not a CardResult.
                    val total = pageSizes?.get((totalTxns.value as CardResult).key) as Int? ?: loaded.size
                    val modifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    // The Column's measure policy stacks children from the top and centers them
                    // horizontally.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top, `Alignment$Companion`.CenterHorizontally, composer, 48
                    )
                    // Captures the hash, the local scope and the materialized modifier before the
                    // node is started, so the same values can be written into the node right after
                    // it is created or reused.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localScope = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // Creates a layout node on first insertion and reuses the existing one on
                    // recomposition. The Updater calls that follow apply only the properties that
                    // differ from what the node already holds.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode()
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, localScope, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // The three states are checked in order, so loading wins over an error, and
                    // the cursor effect is considered only when neither applies.
                    if ((moreState.value as MoreState).loading) {
                        composer.startReplaceGroup(1041830436)
                        // A 24 dp square with 2 dp padding leaves a 20 dp spinner, with the
                        // indicator's other arguments left at their defaults.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            SpacerKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(Modifier, 24.0f), 2.0f),
                            0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62
                        )
                        composer.end(false)
                    } else if ((moreState.value as MoreState).error != null) {
                        composer.startReplaceGroup(-2062870633)
                        val error = (moreState.value as MoreState).error!!
                        TextKt.Text_Nvy7gAk(
                            error, null, ThemeKt.getExtra(composer).red, Trace.getSp(13), null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 24576, 0, 262122
                        )
                        // The retry callback is a reference to viewModel.loadMore. It is rebuilt
                        // only when a different view model instance arrives, so recomposition with
                        // the same view model reuses the same lambda.
                        val changedInstance = composer.changedInstance(viewModel)
                        var loadMore = composer.rememberedValue()
                        if (changedInstance || loadMore === emptyMarker) {
                            loadMore = LoadMoreReference(
                                0, viewModel, CardsViewModel::class.java, "loadMore", "loadMore()V", 0, 9.toByte()
                            )
                            composer.updateRememberedValue(loadMore)
                        }
                        CardKt.TextButton(
                            loadMore as () -> Unit, null, false, null, null, null,
                            CardsScreenKt.retryLabel, composer, 805306368, 510
                        )
                        composer.end(false)
                    } else {
                        // With no cursor there are no more pages, so no effect is launched. An
                        // empty group is still opened so the end call after the if/else always has
                        // a group to close.
                        if ((moreState.value as MoreState).nextCursor != null) {
                            composer.startReplaceGroup(1041843608)
                            val nextCursor = (moreState.value as MoreState).nextCursor
                            val changedInstance = composer.changedInstance(viewModel)
                            var effect = composer.rememberedValue()
                            if (changedInstance || effect === emptyMarker) {
                                // The effect object is remembered per view model in the same way
                                // as the retry callback. LaunchedEffect then restarts it whenever
                                // nextCursor changes, and not just when the object changes.
                                effect = LoadMoreEffect(viewModel, null, 3.toByte())
                                composer.updateRememberedValue(effect)
                            }
                            // Loads the next page whenever the cursor changes
                            Updater.LaunchedEffect(composer, nextCursor, effect as Function2<Any?, Any?, Any?>)
                        } else {
                            composer.startReplaceGroup(-2068847557)
                        }
                        composer.end(false)
                    }
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 6.0f))
                    // The denominator is the larger of the two counts, so the shown total never
                    // drops below the number of rows already loaded. Example: 50 loaded and a map
                    // entry of 30 shows "Showing 50 of 50"; an entry of 120 shows "Showing 50 of
                    // 120".
                    val s = "Showing " + FormatKt.num(loaded.size) + " of " +
                        FormatKt.num(maxOf(total, loaded.size))
                    TextKt.Text_Nvy7gAk(
                        s, null,
                        composer.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant,
                        Trace.getSp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122
                    )
                    // Passing true closes the Column's reusable node opened above, in addition to
                    // its group.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Detail variant. The transaction, currency code, tone, detail state and close
            // callback feed one remembered LazyColumn content builder.
            1 -> {
                val transaction = this.first as CardTransaction?
                val currencyCode = this.second as String?
                val tone = this.third as Tone
                val state = this.fourth as DetailState?
                val onClose = this.fifth as Function0<*>?
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var flags = changed as Int
                // If the caller has not already said whether the padding changed, the composer
                // compares it itself and records 4 (changed) or 2 (same).
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(values)) 4 else 2
                }
                // Worked case: caller flags 16 with unchanged padding become 18, and 18 & 0x13 =
                // 18, so skipping is allowed. Changed padding gives 20, and 20 & 0x13 = 16, which
                // is not 18, so the body runs.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The padding passed as the receiver is applied inside a modifier that fills
                    // the whole available size, so the list sits clear of whatever the surrounding
                    // layout reserved.
                    val modifier = SpacerKt.padding(SizeKt.FillWholeMaxSize, values)
                    val contentPadding = PaddingValuesImpl(16.0f, 16.0f, 16.0f, 16.0f)
                    val spacing = `Arrangement$SpacedAligned`(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte()))
                    // Uses non-short-circuit or, so every input is compared and stored in its slot
                    // on each pass. The tone is compared by ordinal rather than by instance.
                    val invalid = composer.changedInstance(transaction) or composer.changed(currencyCode) or
                        composer.changed(tone.ordinal) or composer.changedInstance(state) or
                        composer.changed(onClose)
                    var content = composer.rememberedValue()
                    // The content builder is rebuilt only when one of the five inputs changed or
                    // the slot is empty, which keeps the LazyColumn from receiving a new lambda on
                    // every recomposition.
                    if (invalid || content === emptyMarker) {
                        val items = CardDetailItems(
                            state, transaction, currencyCode, tone, onClose
                        )
                        composer.updateRememberedValue(items)
                        content = items
                    }
                    MathKt.LazyColumn(
                        modifier, null, contentPadding, spacing, null, null, false, null,
                        content as Function1<Any?, Unit>, composer, 24960, 490
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Account page variant. The support session, token claims, store context, sign-out
                // dialog state and back callback decide which cards appear.
                val support = this.first as AuthSession.Support?
                var claims = this.second as IdTokenClaims?
                val context = this.third as StoreContext?
                val showSignOut = this.fourth as MutableState<*>?
                val onBack = this.fifth as Function0<*>?
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var flags = changed as Int
                // Same receiver change check as in the detail variant, with the same worked
                // numbers for when the body can be skipped.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(values)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Modifier order matters: the outer padding comes first, then vertical
                    // scrolling, then 16 dp inner padding, so the inner padding scrolls with the
                    // content instead of staying fixed.
                    val modifier = SpacerKt.padding_3ABfNKs(
                        ScrollKt.`scroll$default`(
                            SpacerKt.padding(SizeKt.FillWholeMaxSize, values),
                            ScrollKt.rememberScrollState(composer), true
                        ),
                        16.0f
                    )
                    // Children are spaced 12 dp apart and start-aligned, unlike the footer's
                    // centered column.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())),
                        `Alignment$Companion`.Start, composer, 6
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localScope = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode()
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, localScope, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // A support session shows the admin's claims when it has them
                    if (support != null) {
                        val admin = support.admin
                        if (admin != null) {
                            claims = admin
                        }
                    }
                    // Outlined person icon, built once and cached
                    var personIcon = RectKt._person
                    if (personIcon == null) {
                        // Declares a 24 by 24 viewport on a 24 dp icon, so path coordinates map
                        // one to one onto dp.
                        val builder = `ImageVector$Builder`(
                            "Outlined.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val color = SolidColor(Color.Black)
                        val path = `Headers$Builder`(1.toByte())
                        path.moveTo(12.0f, 6.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                        // The relative move is added straight to the node list rather than through
                        // a builder method, and it must be added at this exact point between the
                        // head and body curves or the outline shifts.
                        val moveDown = `PathNode$RelativeMoveTo`(0.0f, 10.0f)
                        val nodes = path.namesAndValues
                        nodes.add(moveDown)
                        path.curveToRelative(2.7f, 0.0f, 5.8f, 1.29f, 6.0f, 2.0f)
                        path.lineTo(6.0f, 18.0f)
                        path.curveToRelative(0.23f, -0.72f, 3.31f, -2.0f, 6.0f, -2.0f)
                        nodes.add(`PathNode$RelativeMoveTo`(0.0f, -12.0f))
                        path.curveTo(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f)
                        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                        path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
                        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                        path.close()
                        path.moveTo(12.0f, 14.0f)
                        path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                        path.close()
                        // The whole node list, including the manually added moves, becomes one
                        // path filled with solid black.
                        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, nodes, 0, color)
                        personIcon = builder.build()
                        RectKt._person = personIcon
                    }
                    // Always shown. Its content lambda is remembered by the composer and captures
                    // the possibly replaced claims.
                    PickersKt.SectionCard_3f6hBDE(
                        "Account", null, null, personIcon, 0L, null,
                        Expect_jvmKt.rememberComposableLambda(
                            959053295,
                            `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(claims, 11.toByte()), composer
                        ),
                        composer, 1572870, 54
                    )
                    // The Tenant card appears only during a support session. Its content receives
                    // the session and the back callback.
                    if (support != null) {
                        // Both branches open a replace group so that the end call below is
                        // balanced whether or not the card is drawn.
                        composer.startReplaceGroup(-1139961684)
                        PickersKt.SectionCard_3f6hBDE(
                            "Tenant", null, "Viewing as Harborline support",
                            Icons.Outlined.Business, 0L, null,
                            Expect_jvmKt.rememberComposableLambda(
                                1038120948,
                                TenantCardContent(support, onBack, 12.toByte()), composer
                            ),
                            composer, 1573254, 50
                        )
                    } else {
                        composer.startReplaceGroup(-1143399553)
                    }
                    composer.end(false)
                    // The Store card appears only when a store context exists, again with a group
                    // opened in both branches.
                    if (context != null) {
                        composer.startReplaceGroup(-1139523251)
                        PickersKt.SectionCard_3f6hBDE(
                            "Store", null, null, Icons.Outlined.Storefront, 0L, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -174269347,
                                `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(context, 10.toByte()), composer
                            ),
                            composer, 1572870, 54
                        )
                    } else {
                        composer.startReplaceGroup(-1143399553)
                    }
                    composer.end(false)
                    // Outlined info icon, built once and cached
                    var infoIcon = TaskExecutor._info
                    if (infoIcon == null) {
                        val builder = `ImageVector$Builder`(
                            "Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val color = SolidColor(Color.Black)
                        val path = `Headers$Builder`(1.toByte())
                        path.moveTo(11.0f, 7.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.close()
                        path.moveTo(11.0f, 11.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.close()
                        path.moveTo(12.0f, 2.0f)
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 20.0f)
                        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                        path.close()
                        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, path.namesAndValues, 0, color)
                        infoIcon = builder.build()
                        TaskExecutor._info = infoIcon
                    }
                    // The About card is always shown and uses shared content defined elsewhere
                    // rather than a lambda built here.
                    PickersKt.SectionCard_3f6hBDE(
                        "About", null, null, infoIcon, 0L, null,
                        SettingsScreenKt.aboutContent, composer, 1572870, 54
                    )
                    // The update card is always placed between About and the sign-out button.
                    AppUpdateCardKt.AppUpdateCard(null, composer, 0)
                    // The toggle that opens the sign-out dialog is rebuilt only when a different
                    // dialog state object is passed in. It receives the state and does not close
                    // over stale values.
                    val stateChanged = composer.changed(showSignOut)
                    var onSignOutClick = composer.rememberedValue()
                    if (stateChanged || onSignOutClick === emptyMarker) {
                        onSignOutClick = SignOutDialogToggle(showSignOut, 21.toByte())
                        composer.updateRememberedValue(onSignOutClick)
                    }
                    val onSignOut = onSignOutClick as () -> Unit
                    // The button spans the full width and is 50 dp tall.
                    val buttonModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 50.0f)
                    val local = ColorSchemeKt.LocalColorScheme
                    val errorColor = composer.consume(local).error
                    val unspecified = Color.Unspecified
                    // Passing Unspecified to copy keeps the default outlined container and
                    // disabled colors, so only the content color switches to the scheme's error
                    // color.
                    CardKt.OutlinedButton(
                        onSignOut, buttonModifier, false, null,
                        ButtonDefaults.`getDefaultOutlinedButtonColors$material3`(composer.consume(local))
                            .copy_jRlVdoo(unspecified, errorColor, unspecified, unspecified),
                        null, null, SettingsScreenKt.signOutLabel, composer, 805306416, 492
                    )
                    // Closes the scrolling Column node and its group, matching the
                    // startReusableNode call above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/*
 * Drives the app's screens from two observed state flows. RootScreen turns the authentication
 * session state into a splash, tenant picker, error, login or signed-in tree. SignedIn turns the
 * store repository's state into loading, error, store-picker or tabbed views. It starts the
 * repository for the signed-in tenant and stops it when that tenant changes or the tree leaves
 * composition. MainTabs hosts four report tabs whose view models are keyed by tenant, and it opens
 * a bottom sheet to switch stores when there are several. The remaining composables are shared
 * pieces: a spinner, a message with actions, store rows, a support badge and a logo loaded from a
 * URL.
 */
package com.bellaria.ocpos.reports.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.IdTokenClaims
import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.StoresState
import com.bellaria.ocpos.reports.ui.admin.TenantPickerScreen
import com.bellaria.ocpos.reports.ui.admin.TenantPickerViewModel
import com.bellaria.ocpos.reports.ui.cards.CardDetailScreen
import com.bellaria.ocpos.reports.ui.cards.CardsScreen
import com.bellaria.ocpos.reports.ui.cards.CardsViewModel
import com.bellaria.ocpos.reports.ui.login.LoginScreen
import com.bellaria.ocpos.reports.ui.sales.SalesScreen
import com.bellaria.ocpos.reports.ui.sales.SalesViewModel
import com.bellaria.ocpos.reports.ui.settings.SettingsScreen
import com.bellaria.ocpos.reports.ui.summary.SummaryScreen
import com.bellaria.ocpos.reports.ui.summary.SummaryViewModel
import com.bellaria.ocpos.reports.ui.topitems.TopItemsScreen
import com.bellaria.ocpos.reports.ui.topitems.TopItemsViewModel
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.runtime.produceState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image as SkiaImage
import com.bellaria.ocpos.reports.AppGraph

/** Top-level switch over the auth + store-state machine. */
@Composable
fun RootScreen(builder: AppGraph) {
    val auth = builder.session
    val session by auth.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, restore runs once when RootScreen enters composition rather than on each
    // recomposition.
    LaunchedEffect(Unit) { auth.restore() }
    // openTenant and retryOpen run in coroutines from the remembered scope, which is cancelled
    // when RootScreen leaves composition; signOut and back are called directly. The picker's view
    // model is keyed by admin email, so a different admin account gets its own instance. Any state
    // not matched here falls through to LoginScreen, which receives that state.
    when (val s = session) {
        is AuthSession.State.Restoring -> Splash()
        is AuthSession.State.AdminPickTenant -> TenantPickerScreen(
            vm = viewModel(key = "tenants-${s.admin.email}") { TenantPickerViewModel(builder) },
            adminEmail = s.admin.email,
            onPick = { scope.launch { auth.openTenant(it) } },
            onSignOut = { auth.signOut() },
        )
        is AuthSession.State.AdminOpening -> Splash(message = "Opening ${s.tenantName}…")
        is AuthSession.State.AdminOpenFailed -> CenterMessage(
            text = "Couldn't open ${s.tenantName}.\n${s.message}",
            onRetry = { scope.launch { auth.retryOpen(s) } },
            onSignOut = { auth.signOut() },
            alt = { auth.back() },
        )
        is AuthSession.State.SignedIn -> {
            // Rebuild the signed-in tree whenever the tenant or the support tenant changes.
            key(s.claims.tenantId, s.support?.tenantId) {
                // Disposing the old tree runs SignedIn's onDispose, so the store repository is
                // stopped, and the new tree starts it again for the new tenant.
                SignedIn(builder, s.claims, s.support)
            }
        }
        else -> LoginScreen(auth, s)
    }
}

/**
 * Shows settings, store loading and errors, store choice or the tabs for one signed-in tenant, and
 * owns the store repository's lifetime for that tenant.
 */
@Composable
fun SignedIn(builder: AppGraph, claims: IdTokenClaims, support: AuthSession.Support?) {
    // A claim without a tenant id is passed on as an empty string. That value starts the
    // repository and keys the view models in MainTabs.
    val tenantId = claims.tenantId ?: ""
    val auth = builder.session
    val repo = builder.stores
    // When tenantId changes, the effect first disposes, calling stop, and then calls start with
    // the new id; leaving composition calls stop alone.
    DisposableEffect(tenantId) {
        repo.start(tenantId)
        onDispose { repo.stop() }
    }
    val storesState by repo.state.collectAsStateWithLifecycle()
    // rememberSaveable keeps the settings flag across configuration changes, so an open settings
    // screen stays open.
    var showingSettings by rememberSaveable { mutableStateOf(false) }
    val signOut: () -> Unit = { showingSettings = false; auth.signOut() }
    // guard exists only in support mode and leaves support through exitSupport. Passing it as alt
    // makes the Back button appear in CenterMessage and routes StorePickerScreen's sign-out action
    // to it.
    val guard: (() -> Unit)? = if (support != null) {
        { showingSettings = false; auth.exitSupport() }
    } else null

    // Settings is checked before the store state, so it can be shown while stores are loading or
    // have failed; the tenant given to it is null unless the state is Ready.
    if (showingSettings) {
        val tenant = (storesState as? StoresState.Ready)?.current
        SettingsScreen(claims, support, tenant, { showingSettings = false }, signOut, guard)
        // The early return skips the store-state views while settings is up; closing it clears the
        // flag and recomposes into them.
        return
    }

    // Empty and Failed both offer Retry through repo.retry, a store chosen in NeedsPick goes to
    // repo.select, and only Ready reaches the tabs.
    when (val st = storesState) {
        is StoresState.Loading -> Splash()
        is StoresState.Failed -> CenterMessage(
            text = st.message,
            onRetry = { repo.retry() },
            onSignOut = signOut,
            alt = guard,
        )
        is StoresState.Empty -> CenterMessage(
            text = "No stores yet.",
            onRetry = { repo.retry() },
            onSignOut = signOut,
            alt = guard,
        )
        is StoresState.NeedsPick -> StorePickerScreen(
            stores = st.stores,
            support = support,
            onPick = repo::select,
            onSignOut = signOut,
            alt = guard,
        )
        is StoresState.Ready -> MainTabs(builder, st, support, tenantId, { showingSettings = true })
    }
}

/**
 * Hosts the four report tabs for the current store and a store-switching sheet when there are
 * several stores. A full-screen card detail takes over whenever the cards view model has one open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTabs(
    builder: AppGraph,
    ready: StoresState.Ready,
    support: AuthSession.Support?,
    selfTenantId: String,
    onSettings: () -> Unit,
) {
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // The sheet flag is kept as a MutableState object so the same state can be handed to
    // MainTabsStoreItem below; `sheet` reads and writes that same object.
    val sheetOpen = rememberSaveable { mutableStateOf(false) }
    var sheet by sheetOpen

    // View models are keyed by the signed-in tenant id, not by the current store. Switching stores
    // within a tenant reuses the same four instances, while another tenant gets its own.
    val svm: SummaryViewModel = viewModel(key = "summary-$selfTenantId") { SummaryViewModel(builder) }
    val selvm: SalesViewModel = viewModel(key = "sales-$selfTenantId") { SalesViewModel(builder) }
    val tvm: TopItemsViewModel = viewModel(key = "top-$selfTenantId") { TopItemsViewModel(builder) }
    val cvm: CardsViewModel = viewModel(key = "cards-$selfTenantId") { CardsViewModel(builder) }
    val detail by cvm.detail.collectAsStateWithLifecycle()
    val tenant = ready.current
    // With a single store the title is plain text; only with two or more does it become a button
    // that opens the sheet.
    val isMulti = ready.stores.size > 1

    // While a card detail is open, the early return replaces the whole scaffold and skips the
    // sheet; closeDetail and retryDetail are handed straight to CardDetailScreen.
    detail?.let { d ->
        CardDetailScreen(d, cvm::closeDetail, cvm::retryDetail)
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        if (isMulti) {
                            TextButton(onClick = { sheet = true }) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(tenant.name, fontWeight = FontWeight.Bold, maxLines = 1)
                                    Icon(Icons.Filled.ArrowDropDown, null)
                                }
                            }
                        } else Text(tenant.name, fontWeight = FontWeight.Bold, maxLines = 1)
                        // In support mode a badge with the store name appears under the title.
                        if (support != null) SupportLabel(tenant.name)
                    }
                },
                actions = { TextButton(onClick = onSettings) { Text("Settings") } },
            )
        },
        bottomBar = {
            NavigationBar {
                // Tab indexes 0 to 3 map to Summary, Sales, Top items and Cards in the when block
                // below, so changing an index here means changing it there too.
                NavigationBarItem(selected = tab == 0, onClick = { tab = 0 },
                    icon = { Icon(Icons.Filled.Dashboard, null) }, label = { Text("Summary") })
                NavigationBarItem(selected = tab == 1, onClick = { tab = 1 },
                    icon = { Icon(Icons.Filled.BarChart, null) }, label = { Text("Sales") })
                NavigationBarItem(selected = tab == 2, onClick = { tab = 2 },
                    icon = { Icon(Icons.Filled.Star, null) }, label = { Text("Top items") })
                NavigationBarItem(selected = tab == 3, onClick = { tab = 3 },
                    icon = { Icon(Icons.Filled.Wallet, null) }, label = { Text("Cards") })
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        Box(Modifier.padding(inner)) {
            // Only the selected tab's screen is composed, while all four view models stay obtained
            // above; only SummaryScreen is given the current store. Any index other than 0, 1 or 2
            // shows Cards: for example, tab = 3 falls to else and renders CardsScreen.
            when (tab) {
                0 -> SummaryScreen(svm, tenant)
                1 -> SalesScreen(selvm)
                2 -> TopItemsScreen(tvm)
                else -> CardsScreen(cvm)
            }
        }
    }

    if (sheet) {
        // A swipe down or a tap outside the sheet clears the flag, which removes the sheet on the
        // next composition.
        ModalBottomSheet(onDismissRequest = { sheet = false }) {
            // A row selects its store through the repository; the sheet closes right after.
            StoreSheetContent(ready, MainTabsStoreItem(ready.stores, tenant, sheetOpen, builder))
        }
    }
}

/**
 * Shows a full-screen spinner on the theme background, with an optional centred message 16 dp
 * below it.
 */
@Composable
fun Splash(message: String? = null) {
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        if (message != null) { Spacer(Modifier.height(16.dp)); Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center) }
    }
}

/**
 * Shows a full-screen message whose Retry and Sign out buttons are always present; the caller
 * decides what each one does.
 */
@Composable
fun CenterMessage(text: String, onRetry: () -> Unit, onSignOut: () -> Unit, alt: (() -> Unit)?) {
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetry) { Text("Retry") }
        // alt goes back (to the tenant picker) and is shown only when non-null.
        if (alt != null) TextButton(onClick = alt) { Text("Back") }
        TextButton(onClick = onSignOut) { Text("Sign out") }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorePickerScreen(
    stores: List<Store>,
    support: AuthSession.Support?,
    onPick: (Store) -> Unit,
    onSignOut: () -> Unit,
    alt: (() -> Unit)?,
) {
    // In support mode the Sign out action calls alt rather than onSignOut; coming from SignedIn,
    // that is the guard that exits support instead of ending the session.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Choose a store", fontWeight = FontWeight.Bold) },
            actions = { TextButton(onClick = { if (support != null) alt!!() else onSignOut() }) { Text("Sign out") } },
        )
    }) { p ->
        Column(Modifier.padding(p).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("Pick the store whose reports you want to view. You can switch any time.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            // No store is chosen yet in this state, so every row is drawn unselected; a tap passes
            // that row's store to onPick.
            stores.forEach { st -> StoreRow(st, selected = false, onClick = { onPick(st) }) }
        }
    }
}

/**
 * A tappable card for one store. Selected rows get the primary container colour, a "Current store"
 * caption and a check mark.
 */
@Composable
fun StoreRow(st: Store, selected: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainer,
        shadowElevation = 1.dp,
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            val logo = st.logoUrl
            // Without a logo URL, a 36 dp circle shows the store's avatar letter. BrandMark uses
            // the same size and shape, so rows line up either way.
            if (logo != null) BrandMark(logo)
            else Box(Modifier.size(36.dp).background(MaterialTheme.colorScheme.surfaceVariant, CircleShape), contentAlignment = Alignment.Center) {
                Text(st.avatarLetter, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
            // The weight lets the name column take the remaining width, which pushes the check
            // icon to the row's end.
            Column(Modifier.weight(1f)) {
                Text(st.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                if (selected) Text("Current store", color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelSmall)
            }
            if (selected) Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
        }
    }
}

/**
 * A pill badge reading Support, followed by the store name cut to one line with an ellipsis.
 */
@Composable
fun SupportLabel(storeName: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // RoundedCornerShape(50) rounds each corner by 50 percent of the shape's size, giving a
        // full pill whatever the text length.
        Text(
            "Support",
            Modifier.background(MaterialTheme.colorScheme.primary, RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            storeName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/** The store switcher in the title's sheet: one row per store, the current one marked. */
@Composable
internal fun StoreSheetContent(ready: StoresState.Ready, rows: MainTabsStoreItem) {
    Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        Text("Switch store", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // One item per store, by index, with rows.content drawing each one; the count here
            // must match the list the rows were built from, and MainTabs passes ready.stores to
            // both.
            items(ready.stores.size, itemContent = rows.content)
        }
    }
}

/** The store's logo, loaded from [logoUrl], in the same circle as the letter mark. */
@Composable
fun BrandMark(logoUrl: String) {
    // The logo starts as null and reloads whenever logoUrl changes. The download and decode run on
    // the IO dispatcher, off the main thread.
    val logo by produceState<ImageBitmap?>(null, logoUrl) {
        value = withContext(Dispatchers.IO) {
            // runCatching turns any failure into null, such as a malformed URL, a network error or
            // bytes Skia cannot decode.
            runCatching { SkiaImage.makeFromEncoded(URL(logoUrl).readBytes()).toComposeImageBitmap() }.getOrNull()
        }
    }
    Box(Modifier.size(36.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)) {
        // Until the bitmap arrives, or if loading failed, only the empty circle background shows;
        // a loaded image is cropped to fill the circle.
        logo?.let { Image(it, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
    }
}

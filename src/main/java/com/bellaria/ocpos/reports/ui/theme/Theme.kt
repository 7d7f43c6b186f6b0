/*
 * ReportsTheme picks the light or dark Material scheme and a matching ExtraColors set, then
 * publishes that set through LocalExtraColors. Extra reads the set back as Compose colours. Each
 * colour is stored as raw Long bits made by raw(), and Extra rebuilds it by reinterpreting those
 * bits as ULong, so the colour comes back unchanged. Palette is fixed and ignores the theme.
 */
package com.bellaria.ocpos.reports.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** An sRGB colour as the raw Color bits [ExtraColors] keeps. */
private fun raw(argb: Long): Long = Color(argb).value.toLong()

// Order: green, red, orange, amber, gray, amberBg, failedRowBg, gold, silver, bronze, divider, card.
private val LightExtra = ExtraColors(
    raw(0xFF16A34A), raw(0xFFDC2626), raw(0xFFEA580C), raw(0xFFF59E0B), raw(0xFF64748B), raw(0xFFFEF3C7),
    raw(0xFFFEE2E2), raw(0xFFEAB308), raw(0xFFCBD5E1), raw(0xFFB45309), raw(0xFFE2E8F0), raw(0xFFFFFFFF),
)
/**
 * Keeps the light set's field order. Gold, silver and bronze hold the same values in both sets.
 */
private val DarkExtra = ExtraColors(
    raw(0xFF4ADE80), raw(0xFFF87171), raw(0xFFFB923C), raw(0xFFFBBF24), raw(0xFF94A3B8), raw(0xFF422006),
    raw(0xFF450A0A), raw(0xFFEAB308), raw(0xFFCBD5E1), raw(0xFFB45309), raw(0xFF334155), raw(0xFF1C1B1F),
)

/**
 * Readers outside any ReportsTheme get the light set. As a static local, providing a different set
 * recomposes the whole provided subtree, not just the readers.
 */
val LocalExtraColors = staticCompositionLocalOf { LightExtra }

@Composable
fun ReportsTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // One darkTheme flag drives both the extra colours and the Material defaults, so they always
    // switch together.
    CompositionLocalProvider(LocalExtraColors provides if (darkTheme) DarkExtra else LightExtra) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
            content = content,
        )
    }
}

/** The theme's [ExtraColors] as Compose colours. */
object Extra {
    private fun color(raw: Long) = Color(raw.toULong())
    /**
     * Each getter reads the composition local, so it must be called from a composable and follows
     * the nearest provided set. Only eight of the twelve stored colours are reachable here.
     */
    val green: Color @Composable get() = color(LocalExtraColors.current.green)
    val red: Color @Composable get() = color(LocalExtraColors.current.red)
    val orange: Color @Composable get() = color(LocalExtraColors.current.orange)
    val gold: Color @Composable get() = color(LocalExtraColors.current.gold)
    val silver: Color @Composable get() = color(LocalExtraColors.current.silver)
    val bronze: Color @Composable get() = color(LocalExtraColors.current.bronze)
    val divider: Color @Composable get() = color(LocalExtraColors.current.divider)
    val card: Color @Composable get() = color(LocalExtraColors.current.card)
}

/**
 * Returns the Extra object itself; the lookup happens in its getters.
 */
val extra: Extra @Composable get() = Extra

/** Donut slice colours, in order. */
val Palette: List<Color> = listOf(
    Color(0xFF3B82F6), Color(0xFF22C55E), Color(0xFFF59E0B), Color(0xFFEC4899),
    Color(0xFF6366F1), Color(0xFFF97316), Color(0xFF14B8A6), Color(0xFF8B5CF6),
)

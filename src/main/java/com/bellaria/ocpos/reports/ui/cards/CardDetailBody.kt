/*
 * Shows one JSON response as a collapsible card. The header holds a title, a subtitle and a toggle
 * button. Below it is one of three states: the subtitle again when there is no body, the
 * pretty-printed JSON when expanded, or a hint when collapsed. The open flag is local state that
 * starts collapsed.
 */
package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellaria.ocpos.reports.data.pretty
import com.bellaria.ocpos.reports.ui.components.BrandCard

import kotlinx.serialization.json.JsonElement

@Composable
fun RawBlock(title: String, body: JsonElement?, subtitle: String) {
    // `remember` keeps the flag across recompositions, but the flag resets to collapsed when the
    // block re-enters composition.
    var open by remember { mutableStateOf(false) }
    // Zero card padding lets the header row and JSON text set their own insets.
    BrandCard(padding = 0.dp) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The button flips the flag even without a body. The null check below comes first, so
            // only the button label changes then.
            OutlinedButton(onClick = { open = !open }) { Text(if (open) "Hide" else "Show JSON") }
        }
        when {
            // A missing body is tested before the open flag and shows the subtitle in muted text.
            body == null -> Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            // `pretty` encodes the element through the `JsonElement` serializer. The background is
            // applied before `horizontalScroll`, so it stays fixed while long lines scroll rather
            // than wrap. The inner padding then scrolls with the text.
            open -> Text(pretty.encodeToString(JsonElement.serializer(), body),
                fontFamily = FontFamily.Monospace, fontSize = 11.sp, lineHeight = 15.sp,
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(10.dp))
                    .horizontalScroll(rememberScrollState()).padding(10.dp))
            else -> Text("Tap to show the raw JSON.", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}

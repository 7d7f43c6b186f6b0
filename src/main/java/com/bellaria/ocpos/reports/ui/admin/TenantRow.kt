/*
 * Draws one tappable tenant card: a full-width rounded Surface whose whole area calls onClick. Its
 * content is a lambda built from 2, the tenant, and whether its status equals ACTIVE in any letter
 * case.
 */
package com.bellaria.ocpos.reports.ui.admin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.CoreTextFieldKtExternalSyntheticLambda7
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.data.Tenant

/** One tenant in the picker: the compiled tenant row (classId 2), greyed with its status when not active. */
@Composable
fun TenantRow(tenant: Tenant, onClick: () -> Unit) {
    // The cast to a composable lets the Surface invoke it as its content.
    @Suppress("UNCHECKED_CAST")
    val body = CoreTextFieldKtExternalSyntheticLambda7(2, tenant, tenant.status.equals("ACTIVE", ignoreCase = true))
        as @Composable () -> Unit
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        shadowElevation = 1.dp,
    ) { body() }
}

/*
 * Holds one tenant's id, name, status string and optional business type.
 */
package com.bellaria.ocpos.reports.data

data class Tenant(
    val id: String,
    val name: String,
    val status: String,
    val businessType: String?,
)

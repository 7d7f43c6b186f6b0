/*
 * Bundles an email and password with an optional tenant name.
 */
package com.bellaria.ocpos.reports.data

data class SupportCredentials(
    val email: String,
    val password: String,
    val tenantName: String?,
)

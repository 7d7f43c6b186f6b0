package com.bellaria.ocpos.reports.data

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings (last store per tenant, saved report periods), in private SharedPreferences. */
class SecureStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("ocpos_reports", Context.MODE_PRIVATE)

    fun getLastStoreId(tenantId: String): String? = prefs.getString("lastStore.$tenantId", null)

    fun setLastStoreId(tenantId: String, storeId: String) {
        prefs.edit().putString("lastStore.$tenantId", storeId).apply()
    }
}

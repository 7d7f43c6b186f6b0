package com.bellaria.ocpos.reports

import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.data.ReportsApi
import com.bellaria.ocpos.reports.data.SecureStore
import com.bellaria.ocpos.reports.data.StoreRepository
import okhttp3.OkHttpClient

/** The app-wide object graph, filled in by [ReportsApp.onCreate] in the order given there. */
class AppGraph {
    lateinit var http: OkHttpClient
    lateinit var secureStore: SecureStore
    lateinit var session: AuthSession
    lateinit var api: ReportsApi
    lateinit var stores: StoreRepository
}

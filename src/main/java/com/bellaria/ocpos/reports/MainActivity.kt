package com.bellaria.ocpos.reports

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.bellaria.ocpos.reports.ui.main.RootScreen
import com.bellaria.ocpos.reports.ui.theme.ReportsTheme

/** The launcher activity: the themed root screen over the app's object graph. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = (application as ReportsApp).graph
        setContent { ReportsTheme(false) { RootScreen(graph) } }
    }
}

package com.bellaria.ocpos.reports.ui.main

import androidx.compose.runtime.MutableIntState

/** onClick of a bottom-bar item: stores its tab index `f$0` in the selected-tab state `f$1`. */
class `MainScreensKt$$ExternalSyntheticLambda47`(
    @JvmField val `f$0`: Int,
    @JvmField val `f$1`: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        `f$1`.intValue = `f$0`
    }
}

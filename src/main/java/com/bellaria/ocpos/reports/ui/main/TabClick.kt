package com.bellaria.ocpos.reports.ui.main

import androidx.compose.runtime.MutableIntState

/** onClick of a bottom-bar item: stores its tab [index] in the [selected] tab state. */
class TabClick(
    @JvmField val index: Int,
    @JvmField val selected: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        selected.intValue = index
    }
}

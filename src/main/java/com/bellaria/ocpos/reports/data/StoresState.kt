/*
 * Holds the five exclusive states of loading and choosing a store.
 */
package com.bellaria.ocpos.reports.data

sealed interface StoresState {
    data object Loading : StoresState
    data object Empty : StoresState
    data class NeedsPick(val stores: List<Store>) : StoresState
    /**
     * Only Ready pairs the store list with a StoreContext.
     */
    data class Ready(val stores: List<Store>, val current: StoreContext) : StoresState
    data class Failed(val message: String) : StoresState
}

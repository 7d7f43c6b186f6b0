package com.bellaria.ocpos.reports.ui.components

/**
 * Loading state of a value: still loading, ready with its data, or failed with a message.
 */
sealed interface Load {
    data object Loading : Load
    /**
     * Data may be null, so Ready(null) still differs from Loading.
     */
    data class Ready(val data: Any?) : Load
    data class Failed(val message: String) : Load
}

package com.bellaria.ocpos.reports.ui.components

/**
 * Loading state of a value: still loading, ready with its data, or failed with a message.
 */
sealed interface Load<out T> {
    data object Loading : Load<Nothing>
    /**
     * Data may be null, so Ready(null) still differs from Loading.
     */
    data class Ready<out T>(val data: T) : Load<T>
    data class Failed(val message: String) : Load<Nothing>
}

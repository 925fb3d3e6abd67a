/*
 * Sealed wrapper for loading, success or error, carrying optional data and a Throwable, with data
 * kept alongside an error.
 */
package com.jalrizo.presentation.model

sealed class UiState<out T>(val data: T? = null, val error: Throwable? = null) {
    class Loading<out T>(data: T? = null) : UiState<T>(data)
    class Success<out T>(data: T) : UiState<T>(data)
    class Error<out T>(throwable: Throwable, data: T? = null) : UiState<T>(data, throwable)

    override fun toString(): String {
        /**
         * No else branch is needed since the sealed class has exactly these three subclasses.
         */
        return when (this) {
            is Loading -> "Loading[data=$data]"
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=${error?.localizedMessage}]"
        }
    }
}

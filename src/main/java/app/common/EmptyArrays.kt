package app.common

import kotlin.coroutines.Continuation

/**
 * Shared zero-length array of continuations.
 */
object EmptyArrays {
    /**
     * Zero-length, so a single shared instance has no elements to alter.
     */
    @JvmField
    val EMPTY: Array<Continuation<*>> = arrayOf()
}

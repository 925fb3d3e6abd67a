package app.common

import fc.s_2

/**
 * Marker object that stands in for a null value.
 */
object Sentinels {
    @JvmField
    val NULL_VALUE: s_2 = s_2("NULL")
}

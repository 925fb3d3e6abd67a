/*
 * Orders SKUs by price from the digits of its price string.
 */
package app.sheet

import com.android.billingclient.api.SkuDetails

class PriceComparator : Comparator<SkuDetails> {
    override fun compare(first: SkuDetails, second: SkuDetails): Int {
        // Non-digits are dropped, so "$1.99" becomes 199; a price with no digits throws
        // NumberFormatException.
        val one = first.price.filter { it.isDigit() }.toInt()
        val two = second.price.filter { it.isDigit() }.toInt()
        return one.compareTo(two)
    }
}

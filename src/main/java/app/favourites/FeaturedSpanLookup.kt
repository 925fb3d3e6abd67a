/*
 * Makes grid positions 10, 21, 32 and so on span two columns; every other position spans one.
 */
package app.favourites

import androidx.recyclerview.widget.GridLayoutManager

class FeaturedSpanLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if ((position + 1) % 11 == 0) {
            2
        } else 1
    }
}

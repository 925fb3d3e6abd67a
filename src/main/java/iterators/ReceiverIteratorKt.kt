package iterators

/**
 * Returns an iterator over the elements of this source.
 */
inline fun <T> IndexedSource<T>.iterator(): Iterator<T> = object : Iterator<T> {

    private var index = 0

    // size() is called on every check, so the current size of the source is always used.
    override fun hasNext(): Boolean = index < size()

    override fun next(): T = get(index++)

}

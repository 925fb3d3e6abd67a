/*
 * Copies a collection into an array by following its iterator and treating size only as a first
 * guess. If the iterator yields more elements, the array grows by half; if it yields fewer, the
 * result is trimmed. The second overload fills the caller's array when it is big enough, and
 * otherwise makes a new array of the same component type.
 */
package collections

public object CollectionArrays {
  /**
   * One shared empty array is returned whenever there is nothing to copy.
   */
  private val EMPTY = arrayOf<Any?>()

  fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if(size == 0) {
      return EMPTY
    }

    val iterator = iterator()
    if(!iterator.hasNext()) {
      return EMPTY
    }

    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
      result[i++] = iterator.next()
      if(i >= result.size) {
        if(!iterator.hasNext()) {
          break
        }
        // Grow by half, capped just below Int.MAX_VALUE
        var newSize = (i * 3 + 1) ushr 1
        // Example: i = 10 gives (31 ushr 1) = 15. newSize is only ≤ i when i*3+1 overflows; the
        // size then jumps to the cap, or the method throws once the cap is reached.
        if(newSize <= i) {
          if(i >= 2147483645) {
            throw OutOfMemoryError()
          }
          newSize = 2147483645
        }
        result = result.copyOf(newSize)
      } else {
        if(!iterator.hasNext()) {
          result = result.copyOf(i)
          break
        }
      }
    }
    return result
  }

  fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if(size == 0) {
      if(array.isNotEmpty()) {
        array[0] = null
      }
      return array
    }

    val iterator = iterator()
    if(!iterator.hasNext()) {
      if(array.isNotEmpty()) {
        array[0] = null
      }
      return array
    }

    var result = (if(size <= array.size) {
      array
    } else {
      java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
    }) as Array<Any?>
    var i = 0
    while (true) {
      result[i++] = iterator.next()
      if(i >= result.size) {
        if(!iterator.hasNext()) {
          break
        }
        // Grow by half, capped just below Int.MAX_VALUE
        var newSize = (i * 3 + 1) ushr 1
        if(newSize <= i) {
          if(i >= 2147483645) {
            throw OutOfMemoryError()
          }
          newSize = 2147483645
        }
        result = result.copyOf(newSize)
      } else {
        if(!iterator.hasNext()) {
          result = if(result === array) {
            // When the caller's array had spare room, a null is written just after the last copied
            // element and that same array is returned.
            array[i] = null

            return array
          } else {
            result.copyOf(i)
          }
          break
        }
      }
    }
    return result
  }
}

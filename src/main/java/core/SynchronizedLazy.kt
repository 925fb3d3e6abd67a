/*
 * Computes a value on first access and caches it, using double-checked locking on the instance
 * itself. The initializer runs once across threads unless it throws, in which case _value stays
 * unset and the next access tries again.
 */
package core

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile ensures the unlocked read sees a fully published value.
     */
    @Volatile private var _value: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Checks the sentinel first, so printing never triggers initialization.
     */
    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

}

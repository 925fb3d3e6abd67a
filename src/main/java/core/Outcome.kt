package core

import java.io.Serializable

/**
 * Holds either a value of type [T] or a [Failure] with an exception.
 */
@JvmInline
        public value class Outcome<out T> @PublishedApi internal constructor(
        @PublishedApi
        internal val value: Any?
    ) : Serializable {

        /**
         * Returns the exception held by a [Failure], or `null` for any other value.
         */
        public fun exceptionOrNull(): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }

        /**
         * Represents failure of running a computation.
         * @property [exception] the exception that caused the computation to fail.
         */
        public class Failure(
            @JvmField
            public val exception: Throwable
        ) : Serializable {
            override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
            override fun hashCode(): Int = exception.hashCode()
            override fun toString(): String = "Failure($exception)"
        }
    }

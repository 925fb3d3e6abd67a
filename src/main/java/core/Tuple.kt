package core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Two tuples are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 */
public class Tuple<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * Returns string representation of the [Tuple] including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"

    public override fun equals(other: Any?): Boolean =
        this === other || other is Tuple<*, *> && first == other.first && second == other.second

    public override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}

/*
 * Declares a type with result parameter R that reports an integer arity.
 */
package collections

interface ArityFunction<R : Any?> {

    val arity: Int
}

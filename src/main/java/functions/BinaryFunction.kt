/*
 * Two-argument callable, invoked with plain call syntax through operator invoke.
 */
package functions

interface BinaryFunction<P1, P2, out R> {

    operator fun invoke(p1: P1, p2: P2): R
}

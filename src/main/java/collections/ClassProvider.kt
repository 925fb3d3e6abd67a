/*
 * Makes implementers expose a Java Class object through javaClass.
 */
package collections

interface ClassProvider {
    val javaClass: Class<*>
}

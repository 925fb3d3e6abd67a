/*
 * Produces nextInt2 from whichever java.util.Random the subclass returns through random.
 */
package random

import java.util.Random

internal abstract class RandomSourceBase : IntSource() {
    override fun nextInt2() = random.nextInt()

    abstract val random: Random
}

/*
 * Uses ThreadLocalRandom.current on every access, so each calling thread draws from its own
 * generator.
 */
package threadlocal

import random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSourceBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}

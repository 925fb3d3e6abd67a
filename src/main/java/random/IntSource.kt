package random

import java.io.Serializable

/**
 * Source of ints. Its companion object is itself a serializable default instance.
 */
internal abstract class IntSource {
    abstract fun nextInt2(): Int

    /** The default source, delegating to [PLATFORM]. */
    companion object SerializableIntSource : IntSource(), Serializable {
        /** The default platform-specific source of the randomness. */
        val PLATFORM: IntSource = ob.b_2.a.b()

        override fun nextInt2() = PLATFORM.nextInt2()
    }
}

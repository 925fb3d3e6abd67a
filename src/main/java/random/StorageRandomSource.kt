/*
 * Gets its Random from ImplStorage.get on every access instead of keeping a reference.
 */
package random

import java.util.Random

internal class StorageRandomSource : RandomSourceBase() {
    private val implStorage = ImplStorage()

    override val random: Random
        get() = implStorage.get()
}

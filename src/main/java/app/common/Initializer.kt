package app.common

/**
 * The start-up hook PreviewBottomSheet calls when it is made; nothing needs setting up first.
 */
object Initializer {
    fun initialize() {}
}

package app.util

/**
 * The start-up hook the ad-row template adapters call when they are made; nothing needs setting
 * up first.
 */
object AppSetup {
    fun setup() {}
}

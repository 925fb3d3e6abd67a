package ads

/**
 * The processing screen's interstitial controller. ProcessingActivityViewModel only declares a
 * field of this type and never reads it, so it has no members yet.
 */
class InterAdController

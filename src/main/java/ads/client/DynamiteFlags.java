/*
 * Declares a boolean flag that forces dynamite loading and defaults to false.
 */
package ads.client;

public final class DynamiteFlags {
  public static FlagDefinition<Boolean> DYNAMITE_LOADING_ENABLED =
      FlagDefinition.booleanFlag("gad:force_dynamite_loading_enabled", false);
}

/*
 * Holds the integer format codes 1 through 4 as one shared array.
 */
package ads.client;

public final class ArrayConstants {
  public static final int[] FORMAT_TYPES = new int[]{
      1,
      2,
      3,
      4
  };
}

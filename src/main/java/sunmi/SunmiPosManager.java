/*
 * Static binding state: the connection, whether it is connected and whether it is bound.
 */
package sunmi;

public final class SunmiPosManager {
  public static PosServiceConnection connection;
  public static boolean connected;
  public static boolean bound;
}

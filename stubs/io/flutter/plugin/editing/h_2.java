// Stand-in for Flutter's (obfuscated) method call: L is the method's name, M its arguments.
package io.flutter.plugin.editing;

public final class h_2 {
  public final String L;
  public final Object M;

  public h_2(String method, Object arguments) {
    this.L = method;
    this.M = arguments;
  }
}

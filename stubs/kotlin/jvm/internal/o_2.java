// Stand-in for Kotlin's (obfuscated) mutable holder, here shared by the chunk callbacks of a print.
package kotlin.jvm.internal;

public final class o_2 {
  public boolean element;
}

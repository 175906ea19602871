// Stand-in for zxing's (obfuscated) WriterException.
package K2;

public final class c_2 extends Exception {
  public c_2(Throwable cause) {
    super(cause);
  }
}

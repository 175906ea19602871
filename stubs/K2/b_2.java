// Stand-in for zxing's (obfuscated) encode hint key; hands on to com.google.zxing.EncodeHintType.
package K2;

public enum b_2 {
  CHARACTER_SET,
  MARGIN
}

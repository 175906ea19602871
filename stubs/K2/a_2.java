// Stand-in for zxing's (obfuscated) barcode format; hands on to com.google.zxing.BarcodeFormat.
package K2;

public enum a_2 {
  QR_CODE
}

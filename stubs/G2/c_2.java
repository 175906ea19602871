// Stands in for ML Kit's BarcodeScannerImpl.
package G2;

public class c_2 {
  public boolean closed;

  public void close() {
    closed = true;
  }
}

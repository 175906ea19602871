// Stands in for ML Kit's BarcodeScanner.
package C2;

public interface a_2 {}

// Stand-in for Flutter's (obfuscated) method-channel result: d success, a error, b not implemented.
package r3;

public interface n_2 {
  void d(Object result);

  void a(String errorCode, String errorMessage, Object errorDetails);

  void b();
}

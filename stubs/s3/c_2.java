// Stand-in for Flutter's (obfuscated) binary-messenger reply.
package s3;

public interface c_2<T> {
  void g(T reply);
}

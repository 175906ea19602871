// Stand-in for Flutter's (obfuscated) key-event response: c tells whether the event was handled.
package T1;

public interface b_2 {
  void c(boolean handled);
}

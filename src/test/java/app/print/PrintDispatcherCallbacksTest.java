/*
 * Robolectric tests of PrintDispatcher, whose behaviour is chosen by an int kind and a target
 * object. Each test builds one with a kind and a target, calls one method and checks what reached
 * the target.
 */
package app.print;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import androidx.camera.core.impl.O_2;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class PrintDispatcherCallbacksTest {
  /**
   * Closing image flips closed[0], so a test can see whether the dispatcher closed it.
   */
  private final boolean[] closed = {false};
  private final AutoCloseable image = () -> closed[0] = true;
  /**
   * Completer shared by the o tests.
   */
  private final M.i_2<Object> completer = new M.i_2<>();

  @Test
  public void a16KeepsImage() {
    var zsl = new q.t0_2();
    // Kind 16 keeps a real image and drops the O_2 built from null, so exactly one image ends up
    // in the list.
    new PrintDispatcher(16, zsl).a(new O_2(image));
    new PrintDispatcher(16, zsl).a(new O_2(null));
    assertEquals(List.of(image), List.copyOf(zsl.L.images));
  }

  @Test
  public void a20CountsAndTakesImage() {
    var reader = new x.U_2();
    new PrintDispatcher(20, reader).a(new O_2(image));
    // Kind 20 both counts and stores: M becomes 1, and image is the same object.
    assertEquals(1, reader.M);
    assertSame(image, reader.image);
  }

  @Test
  public void aOtherClosesImage() {
    // Any other kind, here 3, closes the image; the O_2 built from null must not throw.
    new PrintDispatcher(3, null).a(new O_2(image));
    new PrintDispatcher(3, null).a(new O_2(null));
    assertTrue(closed[0]);
  }

  @Test
  public void bothApply() {
    var cameraX = new x.r_2();
    K.e provider = new PrintDispatcher(0, RuntimeEnvironment.getApplication()).apply(cameraX);
    assertSame(cameraX, provider.e);
    // apply(null) answers the j field of the target the dispatcher was built with.
    assertSame(cameraX.j, new PrintDispatcher(0, cameraX).apply((Void) null));
  }

  @Test
  public void bPassesResult() {
    var results = new ArrayList<x.Z_2>();
    new PrintDispatcher(0, (x.x_2) results::add).b(new x.Z_2());
    assertEquals(1, results.size());
  }

  @Test
  public void getCharacteristic() {
    var camera = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(camera).set(CameraCharacteristics.LENS_FACING, 1);
    // LENS_FACING is set to 1 through the shadow, and the dispatcher must read that value back.
    assertEquals(1, new PrintDispatcher(0, new r.p_2(camera)).getCharacteristic(CameraCharacteristics.LENS_FACING));
  }

  @Test
  public void commitContent() {
    var uri = Uri.parse("content://media/1");
    var info = new k3.b_2(new l0.f_2(new InputContentInfo(uri, new ClipDescription("", new String[] {"image/png"}))));
    var view = new View(RuntimeEnvironment.getApplication());
    // With flag 0 and no receive-content listener, nothing takes the content and the call returns
    // false.
    assertFalse(new PrintDispatcher(0, view).commitContent(info, 0, null));
    var got = new ArrayList<ContentInfo>();
    // The listener records the payload and returns null, which tells the view that all content was
    // taken.
    view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> got.add(payload) ? null : payload);
    assertTrue(new PrintDispatcher(0, view).commitContent(info, 1, null));
    assertEquals(uri, got.get(0).getClip().getItemAt(0).getUri());
  }

  @Test
  public void eClosesScanner() {
    var scanner = new G2.c_2();
    new PrintDispatcher(0, scanner).e(new N1.j_2<>());
    assertTrue(scanner.closed);
  }

  @Test
  public void applyRotation() {
    var plain = new H.q_2();
    var mirrored = new H.q_2();
    // Rotation 270 leaves the (90, false) entry at 180 and the (0, true) entry at 90.
    new PrintDispatcher(0, Map.of(new H.c_2(90, false), plain, new H.c_2(0, true), mirrored)).applyRotation(new x.j_2(270));
    assertEquals(180, plain.rotation);
    assertEquals(90, mirrored.rotation);
  }

  @Test
  public void gAnswersKeyEvent() throws Exception {
    var answers = new ArrayList<Boolean>();
    var reply = new PrintDispatcher(0, new PrintDispatcher(0, (T1.b_2) answers::add));
    // A reply with handled true answers true, and a null reply answers false.
    reply.g(new JSONObject().put("handled", true));
    reply.g(null);
    assertEquals(List.of(true, false), answers);
  }

  @Test
  public void o0PassesOutcome() {
    var future = new o2.a_2<Object>();
    new PrintDispatcher(0, future).o(completer);
    // The completer gets the future's value only once the future completes.
    future.complete("done");
    assertEquals("done", completer.getNow(null));
  }

  @Test
  public void o13RunsUpdate() {
    // Kind 13 returns a label and completes the completer at once.
    assertEquals("updateSessionConfigAsync", new PrintDispatcher(13, new q.k_2()).o(completer));
    assertTrue(completer.isDone());
  }

  @Test
  public void o1o2OtherKeepCompleter() {
    var settable = new H.p_2();
    var output = new H.r_2();
    var waiter = new j3.g_2();
    new PrintDispatcher(1, settable).o(completer);
    new PrintDispatcher(2, output).o(completer);
    // Kinds 1, 2 and 9 store the completer on their targets.
    new PrintDispatcher(9, waiter).o(completer);
    assertSame(completer, settable.p);
    assertSame(completer, output.U);
    assertSame(completer, waiter.e);
  }

  @Test
  public void onCallPostsResult() {
    var plugin = new Y0.b_2();
    // Only -1, "timeout" and 40 reach plugin.results, and only after the main looper is idled, so
    // the result is posted rather than delivered at once.
    new PrintDispatcher(0, plugin).onCall(-1, "req", "timeout", 100, 40);
    assertTrue(plugin.results.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(List.of(-1, "timeout", 40)), plugin.results);
  }
}

/*
 * Sends a JSON ticket through print_data_method and compares the bytes PrinterStandIn received
 * with an expected ESC/POS stream. The stream holds a text row, a QR raster in bands, a centred
 * text row and the finishing bytes. The other tests check the replies when the printer reports a
 * state and when no printer is bound.
 */
package escpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {
  private static final String TICKET = "{\"content\":{\"cellsList\":["
      + "{\"cells\":[{\"celltype\":0,\"width\":4,\"showtext\":\"A中文\",\"stringformat1\":0},"
      + "{\"celltype\":0,\"width\":8,\"showtext\":\"ab\",\"stringformat1\":2,\"fontwidth2\":1}]},"
      + "{\"cells\":[{\"celltype\":2,\"showtext\":\"12345678\"}]},"
      + "{\"cells\":[{\"celltype\":4,\"showtext\":\"THANKS\"}]}]}}";

  /**
   * Strings are encoded in GBK, where a CJK character takes two bytes, so the expected text
   * matches the encoded bytes the printer receives. Byte arrays are copied as they are.
   */
  private static void add(ByteArrayOutputStream out, Object... parts) {
    for (Object part : parts) {
      final byte[] bytes = part instanceof String
          ? ((String) part).getBytes(Charset.forName("GBK")) : (byte[]) part;
      out.write(bytes, 0, bytes.length);
    }
  }

  /**
   * Narrows each int to a byte, so values above 127, such as 0xff, come out negative.
   */
  private static byte[] b(int... values) {
    final byte[] bytes = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      bytes[i] = (byte) values[i];
    }
    return bytes;
  }

  @Test
  public void aTicketReachesThePrinterAsEscPos() {
    final AppHost host = AppHost.start(true);
    host.call("print_data_method", TICKET);
    assertEquals(Arrays.asList("result print_data_method success true"), host.events);
    final byte[] got = host.printer.received.toByteArray();

    // The first cell wraps (a wide character takes two columns), the second pads its column.
    final ByteArrayOutputStream text = new ByteArrayOutputStream();
    // Width 4 holds "A中" (one column plus two) but not 文 as well, so the first line ends there.
    // Each cell repeats its leading bytes on the next line.
    add(text, b(27, 50, 27, 97, 0, 29, 33, 0), "A中", b(27, 50, 27, 97, 2, 29, 33, 0), "ab", b(10));
    // On the wrapped line the second cell has no text left and gives only its leading bytes.
    add(text, b(27, 50, 27, 97, 0, 29, 33, 0), "文", b(27, 50, 27, 97, 2, 29, 33, 0), b(10));
    final int qr = text.size();
    assertArrayEquals(text.toByteArray(), Arrays.copyOf(got, qr));

    // QR: no line spacing, centred, 260 rows as GS v 0 bands of 30 rows (33 bytes a row).
    assertArrayEquals(b(27, 51, 0, 27, 97, 1, 29, 118, 48, 0, 33, 0, 30, 0),
        Arrays.copyOfRange(got, qr, qr + 14));
    final int raster = qr + 14;
    assertEquals(0, got[raster + 2]); // the quiet zone is white
    assertEquals((byte) 0xff, got[raster + 20 * 33 + 2]); // the finder pattern is black
    // Each band header is found by its GS v 0 bytes and its 33-byte width. 260 rows make eight
    // bands of 30 rows and a last band of 20.
    int bands = 0;
    for (int i = qr; i < got.length - 8; i++) {
      if (got[i] == 29 && got[i + 1] == 118 && got[i + 2] == 48 && got[i + 4] == 33) {
        assertEquals(++bands < 9 ? 30 : 20, got[i + 6]);
        // The byte right after a band's rows × 33 data bytes must be a line feed, so no band is
        // cut short.
        assertEquals(10, got[i + 8 + got[i + 6] * 33]); // each band holds all its rows
      }
    }
    assertEquals(9, bands);

    // The end of the QR, the type-4 text centred, the finish and a line feed.
    final ByteArrayOutputStream end = new ByteArrayOutputStream();
    add(end, b(10, 27, 97, 0, 10, 27, 97, 1), "THANKS", b(27, 97, 0, 10, 27, 100, 3, 10));
    assertArrayEquals(end.toByteArray(), Arrays.copyOfRange(got, got.length - end.size(), got.length));
    host.destroy();
  }

  @Test
  public void aPrinterNotReadyAnswersItsStateOnce() {
    final AppHost host = AppHost.start(true);
    host.printer.state = 3;
    host.call("print_data_method", TICKET);
    assertEquals(Arrays.asList("result print_data_method error 3 打印失败"), host.events);
    assertEquals(0, host.printer.received.size());
    host.destroy();
  }

  @Test
  public void noPrinterBoundAnswersMinusOne() {
    final AppHost host = AppHost.start(false);
    host.call("check_have_inner_print_method", null);
    assertEquals(Arrays.asList("result check_have_inner_print_method error -1 该设备无打印功能"),
        host.events);
    host.destroy();
  }
}

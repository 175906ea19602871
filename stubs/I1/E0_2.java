// Stand-in for zxing's (obfuscated) writer and bit matrix: encodes through zxing core, 260x260.
package I1;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import java.util.EnumMap;
import java.util.Map;

public final class E0_2 {
  private final BitMatrix matrix;

  private E0_2(BitMatrix matrix) {
    this.matrix = matrix;
  }

  public static E0_2 a(String text, K2.a_2 format, Map<K2.b_2, ?> hints) throws K2.c_2 {
    final Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
    for (Map.Entry<K2.b_2, ?> hint : hints.entrySet()) {
      zxingHints.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
    }
    try {
      return new E0_2(new MultiFormatWriter()
          .encode(text, BarcodeFormat.valueOf(format.name()), 260, 260, zxingHints));
    } catch (WriterException e) {
      throw new K2.c_2(e);
    }
  }

  public boolean a(int x, int y) {
    return matrix.get(x, y);
  }
}

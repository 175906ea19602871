/*
 * An ArrayMap with Object keys and values, adding no members of its own.
 */
package collections;

import androidx.collection.ArrayMap;

public class CompactMap extends ArrayMap<Object, Object> {
}

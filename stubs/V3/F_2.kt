// Stand-in for the obfuscated kotlinx.coroutines dispatchers holder: b is Dispatchers.IO.
package V3

import kotlinx.coroutines.Dispatchers

object F_2 {
    @JvmField
    val b = Dispatchers.IO
}

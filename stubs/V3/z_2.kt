// Stand-in for the obfuscated kotlinx.coroutines builders: a scope on a context and launch.
package V3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pos.PosManager

object z_2 {
    @JvmStatic
    fun a(context: CoroutineContext) = CoroutineScope(context)

    @JvmStatic
    fun i(scope: CoroutineScope, task: suspend (CoroutineScope) -> Unit) = PosManager(scope.launch { task(this) })
}

@file:JvmName("b_2")

package Q1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import y0.t_2

/** Runs the state [action] in [scope], and again each time a StateFlow that it read through X0.a_2.i changes. */
fun b(scope: CoroutineScope, action: (t_2) -> Any?): Job = scope.launch {
    while (true) {
        val reader = t_2()
        action(reader)
        reader.read.map { (flow, value) -> flow.filter { it != value } }.merge().first()
    }
}

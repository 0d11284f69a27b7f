@file:JvmName("a_2")

package X0

import kotlinx.coroutines.flow.StateFlow
import y0.t_2

/** Reads [flow]'s value for the state action behind [reader], so that the action runs again when it changes. */
fun <T> i(reader: t_2, flow: StateFlow<T>): T = flow.value.also { reader.read[flow] = it }

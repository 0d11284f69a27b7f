@file:JvmName("StateActions")

package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/** Runs the state [action] in [scope], and again each time a StateFlow that it read through [readState] changes. */
fun launchStateAction(scope: CoroutineScope, action: (StateReader) -> Any?): Job = scope.launch {
    while (true) {
        val reader = StateReader()
        action(reader)
        reader.read.map { (flow, value) -> flow.filter { it != value } }.merge().first()
    }
}

/** Reads [flow]'s value for the state action behind [reader], so that the action runs again when it changes. */
fun <T> readState(reader: StateReader, flow: StateFlow<T>): T = flow.value.also { reader.read[flow] = it }

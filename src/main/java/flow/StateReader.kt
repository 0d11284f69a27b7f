package flow

import kotlinx.coroutines.flow.StateFlow

/** What one run of a state action read: each StateFlow and the value it had then. */
class StateReader {
    val read = LinkedHashMap<StateFlow<*>, Any?>()
}

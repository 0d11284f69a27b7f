package y0

import kotlinx.coroutines.flow.StateFlow

/** What one run of a state action read: each StateFlow and the value it had then. */
class t_2 {
    val read = LinkedHashMap<StateFlow<*>, Any?>()
}

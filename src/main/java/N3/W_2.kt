package N3

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow handed on to [flow]; [b] is its compareAndSet, as the Java files call it. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
open class W_2<T>(flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    fun b(expect: T, update: T): Boolean = compareAndSet(expect, update)
}

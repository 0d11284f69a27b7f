/*
 * Builds a StateFlowImpl, a W_2 constructed over a new kotlinx MutableStateFlow holding the given
 * start value.
 */
@file:JvmName("StateFlowKt")

package flow

import N3.W_2
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowImpl<T>(value: T) : W_2<T>(kotlinx.coroutines.flow.MutableStateFlow(value))

fun <T> MutableStateFlow(value: T): StateFlowImpl<T> = StateFlowImpl(value)

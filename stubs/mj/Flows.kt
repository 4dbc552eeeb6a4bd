// Stands for kotlinx.coroutines flows (kotlinx.coroutines.flow): f_2 = Flow, g_2 = FlowCollector, k0_2 = StateFlow.
package mj

typealias f_2<T> = kotlinx.coroutines.flow.Flow<T>
typealias g_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias k0_2<T> = kotlinx.coroutines.flow.StateFlow<T>

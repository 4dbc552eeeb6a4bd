// Stands for Compose's runtime (androidx.compose.runtime): e_2 = Applier, h1_2 = MutableIntState, k_2 = Composer,
// t_2 = CompositionLocal, d3_2 = SnapshotMutationPolicy.
package s0

typealias d3_2<T> = androidx.compose.runtime.SnapshotMutationPolicy<T>
typealias e_2<T> = androidx.compose.runtime.Applier<T>
typealias h1_2 = androidx.compose.runtime.MutableIntState
typealias k_2 = androidx.compose.runtime.Composer
typealias t_2<T> = androidx.compose.runtime.CompositionLocal<T>

// Stands for Compose's snapshot state (androidx.compose.runtime.snapshots): k_2 = SnapshotMutableState,
package d1

typealias k_2<T> = androidx.compose.runtime.snapshots.SnapshotMutableState<T>
typealias l_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
typealias x_2 = androidx.compose.runtime.snapshots.StateRecord

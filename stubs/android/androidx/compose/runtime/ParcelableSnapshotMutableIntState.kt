// Stand-in for runtime-android's ParcelableSnapshotMutableIntState (what mutableIntStateOf makes on Android):
// on desktop that is a MutableIntState.
package androidx.compose.runtime

typealias ParcelableSnapshotMutableIntState = MutableIntState

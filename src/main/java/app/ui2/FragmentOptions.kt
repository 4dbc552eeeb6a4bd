/*
 * Per-fragment display options, read by BaseFragment.onViewCreated through getOptions().
 */
package app.ui2

data class FragmentOptions(
    val isBottombarVisible: Boolean
)

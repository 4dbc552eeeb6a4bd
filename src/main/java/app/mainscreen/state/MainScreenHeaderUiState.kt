/*
 * Three independent flags that control how the main screen header is shown.
 */
package app.mainscreen.state

data class MainScreenHeaderUiState(
    val isShowStaticSlogan: Boolean,
    val isAnimationEnabled: Boolean,
    val isUseOnlyAviaTexts: Boolean,
)

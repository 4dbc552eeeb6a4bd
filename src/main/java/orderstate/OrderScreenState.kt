package orderstate

/** Which of the order screen's blocks shows: the loader, the error, the no-internet page or the order. */
data class OrderScreenState(
    val isProgressVisible: Boolean = false,
    val isErrorVisible: Boolean = false,
    val isNoInternetVisible: Boolean = false,
    val isContentVisible: Boolean = false,
)

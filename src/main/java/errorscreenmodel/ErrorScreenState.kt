package errorscreenmodel

/** What the error screen shows: its texts as string resources, and whether its buttons work. */
data class ErrorScreenState(
    val titleResId: Int,
    val descriptionResId: Int,
    val documentsButtonResId: Int,
    val supportButtonResId: Int,
    val isEnabled: Boolean,
    val isLoading: Boolean,
)

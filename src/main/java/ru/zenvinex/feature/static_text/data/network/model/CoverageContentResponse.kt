package ru.zenvinex.feature.static_text.data.network.model

/** One coverage text of the insurance screen; its key is the static-text key it came under. */
internal class CoverageContentResponse(
    val name: String?,
    val description: String?,
)

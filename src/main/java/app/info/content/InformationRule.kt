package app.info.content

/** The rules link of an information screen: its title and the page it opens. */
data class InformationRule(
    val title: String,
    val url: String,
)

package app.settings2

class NonEmptyString(
    val value :String
){

    /** The value read as a URL: the whole base URL, and the same string where a host is wanted. */
    val url: String get() = value
    val hostUrl: String get() = value

    init {
        // Throws IllegalStateException on an empty value, but whitespace-only values still pass.
        check(value.isNotEmpty())
    }

}

package app.settings2

class NonEmptyString(
    val value :String
){
    val url: String get() = value

    init {
        // Throws IllegalStateException on an empty value, but whitespace-only values still pass.
        check(value.isNotEmpty())
    }

}

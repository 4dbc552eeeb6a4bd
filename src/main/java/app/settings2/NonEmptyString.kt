package app.settings2

class NonEmptyString(
    val value :String
){
    init {
        // Throws IllegalStateException on an empty value, but whitespace-only values still pass.
        check(value.isNotEmpty())
    }

}

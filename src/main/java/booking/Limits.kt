package booking

/**
 * What ItemProvider gives for the chosen country: its phone template, the code ([first]) and the
 * mask ([second]) that the phone hint shows; [getTemplate] is the two together.
 */
interface Limits {
    fun first(): String
    val second: String
    fun getTemplate(): String = first() + second
}

/*
 * Holds card fields as strings; a card counts as masked when its number contains '*' and its cvv
 * is blank.
 */
package wy

data class CardInfo(
    val number: String = "",
    val expireDate: String = "",
    val holder: String = "",
    val cvv: String = "",
) {

    fun isMaskedCard(): Boolean {
        return number.contains('*') && cvv.isBlank()
    }
}

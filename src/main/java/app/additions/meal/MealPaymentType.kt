/*
 * Declares three constants, FREE, PAID and NONE, and no other members.
 */
package app.additions.meal

enum class MealPaymentType {
    FREE, PAID, NONE
}

/*
 * Feedback ratings with numeric scores: POSITIVE is 5 and NEGATIVE is 1.
 */
package enums

enum class FeedbackRating(val score: Int) {

    POSITIVE(5),
    NEGATIVE(1);
}

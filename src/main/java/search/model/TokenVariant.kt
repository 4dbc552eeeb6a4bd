/*
 * Search variant identified only by a token string.
 */
package search.model

class TokenVariant(
    val token: String
) : SearchVariant

/*
 * Closed list of four supported authorization providers.
 */
package auth

enum class AuthProvider {
    VK,
    FB,
    GOOGLE,
    TINKOFF
}

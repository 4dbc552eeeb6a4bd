/*
 * Letters-only pattern; each code type adds its own length check.
 */
package isocodes

object CodePatterns {
    val pattern = Regex("^[A-Za-z]+$")
}

/*
 * Gender setting of a compartment, including the any and mixed options.
 */
package app.compartment

enum class Gender {
    MALE,
    FEMALE,
    ANY,
    MIXED,
}

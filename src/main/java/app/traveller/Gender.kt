/*
 * Lists the two genders a traveller can have.
 */
package app.traveller

enum class Gender {
    MALE,
    FEMALE
}

/*
 * Reports adult and child counts through two Int getters.
 */
package app.search.model

interface PassengerCount {
    fun getAdults(): Int
    fun getChildren(): Int
}

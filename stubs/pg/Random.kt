// Stands for Kotlin's random numbers (kotlin.random): c_2 = Random.
package pg

typealias c_2 = kotlin.random.Random

/*
 * Defines the transition contract and its factory, whose shared default b is a b_2.a_2.
 */
package o9

import coil.request.ImageResult

fun interface c_2 {
    fun a()
    fun interface a_2 {
        fun a(target: d_2, result: ImageResult): c_2

        companion object {
            @JvmField
            val b: a_2 = b_2.a_2()
        }
    }
}

/*
 * Generic one-method contract that turns an input of type T into a U.
 */
package app.text2

interface Transformer<T, U> {

    fun transform(input: T): U

}

/*
 * Specialises Transformer to take a nullable string and return a non-null string.
 */
package app.text2

interface StringTransformer : Transformer<String?, String>

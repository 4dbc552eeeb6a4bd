/*
 * Keys of the passenger model's errors map, each mapped to a flag.
 */
package app.correction

enum class ErrorField {
  Field, Description, Uploader
}

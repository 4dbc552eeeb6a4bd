/*
 * Lists the form's fields, used as keys in the per-field error map.
 */
package app.specialservice

enum class SpecialServiceField {
  ServiceType,
  Weight,
  Length,
  Width,
  Height,
  Description
}

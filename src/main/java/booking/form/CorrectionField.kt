/*
 * Which passenger detail a CorrectionForm targets: FIO, passport number or birthdate.
 */
package booking.form

enum class CorrectionField {
  FIO,
  PASSPORT_NUMBER,
  BIRTHDATE
}

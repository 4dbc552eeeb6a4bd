/*
 * Change payload holding the passenger that replaced the previous one.
 */
package app.specialservice

import booking.form.FormPassenger

class PassengerItem(val passenger: FormPassenger) : UiItem

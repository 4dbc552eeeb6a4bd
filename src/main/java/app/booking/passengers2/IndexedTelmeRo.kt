/*
 * Pairs a traveller index with a nullable MileageCard value.
 */
package app.booking.passengers2

import app.traveller.MileageCard

class IndexedTelmeRo(val index: Int, val telmeRo: MileageCard?) : IndexedField

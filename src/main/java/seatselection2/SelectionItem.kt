/*
 * Common row type for the seat-selection list, keyed by a String id.
 */
package seatselection2

import app.core.DelegateItem

interface SelectionItem : DelegateItem<String>

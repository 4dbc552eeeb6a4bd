package app.booking.passengers2

import app.core.text.Text

/**
 * Pairs a section index with the title text shown for it.
 */
class SectionTitleAction(val index: Int, val title: Text) : IndexedField

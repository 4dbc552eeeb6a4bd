package app.booking.passengers2

import app.core.text.Text

class SectionHeaderAction(val index: Int, val title: Text) : IndexedField

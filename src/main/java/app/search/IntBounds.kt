package app.search

/**
 * A seat selection target: the segment index (start) and the record index (end).
 */
class IntBounds(val start: Int, val end: Int)

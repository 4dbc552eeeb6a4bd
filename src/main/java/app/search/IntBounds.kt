package app.search

/**
 * A start and end pair that cannot be built from outside this class.
 */
class IntBounds private constructor(val start: Int, val end: Int)

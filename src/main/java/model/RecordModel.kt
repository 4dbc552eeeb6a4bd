package model

/** Marks a part of a booking that belongs to one record (one ticketed direction). */
interface RecordModel

// Package `l6` stands for Room's androidx.room; w_2 is its RoomDatabase.
package l6

typealias w_2 = androidx.room.RoomDatabase

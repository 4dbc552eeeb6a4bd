/*
 * Abstract Room database that exposes order and direction DAOs through two abstract getters.
 */
package ru.zenvinex.data.room

import app.data.direction.DirectionDao
import app.data.direction.OrderDao
import androidx.room.RoomDatabase

abstract class ZenvinexRoomDatabase : RoomDatabase() {
    abstract fun orderDao(): OrderDao
    abstract fun directionDao(): DirectionDao
}

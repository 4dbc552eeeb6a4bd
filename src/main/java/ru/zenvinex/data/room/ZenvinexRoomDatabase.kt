package ru.zenvinex.data.room

import app.data.direction.DirectionDao
import app.data.direction.OrderDao
import l6.w_2

/**
 * Both DAOs are abstract, so the concrete database class supplies them.
 */
abstract class ZenvinexRoomDatabase : w_2() {
    abstract fun orderDao(): OrderDao
    abstract fun directionDao(): DirectionDao
}

/*
 * Access contract for DirectionEntity records: the BaseDao operations plus clear.
 */
package app.data.direction

import dao.BaseDao
import ru.zenvinex.data.room.entity.DirectionEntity

interface DirectionDao : BaseDao<DirectionEntity> {
    fun clear()
}

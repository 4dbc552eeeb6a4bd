package dao

/** What every Room DAO of the app's database offers besides its own queries. */
interface BaseDao<T> {
    fun insertAll(items: List<T>): List<Long>
}

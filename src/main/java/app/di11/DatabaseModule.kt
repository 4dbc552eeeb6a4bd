/*
 * Sets up the orders Room database and what is built on it. createOrdersDatabase must run first;
 * its DAOs come from provideDirectionDao and provideOrderDao, and provideOrderRepository combines
 * those two DAOs. provideDeviceInfo is separate and builds a suggestion storage keyed to the app
 * version code.
 */
package app.di11

import android.content.Context
import androidx.room.Room
import app.AppConfig
import app.countries.RoomLocalStorage
import app.countries.StorageFactoryImpl
import app.data.direction.DirectionDao
import app.data.direction.OrderDao
import app.order2.OrderRepository
import app.order2.OrderRepositoryImpl
import app.suggests.data.SuggestComponent
import orders.migrations.Migration1To2
import orders.migrations.Migration2To3
import orders.migrations.Migration3To4
import orders.migrations.Migration4To5
import ru.zenvinex.data.room.ZenvinexRoomDatabase

object DatabaseModule {
    @JvmStatic
    fun provideOrderRepository(
        directionDao: DirectionDao,
        orderDao: OrderDao,
    ): OrderRepository {
        return OrderRepositoryImpl(
            directionDao = directionDao,
            orderDao = orderDao,
        )
    }

    @JvmStatic
    fun provideDirectionDao(database: ZenvinexRoomDatabase): DirectionDao {
        return database.directionDao()
    }

    @JvmStatic
    fun provideOrderDao(database: ZenvinexRoomDatabase): OrderDao {
        return database.orderDao()
    }

    /**
     * Synchronization only serializes concurrent builds. Nothing is cached, so each call still
     * returns a new database object.
     */
    @JvmStatic
    @Synchronized
    fun createOrdersDatabase(context: Context): ZenvinexRoomDatabase {
        val builder = Room.databaseBuilder(
            context = context,
            klass = ZenvinexRoomDatabase::class.java,
            name = "orders_database",
        )
        // Room links the registered migrations by their start and end versions, so an older stored
        // file is upgraded one step after another through this chain.
        builder.addMigrations(Migration1To2())
        builder.addMigrations(Migration2To3())
        builder.addMigrations(Migration3To4())
        builder.addMigrations(Migration4To5())
        return builder.build()
    }

    @JvmStatic
    fun provideDeviceInfo(
        context: Context,
        applicationInfo: AppConfig,
    ): SuggestComponent {
        return RoomLocalStorage(
            context = context,
            storageFactory = StorageFactoryImpl(applicationInfo.versionCode),
        )
    }
}

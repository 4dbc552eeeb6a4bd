/*
 * Declares suspend functions over MonitoringEntity: two return one nullable entity, one returns a
 * nullable list for start and end strings.
 */
package o8

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity

internal interface a_2 {
    suspend fun a(): MonitoringEntity?

    suspend fun b(): MonitoringEntity?

    suspend fun d(startTime: String, endTime: String): List<MonitoringEntity>?

    suspend fun c(entity: MonitoringEntity)

    suspend fun e()
}

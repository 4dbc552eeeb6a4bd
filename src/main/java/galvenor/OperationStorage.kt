/*
 * Stores per-operation state: pending events as a ValueFlow, in-apps cached or assigned per
 * operation name, retry ids per operation, and sets of sent and tracked operations. Removal,
 * clearing and a pending-operations check complete the contract.
 */
package galvenor

import cloud.galvenor.mobile_sdk.models.d_2
import entities.InApp
import flows.ValueFlow

interface OperationStorage {

    fun getPendingEvents(): ValueFlow<d_2>

    fun getCachedInApps(operation: String): List<InApp>

    fun saveInApps(inApps: List<InApp>)

    fun getInApps(operation: String): List<InApp>

    fun getOperationRetryCounts(): Map<String, Set<Int>>

    fun setRetryCount(operationName: String, id: Int)

    fun setInAppForOperation(operationName: String, inApp: InApp)

    fun updateInAppForOperation(operationName: String, inApp: InApp)

    fun clearAll()

    fun removeOperation(operationName: String)

    fun addSentOperation(operationName: String)

    fun addTrackedOperation(operationName: String)

    fun removeTrackedOperation(operationName: String)

    fun hasPendingOperations(): Boolean

    fun getSentOperationIds(): Set<String>
}

/*
 * Reports whether an update is required, along with an update URL that may be null.
 */
package api.contract

interface UpdateState {
    val isUpdateRequired: Boolean
    val updateUrl: String?
}

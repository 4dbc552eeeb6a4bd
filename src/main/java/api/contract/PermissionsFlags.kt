/*
 * Declares two read-only flags: whether permissions are held and whether they were requested.
 */
package api.contract

interface PermissionsFlags {
    val hasPermissions: Boolean
    val isPermissionsRequested: Boolean
}

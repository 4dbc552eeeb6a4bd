package app.navigation3

import ru.zenvinex.core.main.model.Permission
import we.j_2

/**
 * A single request yields one Boolean; a batch yields a Permission list.
 */
interface PermissionRequester {
    fun requestPermission(permission: String): j_2<Boolean>
    fun requestPermissions(permissions: Array<String>): j_2<List<Permission>>
}

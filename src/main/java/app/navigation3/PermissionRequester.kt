/*
 * Declares permission requests: one name yields a Boolean, several yield a Permission list.
 */
package app.navigation3

import ru.zenvinex.core.main.model.Permission
import io.reactivex.Maybe

interface PermissionRequester {
    fun requestPermission(permission: String): Maybe<Boolean>
    fun requestPermissions(permissions: Array<String>): Maybe<List<Permission>>
}

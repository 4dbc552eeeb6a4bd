/*
 * Wraps a Long in UserId and keeps a volatile default callback that does nothing.
 */
package app.userid

import com.vk.dto.common.id.UserId

fun Long.toUserId(): UserId {
    return UserId(this)
}

@Volatile
private var defaultCallback: () -> Unit = {}

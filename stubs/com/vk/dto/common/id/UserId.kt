// Stand-in for the VK SDK's user id (not served by the registry): a Long value.
package com.vk.dto.common.id

data class UserId(val value: Long)

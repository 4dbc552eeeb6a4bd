// Stands for the VK SDK's ApiCommand (com.vk.api.sdk.internal; the SDK is not served): a command
// that its subclass runs with the API manager (c).
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

abstract class ApiCommand<T> {
    protected abstract fun c(manager: VKApiManager): T
}

// Stands for the VK SDK's ApiCommand (com.vk.api.sdk.internal; the SDK is not served): a_2 is a command
// that its subclass runs with the API manager (c).
package ld

abstract class a_2<T> {
    protected abstract fun c(manager: com.vk.api.sdk.VKApiManager): T
}

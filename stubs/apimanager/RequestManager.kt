// The VK SDK's VKApiManager (stubs/hd n_2: the SDK is not served) under the name the retry calls use.
package apimanager

typealias RequestManager = com.vk.api.sdk.VKApiManager

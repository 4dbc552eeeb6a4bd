// Stand-in for the VK SDK's sign-in failure (a sign-in SDK, not served by the registry).
package com.vk.api.sdk.exceptions

class VKAuthException(detailMessage: String? = null) : Exception(detailMessage)

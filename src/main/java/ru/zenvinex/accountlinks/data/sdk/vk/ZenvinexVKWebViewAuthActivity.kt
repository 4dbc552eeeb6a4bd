/*
 * Subclasses the VK SDK's web view sign-in screen with nothing overridden.
 */
package ru.zenvinex.accountlinks.data.sdk.vk

import com.vk.api.sdk.ui.VKWebViewAuthActivity

class ZenvinexVKWebViewAuthActivity : VKWebViewAuthActivity()

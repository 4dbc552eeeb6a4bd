/*
 * Subclasses the VK SDK web-view auth activity and changes none of its behavior.
 */
package ru.zenvinex.auth.presentation.login.helpers

import com.vk.api.sdk.ui.VKWebViewAuthActivity

internal class ZenvinexVKWebViewAuthActivity : VKWebViewAuthActivity()

// Package `qd` stands for the VK SDK's utilities (com.vk.api.sdk.utils): l_2 is VKUtils. In this stand-in the
// VK app is never installed, so sign-in always goes through the app's own web view screen.
package qd

import android.content.Context
import android.net.Uri

object l_2 {
    fun h(context: Context, packageName: String): Boolean = false

    fun i(context: Context, action: String, uri: Uri?, packageName: String): Boolean = false
}

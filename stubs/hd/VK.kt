// Package `hd` stands for the VK SDK's entry points (com.vk.api.sdk): g_2 is VK, j_2 VKApiConfig, q_2 its
// validation handler. A plain sign-in stand-in: initialising and logging out do nothing, and no activity
// result is ever VK's, so the app's own web view sign-in path and its cancellation handling run.
package hd

import android.content.Context
import android.content.Intent
import id.b_2

class q_2(val context: Context)

class j_2(val context: Context, val appId: Int, val validationHandler: q_2)

object g_2 {
    fun v(config: j_2) = Unit

    fun t(requestCode: Int, resultCode: Int, data: Intent, callback: b_2): Boolean = false

    fun r() = Unit
}

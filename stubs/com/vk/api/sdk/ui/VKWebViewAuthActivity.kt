// Stand-in for the VK SDK's web sign-in screen (a sign-in SDK, not served by the registry). There is
// no VK account here: the screen ends at once as cancelled.
package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle

open class VKWebViewAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

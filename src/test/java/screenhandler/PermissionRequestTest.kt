/*
 * Checks that the screen command handler answers a permission request through the router's
 * setResult, under the request's own code. The test builds a bare FragmentActivity and grants the
 * camera permission on its shadow application. A proxy router records every setResult call in a
 * map. The main looper is idled before the map is read, so work the handler queued there has run.
 */
package screenhandler

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.navigation3.AppRouter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionsRequest
import ru.zenvinex.core.main.model.Permission

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class PermissionRequestTest {

    @Test
    fun aGrantedPermissionIsAnsweredUnderItsRequestCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val answers = HashMap<Int?, Any?>()
        // A dynamic proxy stands in for AppRouter. It keeps setResult's first argument as the code
        // and its second as the answer, and returns null for every call.
        val router = Proxy.newProxyInstance(AppRouter::class.java.classLoader, arrayOf(AppRouter::class.java)) { _, method, args ->
            if (method.name == "setResult") answers[args[0] as Int?] = args[1]
            null
        } as AppRouter

        ScreenCommandHandler.create(activity).handleScreenCommand(PermissionsRequest(7, arrayOf(Manifest.permission.CAMERA)), router)
        shadowOf(Looper.getMainLooper()).idle()

        // If nothing was answered under code 7, the map gives null and this cast throws before the
        // assertion is reached.
        @Suppress("UNCHECKED_CAST")
        val permissions = answers[7] as List<Permission>
        assertEquals(listOf(Manifest.permission.CAMERA to true), permissions.map { it.id to it.granted })
    }
}

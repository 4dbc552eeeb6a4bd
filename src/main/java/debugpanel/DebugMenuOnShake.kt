/*
 * Tracks the resumed activity and listens to the accelerometer only while it is resumed; a shake
 * then opens the debug menu in a full-screen dialog over that activity. Pausing unregisters the
 * listener and dismisses the dialog, so a menu is never left open on a paused screen.
 */
package debugpanel

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.ViewGroup
import com.pandulapeter.beagle.DebugMenuView
import shake.ShakeDetector

/**
 * Opens the debug menu (Beagle's DebugMenuView, the ui-view variant, which has no window of its own)
 * in a dialog over the resumed screen when the device is shaken.
 */
class DebugMenuOnShake : Application.ActivityLifecycleCallbacks, ShakeDetector.Listener {
    /**
     * One detector serves every activity, and it reports shakes back to this object.
     */
    private val detector = ShakeDetector().also { it.setListener(this) }
    private var activity: Activity? = null
    private var menu: Dialog? = null

    override fun onShake() {
        val activity = activity ?: return
        // A second shake while the menu is open does nothing.
        if (menu?.isShowing == true) return
        menu = Dialog(activity).apply {
            setContentView(DebugMenuView(activity))
            show()
            // Stretches the dialog's window to fill the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
        val sensors = activity.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Devices without an accelerometer get no listener, so no shake is ever reported there.
        sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensors.registerListener(detector, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onActivityPaused(activity: Activity) {
        (activity.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(detector)
        menu?.dismiss()
        menu = null
        // Keeps no reference to the paused screen.
        this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}

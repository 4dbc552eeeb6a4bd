/*
 * Detects a shake from accelerometer readings and notifies one registered listener. Each reading
 * is scaled to multiples of Earth gravity and combined into a total G force. Every reading above
 * the threshold calls onShake, and each callback returns early when CrashGuard.isIgnored reports
 * this instance.
 */
package shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.fensatix.CrashGuard
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * A functional class for the shake detection.
 */
class ShakeDetector : SensorEventListener {

    interface Listener {
        fun onShake()
    }

    /**
     * A null value turns detection off, because readings are then skipped.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        if (CrashGuard.isIgnored(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashGuard.report(t, this)
        }
    }

    override fun onSensorChanged(se: SensorEvent) {
        if (CrashGuard.isIgnored(this)) {
            return
        }
        try {
            // Copying to a local keeps the null check and the call on the same reference.
            val mListener = listener
            if (mListener != null) {
                // Get x,y and z values
                val x = se.values[0] / SensorManager.GRAVITY_EARTH
                val y = se.values[1] / SensorManager.GRAVITY_EARTH
                val z = se.values[2] / SensorManager.GRAVITY_EARTH

                // Calculate G force
                val gForce = sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0) + z.toDouble().pow(2.0))

                // At rest, (0, 0, 9.81) gives 1.0 and does not trigger. A reading of (20, 15,
                // 9.81) gives about 2.74 and triggers. No spacing between calls is kept, so one
                // shake can fire repeatedly.
                if (gForce > 2.3) {
                    mListener.onShake()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.report(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isIgnored(this)) {
            return
        }
        try {
            // Do nothing.
        } catch (t: Throwable) {
            CrashGuard.report(t, this)
        }
    }

    companion object
}

/*
 * Checks whether a database file has reached 10 MiB, throwing if the file is missing. Two flags in
 * the companion object are shared by every instance and exposed for other code to read and set.
 * While the detected flag is set, the check returns false. Both flags clear once the file drops
 * below the limit or its size differs from the size recorded at the first call or the last reset.
 */
package app.database

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import monitoring.logs.DatabaseMonitor

class DatabaseSizeMonitor(private val dbFile: File): DatabaseMonitor {

    private var lastKnownSize: Long? = null

    override fun isDatabaseTooLarge(): Boolean {
        if (!dbFile.exists()) {
            throw Exception("${dbFile.absolutePath} doesn't exist")
        }
        val currentSize = dbFile.length()
        if (lastKnownSize == null) {
            lastKnownSize = currentSize
        }
        return if (largeDbDetected.get()) {
            val last = lastKnownSize
            if (currentSize < DB_SIZE_LIMIT || last != currentSize) {
                // The size dropped below the limit or changed since detection: reset the flags.
                largeDbDetected.set(false)
                largeDbNotified.set(false)
                lastKnownSize = currentSize
            }
            false
        } else {
            currentSize >= DB_SIZE_LIMIT
        }
    }

    companion object {

        private var largeDbDetected = AtomicBoolean()
        private var largeDbNotified = AtomicBoolean()

        private const val BYTES_IN_MB = 1024 * 1024
        /**
         * 10 * 1,048,576 = 10,485,760 bytes; a file of exactly this length already counts as too
         * large.
         */
        private const val DB_SIZE_LIMIT = 10 * BYTES_IN_MB

        val notifiedFlag: AtomicBoolean get() = largeDbNotified
        val detectedFlag: AtomicBoolean get() = largeDbDetected

    }

}

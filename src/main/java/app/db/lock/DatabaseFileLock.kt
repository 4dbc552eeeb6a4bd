/*
 * Serializes work on a named database across threads and, optionally, across processes. A
 * ReentrantLock picked by name from a shared map guards this process, and acquire may add an
 * exclusive lock on a "<name>.lck" file. Release closes that file's channel and then unlocks. Each
 * acquire must be paired with a release on the same thread, because ReentrantLock.unlock throws if
 * the current thread does not hold it.
 */
package app.db.lock

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class DatabaseFileLock(name: String, lockDir: File?, private val processLock: Boolean) {

    private var channel: FileChannel? = null
    private val lockFile: File? = lockDir?.let { File(it, "$name.lck") }

    @SuppressLint("SyntheticAccessor")
    private val lock: Lock = getLock(name)

    // Takes the in-process lock and, when asked, also a file lock that excludes other processes.
    fun acquire(shouldLock: Boolean = processLock) {
        lock.lock()
        if (shouldLock) {
            try {
                (lockFile?.also { it.parentFile?.mkdirs() } ?: throw IOException("No lock directory was provided."))
                    .let { FileOutputStream(it).channel }
                    .also { it.lock() }
                    .run {
                        channel = this
                    }
            } catch (ex: IOException) {
                // A missing directory or a lock error is swallowed, so acquire returns holding
                // only the in-process lock.
                channel = null
            }
        }
    }

    fun release() {
        try {
            channel?.close()
        } catch (ignored: IOException) {
        }
        lock.unlock()
    }

    companion object {

        private const val TAG = "SupportSQLiteLock"

        // One lock per name, shared by all instances in this process.
        private val locks = HashMap<String, Lock>()

        private fun getLock(key: String): Lock {
            synchronized(locks) {
                // Synchronizing on the map means two callers with the same name always get the
                // same lock instance.
                return locks.getOrPut(key) {
                    ReentrantLock()
                }
            }
        }
    }
}

/*
 * Delivers each value set on this LiveData once. setValue raises the pending flag, and every
 * observer is wrapped so a delivery only goes through for the observer that clears that flag.
 */
package app.ui.helpers

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>: MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private fun notifyIfPending(observer: Observer<in T>, value: T) {
        // compareAndSet lets only the first observer to see a value consume it; any other
        // registered observers get nothing.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { notifyIfPending(observer, it) }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @Suppress("unused")
    @MainThread
    fun clear() {
        // Sends null
        setValue(null)
    }
}

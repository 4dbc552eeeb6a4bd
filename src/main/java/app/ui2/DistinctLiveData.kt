/*
 * A MutableLiveData that can compare each write with the current value using equals. The flag is
 * fixed at construction, and the second constructor also sets an initial value.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData

/**
 * When [onlyIfChanged] is set, values equal to the current one are not dispatched.
 */
class DistinctLiveData<T> : MutableLiveData<T> {

    private val onlyIfChanged: Boolean

    constructor(updateIfDiffers: Boolean = false) {
        this.onlyIfChanged = updateIfDiffers
    }

    constructor(updateIfDiffers: Boolean, value: T) : super(value) {
        this.onlyIfChanged = updateIfDiffers
    }

    override fun setValue(value: T) {
        if (onlyIfChanged) {
            if ((getValue() != value)) {
                super.setValue(value)
            }
        } else {
            super.setValue(value)
        }
    }

    override fun postValue(value: T) {
        if (onlyIfChanged) {
            // Compares with getValue(), which does not yet include earlier posts that are still
            // waiting to be applied on the main thread.
            if ((getValue() != value)) {
                super.postValue(value)
            }
        } else {
            super.postValue(value)
        }
    }
}

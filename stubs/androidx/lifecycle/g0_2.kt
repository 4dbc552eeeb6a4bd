// Stands for AndroidX Lifecycle's MutableLiveData under its obfuscated name: p = setValue, n = postValue, f = getValue.
package androidx.lifecycle

open class g0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun p(value: T) = setValue(value)
    fun n(value: T) = postValue(value)
    fun f(): T? = getValue()
}

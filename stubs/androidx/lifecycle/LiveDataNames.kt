// Obfuscated names of AndroidX Lifecycle's LiveData classes (a served library), as the code uses them:
// c0_2 = LiveData (g0_2, MutableLiveData, is in g0_2.kt).
package androidx.lifecycle

typealias c0_2<T> = LiveData<T>

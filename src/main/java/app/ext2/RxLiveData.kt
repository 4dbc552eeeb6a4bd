package app.ext2

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData as publisherToLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * The latest value of the stream as LiveData; the stream is subscribed while the LiveData has
 * active observers.
 */
fun <T : Any> Observable<T>.toLiveData(): LiveData<T> = toFlowable(BackpressureStrategy.LATEST).publisherToLiveData()

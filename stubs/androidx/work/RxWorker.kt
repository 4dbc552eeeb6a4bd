// Stand-in for androidx.work's RxWorker (work-rxjava2 is not served by the registry): a worker whose
// work is an RxJava 2 Single, subscribed when the work starts and disposed when it is stopped.
package androidx.work

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class RxWorker(context: android.content.Context, params: WorkerParameters) : ListenableWorker(context, params) {
    @Volatile
    private var running: Disposable? = null

    abstract fun createWork(): Single<Result>

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        running = createWork()
            .subscribeOn(Schedulers.from(backgroundExecutor))
            .subscribe({ future.set(it) }, { future.setException(it) })
        return future
    }

    override fun onStopped() {
        running?.dispose()
    }
}

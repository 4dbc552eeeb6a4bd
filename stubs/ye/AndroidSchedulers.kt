// Package `ye` stands for RxAndroid 2's io.reactivex.android.schedulers; a_2 and SchedulerProvider
// are its AndroidSchedulers class.
package ye

typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers

object a_2 {
    fun a(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
}

object SchedulerProvider {
    fun ui(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
    fun mainThread(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
    fun io(): io.reactivex.Scheduler = uf.Schedulers.io()
}

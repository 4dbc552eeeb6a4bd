// Package `ze` stands for RxJava 2's io.reactivex.disposables.
package ze

typealias b_2 = io.reactivex.disposables.CompositeDisposable
typealias c_2 = io.reactivex.disposables.Disposable
typealias g_2 = io.reactivex.disposables.SerialDisposable

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
typealias Disposable = io.reactivex.disposables.Disposable

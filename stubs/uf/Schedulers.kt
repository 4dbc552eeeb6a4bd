// Package `uf` stands for RxJava 2's io.reactivex.schedulers; a_2 is its Schedulers class.
package uf

typealias Schedulers = io.reactivex.schedulers.Schedulers

object a_2 {
    fun a(): io.reactivex.Scheduler = Schedulers.computation()
    fun c(): io.reactivex.Scheduler = Schedulers.io()
    fun d(): io.reactivex.Scheduler = Schedulers.newThread()
}

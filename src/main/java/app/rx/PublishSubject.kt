package app.rx

typealias PublishSubject<T> = io.reactivex.subjects.PublishSubject<T>

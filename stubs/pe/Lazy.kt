// Package `pe` stands for Dagger's `dagger` package; a_2 is dagger.Lazy.
package pe

typealias a_2<T> = dagger.Lazy<T>

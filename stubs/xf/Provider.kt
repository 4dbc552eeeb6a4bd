// Package `xf` stands for javax.inject; Provider is javax.inject.Provider.
package xf

typealias Provider<T> = javax.inject.Provider<T>

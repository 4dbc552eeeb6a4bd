// Package `xf` stands for javax.inject; a_2 is javax.inject.Provider (a Java interface, so the Java
// components can implement it by this name).
package xf;

public interface a_2<T> extends javax.inject.Provider<T> {
}

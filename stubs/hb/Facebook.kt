// Stands for the Facebook SDK's core types (com.facebook): h_2 = AccessTokenSource, m_2 = CallbackManager,
// n_2 = FacebookCallback, z_2 = FacebookSdk.
package hb

typealias h_2 = com.facebook.AccessTokenSource
typealias m_2 = com.facebook.CallbackManager
typealias n_2<T> = com.facebook.FacebookCallback<T>
typealias z_2 = com.facebook.FacebookSdk

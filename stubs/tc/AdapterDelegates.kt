// Stands for AdapterDelegates 4 (com.hannesdorfmann.adapterdelegates4), under the short names the adapters use.
package tc

typealias c_2<T> = com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>
typealias e_2<T> = com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<T>
typealias f_2<T> = com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<T>

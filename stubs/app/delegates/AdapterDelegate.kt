// Stands for AdapterDelegates 4's AdapterDelegate (com.hannesdorfmann.adapterdelegates4), as the itinerary delegates name it.
package app.delegates

typealias AdapterDelegate<T> = com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>

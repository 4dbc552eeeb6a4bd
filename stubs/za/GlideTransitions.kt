// Stands for Glide's transitions (com.bumptech.glide.request.transition): b_2 = Transition.
package za

typealias b_2<R> = com.bumptech.glide.request.transition.Transition<R>

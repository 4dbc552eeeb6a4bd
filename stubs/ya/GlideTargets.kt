// Stands for Glide's targets (com.bumptech.glide.request.target): c_2 = CustomTarget.
package ya

typealias c_2<T> = com.bumptech.glide.request.target.CustomTarget<T>

// Stands for Coil's crossfade drawable (coil.drawable): b_2 = CrossfadeDrawable.
package d9

typealias b_2 = coil.drawable.CrossfadeDrawable

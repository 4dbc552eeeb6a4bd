// Stands for AndroidX interpolators (androidx.interpolator.view.animation): c_2 = LinearOutSlowInInterpolator.
package w3

typealias c_2 = androidx.interpolator.view.animation.LinearOutSlowInInterpolator

// Stands for AndroidX Navigation (androidx.navigation): u_2 = NavGraphBuilder, w_2 = NavHostController.
package c6

typealias u_2 = androidx.navigation.NavGraphBuilder
typealias w_2 = androidx.navigation.NavHostController

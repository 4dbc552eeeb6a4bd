// Stands for Cicerone (com.github.terrakok.cicerone), under the short names the navigation code uses.
package kc

typealias Router = com.github.terrakok.cicerone.Router
typealias Screen = com.github.terrakok.cicerone.Screen
typealias d_2<T> = com.github.terrakok.cicerone.Cicerone<T>
typealias j_2 = com.github.terrakok.cicerone.NavigatorHolder
typealias k_2 = com.github.terrakok.cicerone.Replace
typealias p_2 = com.github.terrakok.cicerone.Router
typealias q_2 = com.github.terrakok.cicerone.Screen

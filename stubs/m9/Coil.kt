// Stands for Coil's image target (coil.target): c_2 = Target.
package m9

typealias c_2 = coil.target.Target

// Stands for Coil's data source (coil.decode): d_2 = DataSource.
package b9

typealias d_2 = coil.decode.DataSource

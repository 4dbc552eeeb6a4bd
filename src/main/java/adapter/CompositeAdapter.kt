package adapter

import tc.c_2
import tc.e_2

/**
 * Every delegate shares one DiffItemCallback; delegates are passed through in the given order.
 */
class CompositeAdapter(vararg delegates: c_2<List<DiffItem>>) :
    e_2<DiffItem>(DiffItemCallback(), *delegates)

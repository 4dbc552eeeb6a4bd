/*
 * Holds one nullable Resource<Unit> status, with data-class equality and copying.
 */
package daltenex

import core.result.Resource

data class DalteNexActivityResult(val status: Resource<Unit>?)

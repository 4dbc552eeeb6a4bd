package errors

import core.result.Resource

/**
 * Hands the block whether this state is the loading one; a null state counts as not loading.
 */
fun Resource<*>?.forEmpty(block: (Boolean) -> Unit) = block(this == Resource.LoadingState)

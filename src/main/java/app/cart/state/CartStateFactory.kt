/*
 * Builds the starting state, with no last updated uploader and no uploaders.
 */
package app.cart.state

import talderex.FileStorageStateImpl

object CartStateFactory { fun createInitialState(): FileStorageStateImpl { return FileStorageStateImpl(null, emptyMap()) } }

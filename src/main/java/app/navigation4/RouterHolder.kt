package app.navigation4

/**
 * A router and the holder its navigator attaches to: the router's own command buffer, so commands
 * sent while no navigator is attached wait there.
 */
class RouterHolder<T : BaseRouter> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder get() = router.commandBuffer

    companion object {
        fun <T : BaseRouter> create(router: T): RouterHolder<T> = RouterHolder(router)
    }
}

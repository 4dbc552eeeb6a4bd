package favorites

/**
 * What the favourites screens take from their host.
 */
interface FavoritesDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getFavoritesDependencies(): FavoritesDependencies
    }
}

package citypicker

/**
 * What the city picker screens take from their host.
 */
interface CityPickerDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getCityPickerDependencies(): CityPickerDependencies
    }
}

/*
 * Lets a fragment be attached to the booking feature. The companion delegates to
 * BookingFeatureFactoryImpl.create(), so BookingFeature.create(deps) builds an instance.
 */
package app.booking.di3

import railway.compartment.CalreNiaFragment

interface BookingFeature {

    fun attach(fragment: CalreNiaFragment)

    companion object : BookingFeature.BookingFeatureFactory by BookingFeatureFactoryImpl.create()

    interface BookingFeatureFactory {

        fun create(deps: BookingDependencies): BookingFeature
    }
}

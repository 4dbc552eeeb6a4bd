/*
 * Builds the order activity component once, from the app component, the order dependencies, the
 * activity and the carriage types, and keeps it for this view model's lifetime.
 */
package ru.zenvinex.mainflow.common.di

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.carriage.CarriageTypesBySegment
import app.components.AppComponents
import app.di.module.OrderActivityComponent
import app.di.module.OrderDependencies

/**
 * Holds OrderActivity's component, so it outlives configuration changes together with this view
 * model.
 */
class OrderDiViewModel(
    appComponent: AppComponents,
    orderDependencies: OrderDependencies,
    activity: Activity,
    carriageTypesBySegment: CarriageTypesBySegment,
) : ViewModel() {

    /**
     * Built eagerly when the view model is constructed, before any caller reads it.
     */
    val component: OrderActivityComponent? =
        OrderActivityComponent.createFactory().create(orderDependencies, appComponent, activity, carriageTypesBySegment)
}

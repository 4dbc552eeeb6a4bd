/*
 * Turns a WidgetData snapshot into RemoteViews and pushes them to the TicketWidgetProvider
 * widgets. updateWidget is the only public entry. It calls buildViews, which picks one of three
 * layouts by state, fills it and wires the clicks. Offer rows, the status action button and the
 * settings button each open the app's launch intent with an action string set. The update button
 * instead sends an "update_clicked" broadcast to TicketWidgetProvider.
 */
@file:JvmName("WidgetUpdater")

package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toRectF

import app.ext2.getDimensionPixelSize3
import app.widget2.R
import app.widget2.TicketWidgetProvider
import widget.data.WidgetData
import widget.data.WidgetState

/**
 * The when is used as an expression over the enum, so adding a WidgetState constant will not
 * compile until it is handled here. HAS_DATA and UPDATING share the tickets layout, but only
 * HAS_DATA fills offers and binds the update click.
 */
private fun buildViews(data: WidgetData, context: Context): RemoteViews {
    val views = when (data.state) {
        WidgetState.HAS_DATA -> {
            val views = RemoteViews(context.packageName, R.layout.widgetTickets)
            fillResultViews(context, data, views)
            bindUpdateButton(context, views)
            views
        }
        WidgetState.INITIAL -> {
            RemoteViews(context.packageName, R.layout.widgetInitial)
        }
        // While updating, no data is filled and the update button is hidden, so it cannot be
        // pressed again until HAS_DATA rebuilds the views.
        WidgetState.UPDATING -> {
            val views = RemoteViews(context.packageName, R.layout.widgetTickets)
            views.setViewVisibility(R.id.progress, View.VISIBLE)
            views.setViewVisibility(R.id.updateButton, View.GONE)
            views
        }
        // These three states share one layout, and bindStatusMessage sets its texts, icon and
        // action click by state.
        WidgetState.NO_SUBSCRIPTIONS,
        WidgetState.UNKNOWN_ERROR,
        WidgetState.EMPTY_RESULT -> {
            val views = RemoteViews(context.packageName, R.layout.widgetStatus)
            bindStatusMessage(context, views, data.state)
            bindUpdateButton(context, views)
            views
        }
    }
    // This runs after the when for every state, INITIAL included.
    bindSettingsClick(context, views)
    return views
}

/**
 * A null data skips the texts and offer rows, but the progress and update button visibilities are
 * still reset.
 */
private fun fillResultViews(context: Context, data: WidgetData?, views: RemoteViews) {
    if (data != null) {
        views.setTextViewText(R.id.titleText, data.direction)
        views.setTextViewText(R.id.dateText, data.date)

        // The container is cleared first so that rebuilt views do not stack new offer rows under
        // old ones.
        views.removeAllViews(R.id.offersContainer)
        addOfferViews(context, data, views)
    }

    views.setViewVisibility(R.id.progress, View.GONE)
    views.setViewVisibility(R.id.updateButton, View.VISIBLE)
}

private fun addOfferViews(
    context: Context,
    data: WidgetData?,
    views: RemoteViews
) {
    // One launch intent is built for all offers, with its action set to a search address made from
    // searchId and agent. Every offer button therefore opens the same search.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    if (data != null && intent != null) {
        intent.action = "https://www.app.example/search/${data.searchId}?agent=${data.agent}&tag=wid1000"
    }
    // The app's task is cleared and started fresh when it is opened from the widget.
    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    // Null or empty tickets add no rows, which leaves the container empty.
    data?.tickets?.forEach { ticket ->
        val offerView = RemoteViews(context.packageName, R.layout.widgetTicketItem)
        offerView.setOnClickPendingIntent(
            R.id.offerButton,
            PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        offerView.setTextViewText(R.id.airlineNameText, ticket.airlineName)
        offerView.setTextViewText(R.id.priceText, ticket.price)
        offerView.setTextViewText(R.id.stopsText, formatStops(context, ticket.stops))

        // back stops are shown only when present
        ticket.backStops?.let {
            offerView.setTextViewText(R.id.backStopsText, formatStops(context, it))
            offerView.setViewVisibility(R.id.backStopsContainer, View.VISIBLE)
        } ?: offerView.setViewVisibility(R.id.backStopsContainer, View.GONE)

        // The shown body of createRoundedBitmap always returns a bitmap, so this let always sets
        // the logo.
        createRoundedBitmap(ticket.airlineColor, context)?.let {
            offerView.setImageViewBitmap(R.id.airlineLogo, it)
        }

        views.addView(R.id.offersContainer, offerView)
    }
}

/**
 * Draws a filled rounded rectangle in the airline colour, sized from dimen resources. The area
 * outside the rounded corners stays as the new bitmap's untouched pixels.
 */
private fun createRoundedBitmap(color: Int, context: Context): Bitmap? {
    val height = context.getDimensionPixelSize3(R.dimen.airlineLogoHeight)
    val width = context.getDimensionPixelSize3(R.dimen.airlineLogoWidth)
    val radius = context.getDimensionPixelSize3(R.dimen.airlineLogoRadius).toFloat()

    val paint = Paint()
    val output = createBitmap(width, height)
    val canvas = Canvas(output)
    val rectF = Rect(0, 0, width, height).toRectF()

    paint.color = color
    canvas.drawRoundRect(rectF, radius, radius, paint)

    return output
}

/**
 * Zero uses the dedicated noStops string. Otherwise stops is both the plural quantity and the
 * format argument; for example, 2 picks the form for 2 and inserts 2.
 */
private fun formatStops(context: Context, stops: Int): String =
    if (stops == 0) {
        context.getString(R.string.noStops)
    } else {
        context.resources.getQuantityString(R.plurals.stops, stops, stops)
    }

private fun bindUpdateButton(context: Context, views: RemoteViews){
    bindUpdateClick(context, views)
}

/**
 * A null action keeps the launch intent's own action, so the app just opens normally.
 */
private fun bindClickAction(views: RemoteViews, context: Context, action: String?) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    if (action != null && intent != null) {
        intent.action = action
    }
    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    val pendingIntent = PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.actionButton, pendingIntent)
}

/**
 * The switch sets the title, message and button label per error state. Only NO_SUBSCRIPTIONS shows
 * an icon. Non-status states return before any click is bound.
 */
private fun bindStatusMessage(
    context: Context,
    views: RemoteViews,
    state: WidgetState
) {
    when (state) {
        WidgetState.NO_SUBSCRIPTIONS -> {
            views.setTextViewText(
                R.id.statusTitle,
                context.getString(R.string.noSubscriptionsTitle)
            )
            views.setTextViewText(
                R.id.statusMessage,
                context.getString(R.string.noSubscriptionsMessage)
            )
            views.setTextViewText(
                R.id.actionButton,
                context.getString(R.string.noSubscriptionsActionLabel)
            )
            views.setImageViewResource(R.id.statusIcon, R.drawable.noSubscriptionsIcon)
            views.setViewVisibility(R.id.statusIcon, View.VISIBLE)
        }

        WidgetState.UNKNOWN_ERROR -> {
            views.setTextViewText(
                R.id.statusTitle,
                context.getString(R.string.errorTitle)
            )
            views.setTextViewText(
                R.id.statusMessage,
                context.getString(R.string.errorMessage)
            )
            views.setTextViewText(
                R.id.actionButton,
                context.getString(R.string.errorActionLabel)
            )
            views.setViewVisibility(R.id.statusIcon, View.GONE)
        }

        WidgetState.EMPTY_RESULT -> {
            views.setTextViewText(
                R.id.statusTitle,
                context.getString(R.string.emptyResultTitle)
            )
            views.setTextViewText(
                R.id.statusMessage,
                context.getString(R.string.emptyResultMessage)
            )
            views.setTextViewText(
                R.id.actionButton,
                context.getString(R.string.emptyActionLabel)
            )
            views.setViewVisibility(R.id.statusIcon, View.GONE)
        }

        WidgetState.INITIAL,
        WidgetState.UPDATING,
        WidgetState.HAS_DATA -> return
    }

    // Only NO_SUBSCRIPTIONS sends the "widget_settings" action; the error and empty states open
    // the app with its default action.
    val actionName =
        when (state) {
            WidgetState.NO_SUBSCRIPTIONS -> "widget_settings"
            else -> null
        }
    bindClickAction(views, context, actionName)
}

private fun bindSettingsClick(context: Context, views: RemoteViews) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // The same "widget_settings" action string is used by the status button for NO_SUBSCRIPTIONS.
    intent?.action = "widget_settings"
    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    val pendingIntent = PendingIntent.getActivity(
        context, 0, intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.settingsButton, pendingIntent)
}

private fun bindUpdateClick(context: Context, views: RemoteViews) {
    // This is an explicit intent to the provider class, so the broadcast reaches only that
    // receiver.
    val intent = Intent(context, TicketWidgetProvider::class.java)
    intent.action = "update_clicked"

    val pendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.updateButton, pendingIntent)
}

/**
 * Builds fresh views on every call and replaces the content of all widget instances of
 * TicketWidgetProvider.
 */
fun updateWidget(data: WidgetData, context: Context) {
    val componentName = ComponentName(context, TicketWidgetProvider::class.java)
    AppWidgetManager.getInstance(context).updateAppWidget(componentName,
        buildViews(data, context)
    )
}

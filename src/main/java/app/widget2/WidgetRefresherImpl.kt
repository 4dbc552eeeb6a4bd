/*
 * Forces a redraw of every placed ticket widget by broadcasting ACTION_APPWIDGET_UPDATE with their
 * ids to TicketWidgetProvider. That broadcast reaches onUpdate, which then enqueues the widget
 * worker.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class WidgetRefresherImpl(private val context: Context) : WidgetRefresher {
    override fun refresh() {
        val intent = Intent(context, TicketWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // With no widget placed the id array is empty, and the broadcast is still sent.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, TicketWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }
}

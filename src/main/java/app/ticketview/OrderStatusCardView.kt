/*
 * Renders an order-status card for a booking in one of two states, a refund or a changed order.
 * The init block inflates the layout into the card, styles it, fills the lateinit services from
 * the application object graph and then formats the brand title into the subtext. Each show method
 * sets the visibility of the button, warning card and subtext, and tints the icon and status text
 * with one state color. It then binds the actions view to the RefundPresenter and ends in
 * renderDocuments, which asks the PDF renderer for documents and passes them with the order to the
 * receipts list.
 */
package app.ticketview

import account.session.AccountView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.analytics8.AnalyticsService
import app.brand.GetBrandUseCase
import di.AppConfigurationImpl as AppInjector
import di.ObjectGraph
import di.get
import app.navigation3.AppRouter
import app.pdf.InsurancePdfRenderer
import app.oblavo.RefundPresenter
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import rw.ViewBindingLazy
import app.ui.colors.getColorCompat
import app.ui.colors.getColorStateListCompat
import flight.change.ChangeAction
import flight.change.ChangeSet
import javax.inject.Inject
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.app.databinding.ViewOrderStatusBinding
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo

class OrderStatusCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), FlightInfoProvider {

    /**
     * These lateinit fields are assigned by hand from the object graph in init. Reading any of
     * them before that block throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var analytics: AnalyticsService
    @Inject
    internal lateinit var account: AccountView
    @Inject
    internal lateinit var pdfTypeTool: InsurancePdfRenderer
    @Inject
    internal lateinit var router: AppRouter
    @Inject
    internal lateinit var getBrandUseCase: GetBrandUseCase

    /**
     * The binding is created lazily over this view, so it must not be touched before inflate has
     * added the layout's children. The init block keeps that order.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewOrderStatusBinding.bind(view) }

    init {
        // Passing this as the root attaches the inflated children directly to the card.
        inflate(context, LayoutIds.view_order_status, this)
        setCardBackgroundColor(context.getColorCompat(ColorRes.cardBackground))
        cardElevation = resources.getDimensionPixelSize(DimenRes.cardElevation).toFloat()
        radius = resources.getDimensionPixelSize(DimenRes.cardRadius).toFloat()
        // Injection must run before the brand use case is read below
        with(AppInjector.component() as ObjectGraph) { analytics = get(); account = get(); pdfTypeTool = get(); router = get(); getBrandUseCase = get() }
        // The subtext is set once here. After that, only the show methods change whether it is
        // visible.
        ui.titleText.text =
            context.getString(StringResourceIds.changesSubtext, getBrandUseCase().getTitle(AppBrand.Case.GENITIVE))
    }

    /**
     * Hands FlightInfoProvider callers the flight-info child of the inflated layout.
     */
    override fun getFlightInfo(): OrderFlightInfo = ui.flightInfo

    /**
     * The warning card is hidden first and shown again only when the passengers report a railway
     * warning. A view reused after showOrderChanges therefore loses the changes card.
     */
    fun showRefundState(order: BookingGetResponse, refundViewModel: RefundPresenter) {
        ui.button.visibility = View.GONE
        ui.cardView.visibility = View.GONE
        ui.titleText.visibility = View.GONE

        ui.icon.setImageResource(DrawableRes.refundIcon)
        ui.icon.imageTintList = ui.icon.context.getColorStateListCompat(ColorRes.refundStatusColor)

        ui.statusText.setTextColor(ContextCompat.getColor(ui.statusText.context, ColorRes.refundStatusColor))
        ui.statusText.text = ui.statusText.context.getString(StringResourceIds.refundStatusTitle)

        // Binds the refund presenter to the actions view without a change operation, unlike the
        // bind call in showOrderChanges.
        ui.actionsView.bindWithoutChanges(refundViewModel)

        if (order.passengers.isRailwayWarningAvailable()) {
            ui.cardView.visibility = View.VISIBLE

            ui.cardView.setTitle(StringResourceIds.refundWarningTitle)
            ui.cardView.setSubtitle(StringResourceIds.refundWarningSubtitle)

            // A click on the warning card opens the help article through the router.
            ui.cardView.setOnClickListener { openHelpLink() }
        }
        renderDocuments(order)
    }

    private fun openHelpLink() {
        router.openLink("https://help.travel-service.example/ru/articles/5299146665242-%D0%9A%D0%B0%D0%BA-%D0%B2%D0%B5%D1%80%D0%BD%D1%83%D1%82%D1%8C-%D0%96-%D0%94-%D0%B1%D0%B8%D0%BB%D0%B5%D1%82")
    }

    /**
     * New documents are created on every call. withChanges defaults to false for the refund state,
     * and showOrderChanges passes true.
     */
    private fun renderDocuments(response: BookingGetResponse, withChanges: Boolean = false) {
        val documents = pdfTypeTool.createPdfFiles(response)
        ui.receiptsList.showReceipts(response, documents, withChanges)
    }

    /**
     * The changes card is always shown. Its subtitle depends only on whether the operation is
     * ACKNOWLEDGE: CONTACT_SUPPORT, for example, gets the support subtitle and also shows the
     * subtext.
     */
    fun showOrderChanges(
        order: BookingGetResponse,
        refundViewModel: RefundPresenter,
        orderChanges: ChangeSet,
        showChangesClick: () -> Unit
    ) {
        ui.button.visibility = View.GONE
        ui.icon.setImageResource(DrawableRes.changesIcon)
        ui.icon.imageTintList = ui.icon.context.getColorStateListCompat(ColorRes.changesStatusColor)
        ui.statusText.setTextColor(ui.statusText.context.getColorCompat(ColorRes.changesStatusColor))
        ui.statusText.text = ui.statusText.context.getText(StringResourceIds.orderChangedTitle)
        ui.cardView.visibility = View.VISIBLE
        ui.cardView.setTitle(StringResourceIds.orderChangedTitle)
        ui.cardView.setSubtitle(
            when (orderChanges.operation) {
                ChangeAction.ACKNOWLEDGE -> StringResourceIds.orderChangesAcknowledgeSubtitle
                else -> StringResourceIds.orderChangesSupportSubtitle
            }
        )
        // Clears any help-link listener set by an earlier showRefundState call, so the changes
        // card does not open that article.
        ui.cardView.setOnClickListener(null)
        // The changes subtext is made visible only for CONTACT_SUPPORT. Other operations hide it.
        if (orderChanges.operation == ChangeAction.CONTACT_SUPPORT) {
            ui.titleText.visibility = View.VISIBLE
        } else {
            ui.titleText.visibility = View.GONE
        }
        // The actions view gets the same operation that chose the subtitle, together with the
        // callback for viewing the changes.
        ui.actionsView.bind(refundViewModel, orderChanges.operation, showChangesClick)
        renderDocuments(order, true)
    }
}

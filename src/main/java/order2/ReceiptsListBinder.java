/*
 * Assigns the given TicketViewModel.Factory to the view's receiptViewModelFactory field and
 * touches nothing else.
 */
package order2;

import app.oblavo.TicketViewModel;
import ru.zenvinex.mainflow.order.ui.order.ReceiptsListView;

public final class ReceiptsListBinder {
    public static void bindPresenter(ReceiptsListView view, TicketViewModel.Factory ticketViewModelFactory) {
        view.receiptViewModelFactory = ticketViewModelFactory;
    }
}

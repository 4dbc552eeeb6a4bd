/*
 * Loads a user's bonus log page by page and exposes the accumulated list and a loading flag as
 * LiveData. The constructor and loadMore both go through loadLogs. It runs the request on the io
 * scheduler, delivers on the main thread and hands the result to a callback that appends items to
 * one shared list; failures go to showError.
 */
package bonus3

import account.session.AccountView
import io.reactivex.functions.Consumer
import androidx.lifecycle.MutableLiveData
import app.account.api2.AccountService
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import ru.zenvinex.api.account.model.BonusLogData
import ru.zenvinex.api.remote.models.bonus.LogItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BonusLogViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val accountDataSource: AccountService
) : BaseViewModel() {
    /**
     * Grows across calls and is posted as the same instance each time, so observers get every item
     * loaded so far.
     */
    private val logs: ArrayList<LogItem> = arrayListOf()

    val logsLiveData: MutableLiveData<ArrayList<LogItem>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Nothing is requested when no token is present.
     */
    init {
        account.getToken()?.let { token ->
            loadLogs(0, token) {
                it.logs?.let {
                    logs.addAll(it)
                }
                loadingLiveData.postValue(false)
                logsLiveData.postValue(logs)
            }
        }
    }

    fun loadMore(page: Int) {
        val token = account.getToken() ?: return

        loadLogs(page, token) {
            it.logs?.let {
                logs.addAll(it)
            }
            logsLiveData.postValue(logs)
        }
    }

    /**
     * Page 2, for example, starts at item 60.
     */
    private fun loadLogs(page: Int, token: String, onNext: (BonusLogData) -> Unit) {
        // pages of 30 log items
        add(accountDataSource
            .getBonusLogs(token, page * 30, 30)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    onNext(it)
                },
                Consumer {
                    showError(it)
                }
            )
        )
    }

    private fun showError(e: Throwable) {
        loadingLiveData.postValue(false)
        router.action("DIALOG_ERROR", e)
    }
}

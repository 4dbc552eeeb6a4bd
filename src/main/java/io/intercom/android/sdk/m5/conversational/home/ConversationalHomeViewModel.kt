/*
 * Loads the conversational home screen once, when the view model is created, and exposes the
 * result as a state flow plus a stream of one-off navigation effects. It first opens the messenger
 * through the common repository, then fetches home cards. Any failure response yields Error, while
 * success builds Content from the recent conversations card and the messenger's new-conversation
 * header. Zero or one recent conversation also emits a navigation effect before Content is
 * published. The companion factory builds both repositories from the Injector, and screens obtain
 * the instance through ViewModelProvider.
 */
package io.intercom.android.sdk.m5.conversational.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.helpcenter.utils.networking.NetworkResponse
import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.conversation.reducers.TeamPresenceReducer
import io.intercom.android.sdk.m5.conversation.reducers.reduceTopAppBarUiState
import io.intercom.android.sdk.m5.data.CommonRepository
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.data.HomeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class ConversationalHomeViewModel(
    private val homeRepository: HomeRepository,
    private val commonRepository: CommonRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val config: AppConfig = Injector.get().appConfigProvider.get()
): ViewModel()  {

    /**
     * Starts at Loading and is written only by the single fetch launched from init, so it changes
     * at most once, to Error or Content.
     */
    private val _stateFlow = MutableStateFlow<ConversationalHomeState>(ConversationalHomeState.Loading)
    val stateFlow: StateFlow<ConversationalHomeState> = _stateFlow

    private val _effect = MutableSharedFlow<ConversationalHomeEffects>()
    /**
     * Eagerly subscribes at once in viewModelScope; with no replay, a collector only receives
     * effects emitted while it is collecting.
     */
    val effect: SharedFlow<ConversationalHomeEffects> = _effect.shareIn(viewModelScope, SharingStarted.Eagerly)

    init {
        viewModelScope.launch {
            fetchHomeData()
        }
    }
    private fun fetchHomeData() {
        // Network work runs on the injected dispatcher, which is Dispatchers.IO unless another one
        // is passed in.
        viewModelScope.launch(dispatcher) {
            // The open-messenger call is awaited before home cards are requested, so the two
            // requests run one after the other.
            val openMessengerResponseData = async { commonRepository.openMessenger() }
            val response = openMessengerResponseData.await()
            val networkResponse = homeRepository.getHomeCards()
            when(networkResponse){
                is NetworkResponse.ClientError,
                is NetworkResponse.ServerError,
                is NetworkResponse.NetworkError -> {
                    // All three failure kinds map to the same Error state, and the open-messenger
                    // result is not used.
                    _stateFlow.value = ConversationalHomeState.Error
                }

                is NetworkResponse.Success -> {
                    // Takes the first recent-conversations card among the returned cards; first
                    // throws if no such card is present.
                    val homeData = networkResponse.body.cards.first { it is HomeCards.HomeRecentConversationData } as HomeCards.HomeRecentConversationData
                    val recentConversationUiState = RecentConversationsState(
                        title = homeData.cardTitle,
                        conversations = homeData.conversations.map { it.build() }
                    )

                    // With no or a single recent conversation, navigate straight to it
                    when(homeData.conversations.size){
                        // With two or more conversations nothing is emitted and only the list is
                        // shown; Content is still published after any effect.
                        0 -> _effect.emit(ConversationalHomeEffects.NavigateToNewConversation)
                        1 -> _effect.emit(ConversationalHomeEffects.NavigateToConversation(homeData.conversations.first().build().id))
                    }

                    // header is null when openMessenger returned null, and both reducers receive
                    // it as is.
                    _stateFlow.value = ConversationalHomeState.Content(
                        topAppBarUiState = reduceTopAppBarUiState(
                            isPresented = true,
                            hideIconAndHeader = false,
                            topActionAppBarData = null,
                            header = response?.newConversationData?.header,
                            config = config,
                            hideIcon = true,
                            0
                        ),
                        teamPresenceUiState = TeamPresenceReducer.getTeamPresenceUiState(
                            header = response?.newConversationData?.header,
                            lastActiveTime = null,
                            padding = true
                        ),
                        recentConversationCardState = recentConversationUiState
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returns the instance scoped to owner, so the fetch in init runs once per store owner,
         * not once per call.
         */
        fun create(owner: ViewModelStoreOwner): ConversationalHomeViewModel =
            ViewModelProvider(owner, factory()).get(ConversationalHomeViewModel::class.java)

        private fun factory() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val dataLayer = Injector.get().dataLayer
                val homeRepository = HomeRepository()
                val commonRepository = CommonRepository(
                    messengerApi = Injector.get().messengerApi,
                    dataLayer = dataLayer
                )
                // dispatcher and config fall back to their defaults, Dispatchers.IO and the
                // injected app config.
                return ConversationalHomeViewModel(
                    homeRepository = homeRepository,
                    commonRepository = commonRepository,
                ) as T
            }
        }
    }
}

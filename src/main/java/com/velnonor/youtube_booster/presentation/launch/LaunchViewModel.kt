/*
 * Keeps the launch and purchase screens' state in StateFlows that are filled by collecting
 * repository Flows in viewModelScope, so every collector stops when the ViewModel is cleared.
 * Construction starts a core-config load on the IO dispatcher and two collectors that only log the
 * config and analytics flows. validateVideoLink and getOrders keep their collector Job and cancel
 * it on each call, so only the newest request writes state; submitSignInData and getUserInfo add a
 * new collector per call. setPurchaseId and setErrorMessage are plain setters that
 * PurchaseFragment observes through the activity-scoped instance.
 */
package com.velnonor.youtube_booster.presentation.launch

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.CoreConfigRepository
import auth.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.internal.ads.b80
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import prefs.PreferencesManager
import remote.AnalyticsFetcher
import remote.AnalyticsRepository
import remote.OrderRepository
import repository.ConfigFetcher
import repository.ConfigRepository
import repository.PurchaseRepository
import state.UiState
import video.VideoLinkRepository

class LaunchViewModel(
    private val firebaseAuthRepository: AuthRepository,
    private val userRepo: UserRepository,
    private val orderRepository: OrderRepository,
    fetchConfig: ConfigFetcher,
    private val preferencesManager: PreferencesManager,
    private val videoLinkRepository: VideoLinkRepository,
    private val firestoreRepository: ConfigRepository,
    private val coreConfigRepository: CoreConfigRepository,
    analyticsSource: AnalyticsFetcher,
    private val adsManager: b80,
    private val purchaseRepository: PurchaseRepository,
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    /**
     * Null means no sign-in attempt has been submitted yet, which is different from Loading.
     */
    private val _signInAccount = MutableStateFlow<UiState<GoogleSignInAccount>?>(null)
    val signInAccount = _signInAccount.asStateFlow()

    /**
     * Starts as Loading, so observers show a loading state before getUserInfo is ever called.
     */
    private val _userInfo = MutableStateFlow<UiState<*>>(UiState.Loading())
    val userInfo = _userInfo.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay, so a collector that subscribes late
     * does not receive earlier events.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    private val _orders = MutableStateFlow<UiState<*>>(UiState.Loading())
    val ordersFlow = _orders.asStateFlow()

    /**
     * Stays null until the first validateVideoLink call, so the UI can tell "never checked" apart
     * from a check that is running.
     */
    private val _videoLinkValidation = MutableStateFlow<UiState<*>?>(null)
    val videoLinkValidation = _videoLinkValidation.asStateFlow()

    /**
     * Holds whatever getCoreConfig returns, untyped, and stays null until the IO coroutine in init
     * finishes.
     */
    private val _coreConfig = MutableStateFlow<Any?>(null)
    val coreConfig = _coreConfig.asStateFlow()

    /**
     * Null means the flag has not been set; setErrorMessage stores true or false.
     */
    private val _errorMessage = MutableStateFlow<Boolean?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * PurchaseFragment shows its progress bar only for true, so both null and false hide it.
     */
    private val _loading = MutableStateFlow<Boolean?>(null)
    val loading = _loading.asStateFlow()

    private val _purchase = MutableStateFlow<UiState<*>>(UiState.Loading())
    val purchase = _purchase.asStateFlow()

    /**
     * Null until a package is picked; PurchaseFragment shows the boost layout as soon as this
     * becomes non-null.
     */
    private val _purchaseId = MutableStateFlow<String?>(null)
    val purchaseId = _purchaseId.asStateFlow()

    private val _fetchOrders = MutableStateFlow<UiState<*>>(UiState.Loading())
    val ordersLoad = _fetchOrders.asStateFlow()

    private val _packages = MutableStateFlow<UiState<*>>(UiState.Loading())
    val packages = _packages.asStateFlow()

    init {
        Log.d("xyz", "fetchCoreConfig: Fetching...")
        // The call runs on the IO dispatcher, and its result is written straight to the StateFlow
        // value from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            _coreConfig.value = coreConfigRepository.getCoreConfig()
        }

        // The config and analytics flows are invoked as functions and collected only for logging,
        // for as long as viewModelScope lives.
        fetchConfig().onEach {
            Log.d("config", it.toString())
        }.launchIn(viewModelScope)

        analyticsSource().onEach {
            Log.d("ANALYTICS", it.toString())
        }.launchIn(viewModelScope)

    }

    /**
     * A Success publishes the account passed in, Error and Loading pass as such; each call starts
     * another collector.
     */
    fun submitSignInData(signInAccount: GoogleSignInAccount) {
        firebaseAuthRepository.submitSignInData(signInAccount).onEach {
            _signInAccount.value = when (it) {
                is UiState.Success -> UiState.Success(signInAccount)
                is UiState.Error -> UiState.Error(it.error!!)
                else -> UiState.Loading()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Holds the running validation collector so that a newer link can cancel it.
     */
    private var videoLinkJob: Job? = null

    fun validateVideoLink(link: String) {
        // Loading is published before the old job is cancelled, so the previous result is cleared
        // at once. Example: validating link A and then quickly link B cancels A's collector, so
        // only B's states reach _videoLinkValidation.
        _videoLinkValidation.value = UiState.Loading()
        videoLinkJob?.cancel()
        videoLinkJob = videoLinkRepository.validateVideoLink(link).onEach {
            _videoLinkValidation.value = it
        }.launchIn(viewModelScope)
    }

    fun getUserInfo() {
        // No Job is kept here, so calling this twice leaves two collectors that both write
        // _userInfo.
        userRepo.getUserInfo().onEach {
            _userInfo.value = it
        }.launchIn(viewModelScope)
    }

    private var ordersJob: Job? = null

    /**
     * Same pattern as validateVideoLink: reset to Loading, cancel the previous collector, then
     * collect the new orders flow.
     */
    fun getOrders() {
        _fetchOrders.value = UiState.Loading()
        ordersJob?.cancel()
        ordersJob = purchaseRepository.getOrders().onEach {
            // Logs the data payload of every state emitted, including Loading and Error states.
            Log.d("OrdersList", "fetchOrders: ${it.data}")
            _fetchOrders.value = it
        }.launchIn(viewModelScope)
    }

    fun setPurchaseId(purchaseId: String) {
        _purchaseId.value = purchaseId
    }

    fun setErrorMessage(show: Boolean) {
        _errorMessage.value = show
    }
}

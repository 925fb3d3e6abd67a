/*
 * Holds purchase-screen state as StateFlows seeded with Loading or false. Construction starts two
 * collectors in viewModelScope: the package repository's features flow feeds featuresState, and
 * the invoked analytics flow feeds packagesState. The other constructor arguments are not kept as
 * properties. Both collectors run until the ViewModel is cleared.
 */
package com.velnonor.youtube_booster.presentation.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.UserRepository
import billing.BillingManager
import com.google.android.gms.internal.ads.b80
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import remote.AnalyticsFetcher
import remote.OrderRepository
import remote.PackageRepository
import state.UiState

class PurchaseViewModel(
    authRepository: AuthRepository,
    userRepo: UserRepository,
    packageRepository: PackageRepository,
    analyticsSource: AnalyticsFetcher,
    billingClient: BillingManager,
    adsManager: b80,
    orderRepository: OrderRepository
) : ViewModel() {

    /**
     * Starts at false, while LaunchViewModel's loading flag starts at null.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _featureState = MutableStateFlow<UiState<*>>(UiState.Loading())
    val featuresState = _featureState.asStateFlow()

    private val _purchase = MutableStateFlow<UiState<*>>(UiState.Loading())
    val purchase = _purchase.asStateFlow()

    private val _packageState = MutableStateFlow<UiState<*>>(UiState.Loading())
    val packagesState = _packageState.asStateFlow()

    private val _orders = MutableStateFlow<UiState<*>>(UiState.Loading())
    val orders = _orders.asStateFlow()

    private val _userInfo = MutableStateFlow<UiState<*>>(UiState.Loading())
    val userInfo = _userInfo.asStateFlow()

    private val _eventChannel = MutableSharedFlow<Any>()
    val events = _eventChannel.asSharedFlow()

    init {
        packageRepository.getFeatures().onEach {
            _featureState.value = it
        }.launchIn(viewModelScope)

        // Each value emitted by the analytics flow is stored as the package state.
        analyticsSource().onEach {
            _packageState.value = it
        }.launchIn(viewModelScope)

    }
}

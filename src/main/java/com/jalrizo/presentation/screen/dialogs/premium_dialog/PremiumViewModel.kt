/*
 * Holds the premium dialog's UI state: a private holder built by mc.c around UiState.Loading,
 * published as uiState through l_2.
 */
package com.jalrizo.presentation.screen.dialogs.premium_dialog

import androidx.lifecycle.ViewModel

import premium.PremiumRepository

import settings.SettingsStore

import com.google.android.gms.internal.firebase_auth_api.mc
import com.jalrizo.presentation.model.UiState

import notification.NotificationHelper

import billing.BillingHelper

import kotlinx.coroutines.flow.l_2

class PremiumViewModel(

    notify: NotificationHelper,
    private val premiumRepo: PremiumRepository,
    billing: BillingHelper,
    sharePrefUtils: SettingsStore

) : ViewModel() {

    init {
        l_2(mc.c<UiState<String>>(UiState.Loading()))
    }

    private val _uiState = mc.c<UiState<String>>(UiState.Loading())
    /**
     * Kotlin runs property initializers and init blocks top to bottom, so uiState must stay
     * declared after _uiState.
     */
    val uiState = l_2(_uiState)

    init {
        l_2(mc.c<UiState<String>>(UiState.Loading()))
    }

}

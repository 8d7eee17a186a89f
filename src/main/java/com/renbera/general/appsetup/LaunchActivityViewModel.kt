/*
 * Starts setup retrieval in the background and exposes the outcome through appStatus, the stored
 * setup and the loading fields.
 */
package com.renbera.general.appsetup

import androidx.lifecycle.MutableLiveData
import com.renbera.general.appsetup.models.AppSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchActivityViewModel(
    val appSetupManager: AppSetupManager = AppSetupManager(System.getProperty("appsetup.url"))
) {
    var retrieveAppSetupTwice = false
    var appStatusLoadingMessage: String? = null
    var appStatusLoadingData: String? = null
    var appSetup: AppSetup? = null
    val appStatus = MutableLiveData<String>()

    fun handleRetrieveAppSetupResult(appId: String) {
        // Each call makes a fresh IO scope and returns at once, so callers watch appStatus for the
        // result.
        CoroutineScope(Dispatchers.IO).launch { handleRetrieveAppSetupResult(this@LaunchActivityViewModel, appId) }
    }

    fun handleAppSetupResult(appSetup: AppSetup) {
        // This is set before posting, so a reader who sees setupComplete already finds appSetup.
        this.appSetup = appSetup
        appStatus.postValue("setupComplete")
    }
}

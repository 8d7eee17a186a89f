/*
 * Fetches the app setup for one app id through the model's setup manager and branches on the
 * returned status. On success, it launches a coroutine on the main dispatcher that hands the setup
 * data to the model. On error, it retries once through the model, using the model's
 * retrieveAppSetupTwice flag as shared state, and on a second error it stores the message and data
 * and posts "setupFailed". A loading status is only logged.
 */
package com.renbera.general.appsetup

import com.renbera.general.LogUtils
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.appsetup.models.AppSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The receiver scope is where the success branch launches its main-dispatcher coroutine, so this
 * function can return before the model has handled the setup.
 */
internal suspend fun CoroutineScope.handleRetrieveAppSetupResult(
    model: LaunchActivityViewModel,
    appId: String
) {
    val result: Resource<AppSetup>? = model.appSetupManager.fetchAppSetupForId(appId)

    val status = result?.status

    // A null result or status is logged and reported as a failure.
    if (status == null){
        LogUtils.logToInsightOps("Error retrieving app setup for app id: $appId", this::class.qualifiedName)
        LogUtils.logToInsightOps("result and / or status was null (upon retrieval of setup)", this::class.qualifiedName)
        model.appStatus.postValue("setupFailed")
    }else{
        when (status) {
            Status.SUCCESS -> {
                LogUtils.logToInsightOps("Received SUCCESS fetching app setup for id: $appId", this::class.qualifiedName)

                launch(Dispatchers.Main) {

                    val appSetup = result?.data
                    appSetup?.let{
                        LogUtils.logToInsightOps("Heading off to handleAppSetupResult with result.data(AppSetup)!  Data -> $it", this::class.qualifiedName)
                        model.handleAppSetupResult(it)
                    } ?: LogUtils.logToInsightOps("AppSetup was null upon returning from fetchAppSetupForId", this::class.qualifiedName)
                }
            }
            Status.ERROR -> {
                LogUtils.logToInsightOps("Error retrieving app setup for app id: $appId", this::class.qualifiedName)
                result?.let { res ->
                    res.message?.let { LogUtils.logToInsightOps("App Setup Result message -> $it", res::class.qualifiedName) }
                    res.data?.let { LogUtils.logToInsightOps("App Setup Result data -> $it", res::class.qualifiedName) }
                }

                // The flag is the only guard against repeated retries, and nothing here resets it.
                // The first error sets it and retries, and any later error falls through to the
                // failure branch.
                if (!model.retrieveAppSetupTwice){
                    // Retry the retrieval once before reporting a failure.
                    model.retrieveAppSetupTwice = true
                    model.handleRetrieveAppSetupResult(appId)
                }else{
                    // The message and data are stored on the model before "setupFailed" is posted,
                    // and each is set only when it is non-null.
                    result?.message?.let { msg -> model.appStatusLoadingMessage = msg }
                    result?.data?.let { data -> model.appStatusLoadingData = data.toString() }
                    model.appStatus.postValue("setupFailed")
                }
            }
            // Nothing is posted for a loading status, so appStatus keeps its previous value.
            Status.LOADING -> {
                LogUtils.logToInsightOps("Error retrieving app setup for app id: $appId")
                LogUtils.logToInsightOps("Status returned a LOADING flag.", this::class.qualifiedName)
            }
        }
    }
}

// Does the Android host's part: a Main thread, the launch screen's model, and its call with an app id.
package com.renbera.general.appsetup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.setMain
import java.util.concurrent.Executors

fun main(args: Array<String>) {
    val mainThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    Dispatchers.setMain(mainThread)
    val model = LaunchActivityViewModel()
    model.handleRetrieveAppSetupResult(args[0])
    while (model.appStatus.value == null) Thread.sleep(10)
    println("${model.appStatus.value}: ${model.appSetup ?: model.appStatusLoadingMessage}")
    mainThread.close()
}

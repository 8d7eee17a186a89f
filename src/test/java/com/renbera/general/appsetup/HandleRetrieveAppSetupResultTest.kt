/*
 * Drives the view model against file-based setups under stubs/setups and polls appStatus until it
 * is set. It then checks the stored setup on success, and the failure status and message
 * otherwise.
 */
package com.renbera.general.appsetup

import com.renbera.general.appsetup.models.AppSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HandleRetrieveAppSetupResultTest {
    private fun retrieve(appId: String): LaunchActivityViewModel {
        // With Unconfined as Main, Main-dispatched work runs on whichever thread resumes it, with
        // no Android looper.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val model = LaunchActivityViewModel(AppSetupManager("file:stubs/setups"))
        model.handleRetrieveAppSetupResult(appId)
        // Busy-waits on the volatile value, and the 9000 ms test timeout bounds any hang.
        while (model.appStatus.value == null) Thread.sleep(10)
        return model
    }

    @Test(timeout = 9000)
    fun setupIsHanded() {
        val model = retrieve("demo")
        assertEquals(AppSetup("demo", "Demo App"), model.appSetup)
        assertEquals("setupComplete", model.appStatus.value)
    }

    @Test(timeout = 9000)
    fun errorIsRetriedThenFails() {
        val model = retrieve("none")
        assertEquals("setupFailed", model.appStatus.value)
        assertTrue(model.appStatusLoadingMessage!!.contains("none"))
        assertEquals("setupFailed", retrieve("empty").appStatus.value)
    }
}

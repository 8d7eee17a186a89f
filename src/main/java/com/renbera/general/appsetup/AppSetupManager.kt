/*
 * Loads an app's setup JSON from baseUrl/appId on the IO dispatcher and wraps it as a Resource.
 */
package com.renbera.general.appsetup

import com.google.gson.Gson
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.appsetup.models.AppSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class AppSetupManager(private val baseUrl: String) {
    suspend fun fetchAppSetupForId(appId: String): Resource<AppSetup>? = withContext(Dispatchers.IO) {
        try {
            // For example, file:stubs/setups and demo read file:stubs/setups/demo; a null parse
            // fails the !! and ends in ERROR.
            val appSetup = Gson().fromJson(URL("$baseUrl/$appId").readText(), AppSetup::class.java)!!
            Resource(Status.SUCCESS, appSetup, null)
        } catch (e: Exception) {
            // Any exception becomes ERROR, with e.toString() as the message.
            Resource(Status.ERROR, null, e.toString())
        }
    }
}

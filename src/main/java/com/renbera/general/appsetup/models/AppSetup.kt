/*
 * Holds the app id and name parsed from setup JSON.
 */
package com.renbera.general.appsetup.models

data class AppSetup(val appId: String, val appName: String)

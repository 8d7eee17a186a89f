// Stands for the InsightOps log service, which can't be had here: lines go to java.util.logging.
package com.renbera.general

import java.util.logging.Level
import java.util.logging.Logger

object LogUtils {
    fun logToInsightOps(message: String, tag: String? = null) {
        val name = tag ?: "InsightOps"
        Logger.getLogger(name).logp(Level.INFO, name, null, message)
    }
}

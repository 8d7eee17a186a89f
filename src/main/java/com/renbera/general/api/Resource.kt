/*
 * Wraps a result with its status, optional payload and message.
 */
package com.renbera.general.api

enum class Status { SUCCESS, ERROR, LOADING }

data class Resource<out T>(val status: Status, val data: T?, val message: String?)

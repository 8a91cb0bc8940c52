package com.torlabex.keyboard.netApiService

import util.ErrorLogger

/** Logs a failed request under [message]. */
fun Throwable.logError(message: String) = ErrorLogger.logException(this, message)

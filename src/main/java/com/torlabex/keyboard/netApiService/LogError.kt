package com.torlabex.keyboard.netApiService

import util.TextUtils2

/** Logs a failed request under [message]. */
fun Throwable.logError(message: String) = TextUtils2.logException(this, message)

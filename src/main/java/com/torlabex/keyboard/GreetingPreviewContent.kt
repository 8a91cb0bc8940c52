/*
 * Renders Greeting for "Android" without a modifier, through greetingPreviewContent.
 */
package com.torlabex.keyboard

import androidx.compose.runtime.Composable

internal object GreetingPreviewContent {
    @Composable
    fun invoke() {
        Greeting("Android")
    }
}

/*
 * Renders Greeting for "Android", padded by the Scaffold's inner padding; greetingContent calls
 * this as the Scaffold body.
 */
package com.torlabex.keyboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object GreetingContent {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        Greeting("Android", Modifier.padding(innerPadding))
    }
}

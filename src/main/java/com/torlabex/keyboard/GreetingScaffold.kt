package com.torlabex.keyboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object GreetingScaffold {
    @Composable
    fun invoke() {
        // This is a full-screen Scaffold. Its body is greetingContent, so the body receives the
        // Scaffold's inner padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletonsMainActivityKt.greetingContent
        )
    }
}

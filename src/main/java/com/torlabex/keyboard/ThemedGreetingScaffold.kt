package com.torlabex.keyboard

import androidx.compose.runtime.Composable
import com.torlabex.keyboard.ui.theme.KeyboardTheme

internal object ThemedGreetingScaffold {
    @Composable
    fun invoke() {
        // KeyboardTheme wraps greetingScaffold, so the Scaffold and its body use this theme.
        KeyboardTheme {
            ComposableSingletonsMainActivityKt.greetingScaffold()
        }
    }
}

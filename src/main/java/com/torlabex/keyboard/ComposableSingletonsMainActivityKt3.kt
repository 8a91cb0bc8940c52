package com.torlabex.keyboard

import androidx.compose.runtime.Composable
import com.torlabex.keyboard.ui.theme.KeyboardTheme

internal object ComposableSingletonsMainActivityKt3 {
    @Composable
    fun invoke() {
        // KeyboardTheme wraps lambda_2, so the Scaffold and its body use this theme.
        KeyboardTheme {
            ComposableSingletonsMainActivityKt.lambda_2()
        }
    }
}

package com.torlabex.keyboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * These hold the composable lambdas. themedGreetingScaffold wraps greetingScaffold, which wraps
 * greetingContent. They are vars, so reassigning one changes every composable that reads it.
 */
object ComposableSingletonsMainActivityKt {
    internal var greetingContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        GreetingContent.invoke(innerPadding)
    }
    internal var greetingScaffold: @Composable () -> Unit = {
        GreetingScaffold.invoke()
    }
    internal var themedGreetingScaffold: @Composable () -> Unit = {
        ThemedGreetingScaffold.invoke()
    }
    internal var greetingPreviewContent: @Composable () -> Unit = {
        GreetingPreviewContent.invoke()
    }
}

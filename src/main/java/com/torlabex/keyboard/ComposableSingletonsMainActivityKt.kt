package com.torlabex.keyboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * These hold the composable lambdas. lambda_3 wraps lambda_2, which wraps lambda_1. They are vars,
 * so reassigning one changes every composable that reads it.
 */
object ComposableSingletonsMainActivityKt {
    internal var lambda_1: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ComposableSingletonsMainActivityKt1.invoke(innerPadding)
    }
    internal var lambda_2: @Composable () -> Unit = {
        ComposableSingletonsMainActivityKt2.invoke()
    }
    internal var lambda_3: @Composable () -> Unit = {
        ComposableSingletonsMainActivityKt3.invoke()
    }
    internal var lambda_4: @Composable () -> Unit = {
        ComposableSingletonsMainActivityKt4.invoke()
    }
}

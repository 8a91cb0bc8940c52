/*
 * Compose text that greets a given name, plus a design-time preview that shows it inside
 * KeyboardTheme.
 */
package com.torlabex.keyboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.torlabex.keyboard.ui.theme.KeyboardTheme

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    // The modifier is passed straight through, so the caller controls layout.
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

@Composable
@Preview(showBackground = true)
fun GreetingPreview() {
    KeyboardTheme {
        Greeting("Android")
    }
}

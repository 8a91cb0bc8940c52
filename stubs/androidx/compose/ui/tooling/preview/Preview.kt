/*
 * Stand-in for Compose's ui-tooling-preview annotation, which no registry here serves: it only
 * marks a composable for the IDE preview and does nothing at run time.
 */
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Preview(val showBackground: Boolean = false)

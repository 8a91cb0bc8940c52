package com.torlabex.keyboard.ui.theme

import android.content.res.Configuration
import android.os.Build

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import v.a_2

/**
 * 深色模式配色方案
 *
 * 基于 Material Design 3 规范，使用默认的紫色系配色。
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,      // 主色调
    secondary = PurpleGrey80, // 辅助色
    tertiary = Pink80         // 强调色
)

/**
 * 浅色模式配色方案
 *
 * 基于 Material Design 3 规范，使用默认的紫色系配色。
 */
private val LightColorScheme = lightColorScheme(
    primary = Purple40,       // 主色调
    secondary = PurpleGrey40,  // 辅助色
    tertiary = Pink40          // 强调色
)

/**
 * 键盘应用主题
 *
 * 支持 Android 12+ 的动态取色（Dynamic Color），会自动适配用户的设备壁纸颜色。
 *
 * @param darkTheme 是否启用深色模式。默认跟随系统设置。
 * @param dynamicColor 是否启用动态取色。默认开启。
 *   - 开启：从用户壁纸提取主题色（Material You）
 *   - 关闭：使用预定义的紫色系配色
 * @param content 主题包裹的 Composable 内容
 */
@Composable
fun KeyboardTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES,
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme: ColorScheme
    if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        // Android 12+ 动态主题：从用户壁纸提取 Material 配色
        val dynamicColor = a_2.a
        colorScheme = if (darkTheme) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                darkColorScheme(
                    primary = dynamicColor.a(context, android.R.color.system_primary_dark),
                    onPrimary = dynamicColor.a(
                        context,
                        android.R.color.system_on_primary_dark
                    ),
                    primaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_primary_container_dark
                    ),
                    onPrimaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_primary_container_dark
                    ),
                    inversePrimary = dynamicColor.a(
                        context,
                        android.R.color.system_primary_light
                    ),
                    secondary = dynamicColor.a(
                        context,
                        android.R.color.system_secondary_dark
                    ),
                    onSecondary = dynamicColor.a(
                        context,
                        android.R.color.system_on_secondary_dark
                    ),
                    secondaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_secondary_container_dark
                    ),
                    onSecondaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_secondary_container_dark
                    ),
                    tertiary = dynamicColor.a(
                        context,
                        android.R.color.system_tertiary_dark
                    ),
                    onTertiary = dynamicColor.a(
                        context,
                        android.R.color.system_on_tertiary_dark
                    ),
                    tertiaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_tertiary_container_dark
                    ),
                    onTertiaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_tertiary_container_dark
                    ),
                    background = dynamicColor.a(
                        context,
                        android.R.color.system_background_dark
                    ),
                    onBackground = dynamicColor.a(
                        context,
                        android.R.color.system_on_background_dark
                    ),
                    surface = dynamicColor.a(
                        context,
                        android.R.color.system_surface_dark
                    ),
                    onSurface = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_dark
                    ),
                    surfaceVariant = dynamicColor.a(
                        context,
                        android.R.color.system_surface_variant_dark
                    ),
                    onSurfaceVariant = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_variant_dark
                    ),
                    surfaceTint = dynamicColor.a(
                        context,
                        android.R.color.system_primary_dark
                    ),
                    inverseSurface = dynamicColor.a(
                        context,
                        android.R.color.system_surface_light
                    ),
                    inverseOnSurface = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_light
                    ),
                    outline = dynamicColor.a(
                        context,
                        android.R.color.system_outline_dark
                    ),
                    outlineVariant = dynamicColor.a(
                        context,
                        android.R.color.system_outline_variant_dark
                    ),
                    surfaceBright = dynamicColor.a(
                        context,
                        android.R.color.system_surface_bright_dark
                    ),
                    surfaceDim = dynamicColor.a(
                        context,
                        android.R.color.system_surface_dim_dark
                    ),
                    surfaceContainer = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_dark
                    ),
                    surfaceContainerHigh = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_high_dark
                    ),
                    surfaceContainerHighest = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_highest_dark
                    ),
                    surfaceContainerLow = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_low_dark
                    ),
                    surfaceContainerLowest = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_lowest_dark
                    )
                )
            } else {
                val dynamicDarkColorScheme = t5.a_2.d(context)
                darkColorScheme(
                    primary = dynamicDarkColorScheme.x,
                    onPrimary = dynamicDarkColorScheme.A,
                    primaryContainer = dynamicDarkColorScheme.z,
                    onPrimaryContainer = dynamicDarkColorScheme.w,
                    inversePrimary = dynamicDarkColorScheme.y,
                    secondary = dynamicDarkColorScheme.E,
                    onSecondary = dynamicDarkColorScheme.H,
                    secondaryContainer = dynamicDarkColorScheme.G,
                    onSecondaryContainer = dynamicDarkColorScheme.D,
                    tertiary = dynamicDarkColorScheme.L,
                    onTertiary = dynamicDarkColorScheme.O,
                    tertiaryContainer = dynamicDarkColorScheme.N,
                    onTertiaryContainer = dynamicDarkColorScheme.K,
                    background = dynamicDarkColorScheme.s,
                    onBackground = dynamicDarkColorScheme.g,
                    surface = dynamicDarkColorScheme.s,
                    onSurface = dynamicDarkColorScheme.g,
                    surfaceVariant = dynamicDarkColorScheme.l,
                    onSurfaceVariant = dynamicDarkColorScheme.i,
                    surfaceTint = dynamicDarkColorScheme.x,
                    inverseSurface = dynamicDarkColorScheme.g,
                    inverseOnSurface = dynamicDarkColorScheme.o,
                    outline = dynamicDarkColorScheme.j,
                    outlineVariant = dynamicDarkColorScheme.l,
                    scrim = dynamicDarkColorScheme.u,
                    surfaceBright = dynamicDarkColorScheme.m,
                    surfaceDim = dynamicDarkColorScheme.s,
                    surfaceContainer = dynamicDarkColorScheme.q,
                    surfaceContainerHigh = dynamicDarkColorScheme.p,
                    surfaceContainerHighest = dynamicDarkColorScheme.n,
                    surfaceContainerLow = dynamicDarkColorScheme.r,
                    surfaceContainerLowest = dynamicDarkColorScheme.t
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                lightColorScheme(
                    primary = dynamicColor.a(
                        context,
                        android.R.color.system_primary_light
                    ),
                    onPrimary = dynamicColor.a(
                        context,
                        android.R.color.system_on_primary_light
                    ),
                    primaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_primary_container_light
                    ),
                    onPrimaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_primary_container_light
                    ),
                    inversePrimary = dynamicColor.a(
                        context,
                        android.R.color.system_primary_dark
                    ),
                    secondary = dynamicColor.a(
                        context,
                        android.R.color.system_secondary_light
                    ),
                    onSecondary = dynamicColor.a(
                        context,
                        android.R.color.system_on_secondary_light
                    ),
                    secondaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_secondary_container_light
                    ),
                    onSecondaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_secondary_container_light
                    ),
                    tertiary = dynamicColor.a(
                        context,
                        android.R.color.system_tertiary_light
                    ),
                    onTertiary = dynamicColor.a(
                        context,
                        android.R.color.system_on_tertiary_light
                    ),
                    tertiaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_tertiary_container_light
                    ),
                    onTertiaryContainer = dynamicColor.a(
                        context,
                        android.R.color.system_on_tertiary_container_light
                    ),
                    background = dynamicColor.a(
                        context,
                        android.R.color.system_background_light
                    ),
                    onBackground = dynamicColor.a(
                        context,
                        android.R.color.system_on_background_light
                    ),
                    surface = dynamicColor.a(
                        context,
                        android.R.color.system_surface_light
                    ),
                    onSurface = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_light
                    ),
                    surfaceVariant = dynamicColor.a(
                        context,
                        android.R.color.system_surface_variant_light
                    ),
                    onSurfaceVariant = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_variant_light
                    ),
                    surfaceTint = dynamicColor.a(
                        context,
                        android.R.color.system_primary_light
                    ),
                    inverseSurface = dynamicColor.a(
                        context,
                        android.R.color.system_surface_dark
                    ),
                    inverseOnSurface = dynamicColor.a(
                        context,
                        android.R.color.system_on_surface_dark
                    ),
                    outline = dynamicColor.a(
                        context,
                        android.R.color.system_outline_light
                    ),
                    outlineVariant = dynamicColor.a(
                        context,
                        android.R.color.system_outline_variant_light
                    ),
                    surfaceBright = dynamicColor.a(
                        context,
                        android.R.color.system_surface_bright_light
                    ),
                    surfaceDim = dynamicColor.a(
                        context,
                        android.R.color.system_surface_dim_light
                    ),
                    surfaceContainer = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_light
                    ),
                    surfaceContainerHigh = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_high_light
                    ),
                    surfaceContainerHighest = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_highest_light
                    ),
                    surfaceContainerLow = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_low_light
                    ),
                    surfaceContainerLowest = dynamicColor.a(
                        context,
                        android.R.color.system_surface_container_lowest_light
                    )
                )
            } else {
                val dynamicLightColorScheme = t5.a_2.d(context)
                lightColorScheme(
                    primary = dynamicLightColorScheme.y,
                    onPrimary = dynamicLightColorScheme.v,
                    primaryContainer = dynamicLightColorScheme.w,
                    onPrimaryContainer = dynamicLightColorScheme.B,
                    inversePrimary = dynamicLightColorScheme.x,
                    secondary = dynamicLightColorScheme.F,
                    onSecondary = dynamicLightColorScheme.C,
                    secondaryContainer = dynamicLightColorScheme.D,
                    onSecondaryContainer = dynamicLightColorScheme.I,
                    tertiary = dynamicLightColorScheme.M,
                    onTertiary = dynamicLightColorScheme.J,
                    tertiaryContainer = dynamicLightColorScheme.K,
                    onTertiaryContainer = dynamicLightColorScheme.P,
                    background = dynamicLightColorScheme.b,
                    onBackground = dynamicLightColorScheme.r,
                    surface = dynamicLightColorScheme.b,
                    onSurface = dynamicLightColorScheme.r,
                    surfaceVariant = dynamicLightColorScheme.g,
                    onSurfaceVariant = dynamicLightColorScheme.l,
                    surfaceTint = dynamicLightColorScheme.y,
                    inverseSurface = dynamicLightColorScheme.o,
                    inverseOnSurface = dynamicLightColorScheme.d,
                    outline = dynamicLightColorScheme.k,
                    outlineVariant = dynamicLightColorScheme.i,
                    scrim = dynamicLightColorScheme.u,
                    surfaceBright = dynamicLightColorScheme.b,
                    surfaceDim = dynamicLightColorScheme.h,
                    surfaceContainer = dynamicLightColorScheme.e,
                    surfaceContainerHigh = dynamicLightColorScheme.f,
                    surfaceContainerHighest = dynamicLightColorScheme.g,
                    surfaceContainerLow = dynamicLightColorScheme.c,
                    surfaceContainerLowest = dynamicLightColorScheme.a
                )
            }
        }
    } else {
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme, // 应用配色方案
        typography = Typography, // 使用全局统一字体排版
        content = content // 将主题内容传递给子 Composable
    )
}

package com.torlabex.keyboard.ui.theme

import android.content.res.Configuration
import android.os.Build

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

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
        colorScheme = if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme, // 应用配色方案
        typography = Typography, // 使用全局统一字体排版
        content = content // 将主题内容传递给子 Composable
    )
}

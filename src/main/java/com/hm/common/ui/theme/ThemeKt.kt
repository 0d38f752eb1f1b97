/*
 * Builds the app's Material 3 theme. Two fixed color schemes are filled from ColorDefaults.
 * AppTheme picks a scheme from the dark-mode flag, the dynamic-color flag and the OS version, then
 * overrides the primary color. It passes the scheme, with AppShapes and AppTypography, to
 * MaterialTheme, which provides them to every composable in content.
 */
package com.hm.common.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import unnamed.AppShapes
import unnamed.AppTypography
import unnamed.ColorDefaults

/**
 * All three surface container roles use the plain surface color, so elevated containers show no
 * tonal step from the surface.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ColorDefaults.primary(),
    onPrimary = ColorDefaults.darkContent(),
    secondary = ColorDefaults.secondary(),
    onSecondary = ColorDefaults.darkOnSecondary(),
    tertiary = ColorDefaults.tertiary(),
    onTertiary = ColorDefaults.darkOnTertiary(),
    background = ColorDefaults.darkBackground(),
    onBackground = ColorDefaults.darkContent(),
    surface = ColorDefaults.darkSurface(),
    onSurface = ColorDefaults.darkContent(),
    surfaceVariant = ColorDefaults.darkSurfaceVariant(),
    surfaceTint = ColorDefaults.darkSurfaceTint(),
    error = ColorDefaults.error(),
    onError = ColorDefaults.onError(),
    outline = ColorDefaults.darkOutline(),
    surfaceContainer = ColorDefaults.darkSurface(),
    surfaceContainerHigh = ColorDefaults.darkSurface(),
    surfaceContainerHighest = ColorDefaults.darkSurface(),
)

/**
 * The light counterpart of DarkColorScheme, keyed to the same ColorDefaults roles.
 */
private val LightColorScheme = lightColorScheme(
    primary = ColorDefaults.primary(),
    onPrimary = ColorDefaults.lightContent(),
    secondary = ColorDefaults.secondary(),
    onSecondary = ColorDefaults.lightOnSecondary(),
    tertiary = ColorDefaults.tertiary(),
    onTertiary = ColorDefaults.lightOnTertiary(),
    background = ColorDefaults.lightBackground(),
    onBackground = ColorDefaults.lightContent(),
    surface = ColorDefaults.lightSurface(),
    onSurface = ColorDefaults.lightContent(),
    surfaceVariant = ColorDefaults.lightSurfaceVariant(),
    surfaceTint = ColorDefaults.primary(),
    error = ColorDefaults.error(),
    onError = ColorDefaults.onError(),
    outline = ColorDefaults.lightOutline(),
    surfaceContainer = ColorDefaults.lightSurface(),
    surfaceContainerHigh = ColorDefaults.lightSurface(),
    surfaceContainerHighest = ColorDefaults.lightSurface(),
)

    /**
     * darkTheme follows the system setting by default, and dynamicColor is off unless the caller
     * turns it on.
     */
    @Composable
    fun AppTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        primaryColor: Color = ColorDefaults.primary(),
        // Dynamic color is available on Android 12+
        dynamicColor: Boolean = false,

        content: @Composable() () -> Unit
    ) {
        val colorScheme = when {
            // Dynamic color needs both the flag and API 31 or higher; below that the static
            // schemes are used even when dynamicColor is true. The dynamic schemes come from the
            // device wallpaper, and primaryColor is ignored here.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            }

            // copy replaces only primary and surfaceTint, so onPrimary keeps its ColorDefaults
            // value whatever primaryColor is given. For example, darkTheme = true with Color.Red
            // gives the dark scheme with a red primary and a red tint.
            darkTheme -> DarkColorScheme.copy(primary = primaryColor, surfaceTint = primaryColor)
            else -> LightColorScheme.copy(primary = primaryColor, surfaceTint = primaryColor)
        }

        // The shapes and typography come from AppShapes and AppTypography.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = AppShapes.shapes(),
            typography = AppTypography.typography(),
            content = content)
    }

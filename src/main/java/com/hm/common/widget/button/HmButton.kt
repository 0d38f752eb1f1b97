/*
 * Three Compose button functions share one pattern. Each picks a color from the caller's color or
 * from ButtonType, takes a height from the ButtonSize preset and derives a corner shape from
 * ButtonShape. HmButton and HmButtonFixed then use their ButtonStyle to choose a Material Button,
 * an OutlinedButton or a hand-drawn gradient Box. HmButtonFixed keeps the preset height but sizes
 * to its content, while HmButton and HmGradientButton can stretch to the parent width. In the
 * first two, loading disables the button and a 20.dp spinner replaces the text. HmButton's filled
 * style and HmGradientButton drop clicks that arrive within 500 ms of the last accepted one, using
 * a remembered timestamp.
 */
package com.hm.common.widget.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.ButtonShapes
import unnamed.ColorDefaults

/**
 * 统一按钮组件
 * 支持多种风格：填充、描边、渐变
 * 自动适配明暗主题
 */
@Composable
fun HmButton(
	text: String,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	type: ButtonType = ButtonType.DEFAULT,
	style: ButtonStyle = ButtonStyle.FILLED,
	size: ButtonSize = ButtonSize.MEDIUM,
	shape: ButtonShape = ButtonShape.ROUND,
	values: PaddingValues = ButtonDefaults.ContentPadding,
	cornerShape: RoundedCornerShape? = ButtonShapes.square(),
	elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
	color: Color? = null,
	enabled: Boolean = true,
	loading: Boolean = false,
	fillMaxWidth: Boolean = true,      // 是否占满父容器宽度
) {
	// 防抖控制（500ms）
	var lastClickTime by remember { mutableLongStateOf(0L) }

	// 使用传入的颜色或主题颜色
	val colorState = color ?: when (type) {
		// An explicit color argument skips this mapping entirely. LINK reuses the primary color,
		// and GREY takes the theme background, which is why the filled text later switches to
		// onGrey for that type.
		ButtonType.DEFAULT -> ColorDefaults.primary()
		ButtonType.SUCCESS -> ColorDefaults.success()
		ButtonType.WARNING -> ColorDefaults.warning()
		ButtonType.DANGER -> ColorDefaults.danger()
		ButtonType.PURPLE -> ColorDefaults.purple()
		ButtonType.LINK -> ColorDefaults.primary()
		ButtonType.GREY -> MaterialTheme.colorScheme.background
	}

	// Heights are fixed presets, and the chosen value also drives the ROUND corner radius just
	// below.
	val buttonHeight = when (size) {
		ButtonSize.MEDIUM -> 48.dp
		ButtonSize.SMALL -> 40.dp
		ButtonSize.MINI -> 32.dp
		ButtonSize.TINY -> 26.dp
	}
	// The local shape shadows the parameter. ROUND uses half the height as the radius, so a MEDIUM
	// 48.dp button gets 24.dp corners and becomes a pill. SQUARE falls back to
	// ButtonShapes.square() when cornerShape is null.
	val shape = when (shape) {
		ButtonShape.SQUARE -> cornerShape ?: ButtonShapes.square()
		ButtonShape.ROUND -> RoundedCornerShape(buttonHeight / 2)
	}

	// 按需占满宽度，并设置按钮高度
	val widthModifier = if (fillMaxWidth) {
		modifier.fillMaxWidth().height(buttonHeight)
	} else {
		modifier.height(buttonHeight)
	}

	when (style) {
		ButtonStyle.FILLED -> {
			// When disabled or loading, the container keeps the resolved color at half alpha
			// rather than switching to the Material disabled grey.
			val buttonColors = ButtonDefaults.buttonColors(
				containerColor = colorState,
				disabledContainerColor = colorState.copy(alpha = 0.5f)
			)

			// The local function is rebuilt on each recomposition, but lastClickTime lives in
			// remembered state, so the debounce survives recomposition. Starting from 0, the first
			// click always passes. After a click at t=1000, a click at 1300 is dropped (300 < 500)
			// and one at 1500 is accepted.
			fun onClickHandler() {
				val currentTime = System.currentTimeMillis()
				if (currentTime - lastClickTime >= 500) {
					lastClickTime = currentTime
					onClick()
				}
			}

			// Only this branch routes clicks through the debounce; the outlined and gradient
			// branches below pass onClick on directly.
			Button(
				onClick = ::onClickHandler,
				modifier = widthModifier,
				enabled = enabled && !loading,
				shape = shape,
				colors = buttonColors,
				elevation = elevation,
				contentPadding = values,
			) {
				// Because enabled is false while loading, the spinner always appears on a button
				// that cannot be clicked.
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = ColorDefaults.onPrimary(),
						strokeWidth = 2.dp
					)
				} else {
					Text(
						text = text,
						color = if (type == ButtonType.GREY) ColorDefaults.onGrey() else ColorDefaults.onPrimary(),
						fontSize = 14.sp
					)
				}
			}
		}

		// The border and the content both use the resolved color, while the container keeps the
		// outlined default.
		ButtonStyle.OUTLINED -> {
			OutlinedButton(
				onClick = onClick,
				modifier = widthModifier,
				enabled = enabled && !loading,
				shape = shape,
				colors = ButtonDefaults.outlinedButtonColors(
					contentColor = colorState
				),
				border = BorderStroke(0.5.dp, colorState),
				contentPadding = values,
			) {
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = colorState,
						strokeWidth = 2.dp
					)
				} else {
					Text(
						text = text,
						style = MaterialTheme.typography.titleSmall
					)
				}
			}
		}

		// The gradient ignores type and color and always runs left to right from gradientStart to
		// gradientEnd.
		ButtonStyle.GRADIENT -> {
			val gradient = Brush.horizontalGradient(
				colors = listOf(
					ColorDefaults.gradientStart(),
					ColorDefaults.gradientEnd()
				)
			)

			// clip comes before background and clickable, so both the fill and the click ripple
			// follow the shape. A disabled or loading button only halves the fill alpha, and the
			// content is centered in the box.
			Box(
				modifier = widthModifier
					.clip(shape)
					.background(
						brush = gradient,
						alpha = if (enabled && !loading) 1f else 0.5f
					)
					.clickable(enabled = enabled && !loading) { onClick() },
				contentAlignment = Alignment.Center
			) {
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = ColorDefaults.onPrimary(),
						strokeWidth = 2.dp
					)
				} else {
					Text(
						text = text,
						color = ColorDefaults.onPrimary(),
						style = MaterialTheme.typography.titleMedium
					)
				}
			}
		}
	}
}

/**
* 固定高度、按内容宽度的按钮（便捷组件）
*/
@Composable
fun HmButtonFixed(
	text: String,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	type: ButtonType = ButtonType.DEFAULT,
	style: ButtonStyle = ButtonStyle.FILLED,
	size: ButtonSize = ButtonSize.SMALL,
	shape: ButtonShape = ButtonShape.ROUND,
	cornerShape: RoundedCornerShape? = ButtonShapes.square(),
	color: Color? = null,
	enabled: Boolean = true,
	loading: Boolean = false,
	values: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
) {
	// 使用传入的颜色或主题颜色
	val colorState = color ?: when (type) {
		ButtonType.DEFAULT -> ColorDefaults.primary()
		ButtonType.SUCCESS -> ColorDefaults.success()
		ButtonType.WARNING -> ColorDefaults.warning()
		ButtonType.DANGER -> ColorDefaults.danger()
		ButtonType.PURPLE -> ColorDefaults.purple()
		ButtonType.LINK -> ColorDefaults.primary()
		ButtonType.GREY -> MaterialTheme.colorScheme.background
	}

	// These are the same presets as HmButton except MINI, which is 34.dp here.
	val buttonHeight = when (size) {
		ButtonSize.MEDIUM -> 48.dp
		ButtonSize.SMALL -> 40.dp
		ButtonSize.MINI -> 34.dp
		ButtonSize.TINY -> 26.dp
	}
	val shape = when (shape) {
		ButtonShape.SQUARE -> cornerShape ?: ButtonShapes.square()
		ButtonShape.ROUND -> RoundedCornerShape(buttonHeight / 2)
	}

	when (style) {
		ButtonStyle.FILLED -> {
			val buttonColors = ButtonDefaults.buttonColors(
				containerColor = colorState,
				disabledContainerColor = colorState.copy(alpha = 0.5f)
			)

			// Only the height is forced, so the Button sizes to its text plus the default 16.dp
			// horizontal padding.
			Button(
				onClick = onClick,
				modifier = modifier.height(buttonHeight),
				enabled = enabled && !loading,
				shape = shape,
				colors = buttonColors,
				contentPadding = values
			) {
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = ColorDefaults.onPrimary(),
						strokeWidth = 2.dp
					)
				} else {
					// Filled text always uses onPrimary here, including for GREY.
					Text(
						text = text,
						style = MaterialTheme.typography.titleMedium,
						color = ColorDefaults.onPrimary(),
						textAlign = TextAlign.Center
					)
				}
			}
		}
		ButtonStyle.OUTLINED -> {
			val buttonColors = ButtonDefaults.outlinedButtonColors(
				contentColor = colorState
			)

			// No border argument is passed, so the outline comes from the OutlinedButton default
			// rather than from colorState.
			OutlinedButton(
				onClick = onClick,
				modifier = modifier.height(buttonHeight),
				enabled = enabled && !loading,
				shape = shape,
				colors = buttonColors,
				contentPadding = values
			) {
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = colorState,
						strokeWidth = 2.dp
					)
				} else {
					Text(
						text = text,
						style = MaterialTheme.typography.titleMedium,
						textAlign = TextAlign.Center
					)
				}
			}
		}
		ButtonStyle.GRADIENT -> {
			val gradient = Brush.horizontalGradient(
				colors = listOf(
					ColorDefaults.gradientStart(),
					ColorDefaults.gradientEnd()
				)
			)

			// padding(values) comes after clickable, so the whole box stays clickable while only
			// the content is inset. The box width is the text plus that padding.
			Box(
				modifier = modifier
					.height(buttonHeight)
					.clip(shape)
					.background(
						brush = gradient,
						alpha = if (enabled && !loading) 1f else 0.5f
					)
					.clickable(enabled = enabled && !loading) { onClick() }
					.padding(values),
				contentAlignment = Alignment.Center
			) {
				if (loading) {
					CircularProgressIndicator(
						modifier = Modifier.size(20.dp),
						color = ColorDefaults.onPrimary(),
						strokeWidth = 2.dp
					)
				} else {
					Text(
						text = text,
						color = ColorDefaults.onPrimary(),
						style = MaterialTheme.typography.titleMedium,
						textAlign = TextAlign.Center
					)
				}
			}
		}
	}
}

/**
* 统一渐变按钮组件
* 说明：
* - 使用水平渐变的边框和背景，内部文字使用另一组水平渐变色
* - 具备尺寸预设、圆角策略、固定尺寸/充满父布局、防抖点击等能力
* - 不依赖Material3的button组件即可实现
*
* @param text 显示的文字内容
* @param modifier 外部可叠加的Modifier（如偏移、对齐、padding等）
* @param onClick 点击回调，内部已做500ms防抖
* @param size 按钮尺寸（影响高度）
* @param shape 圆角策略（矩形/圆角），当为矩形时会优先使用 cornerShape
* @param cornerShape 当shape==SQUARE时使用的自定义圆角
* @param borderColors 边框渐变色集合（左->右）
* @param colors 背景渐变色集合（左->右）
* @param textColors 文字渐变色集合（左->右，将通过TextStyle(brush=...) 应用）
* @param enabled 预留参数，当前未使用
* @param borderWidth 边框宽度
* @param fillMaxWidth 是否占满父容器宽度（便于居中全宽），false时为wrap内容宽度
*/
@Composable
fun HmGradientButton(
	text: String,
	modifier: Modifier = Modifier,
	onClick: () -> Unit = {},
	size: ButtonSize = ButtonSize.MEDIUM,
	shape: ButtonShape = ButtonShape.ROUND,
	cornerShape: RoundedCornerShape? = ButtonShapes.square(),

	// 边框渐变色
	borderColors: List<Color> = listOf(
		Color(0xFFC084FC),
		Color(0xFF4A88FF)
	),
	// 背景渐变色
	colors: List<Color> = listOf(
		Color(0xFFFFF7FF),
		Color(0xFFF0F8FF)
	),
	// 文字渐变色
	textColors: List<Color> = listOf(
		Color(0xFFB87DFF),
		Color(0xFF5B8EFF)
	),
	enabled: Boolean = true,
	borderWidth: Dp = 1.dp,
	fillMaxWidth: Boolean = true,
) {
	// 防抖控制（500ms）
	var lastClickTime by remember { mutableLongStateOf(0L) }

	// Each list becomes a left-to-right gradient, and the brushes are rebuilt from the current
	// lists on every recomposition.
	val borderBrush = Brush.horizontalGradient(borderColors)
	val backgroundBrush = Brush.horizontalGradient(colors)
	val textBrush = Brush.horizontalGradient(textColors)

	val heightDp = when (size) {
		ButtonSize.MEDIUM -> 48.dp
		ButtonSize.SMALL -> 40.dp
		ButtonSize.MINI -> 32.dp
		ButtonSize.TINY -> 26.dp
	}
	val shapeResolved = when (shape) {
		ButtonShape.SQUARE -> cornerShape ?: ButtonShapes.square()
		ButtonShape.ROUND -> RoundedCornerShape(size = heightDp / 2)
	}
	// As in HmButton, the caller's modifier comes first, so its own size constraints bound the
	// preset height and width.
	val baseModifier = if (fillMaxWidth) modifier.fillMaxWidth().height(heightDp) else modifier.height(heightDp)

	// This is the same 500 ms debounce as HmButton's filled style, backed by this function's own
	// remembered lastClickTime.
	fun onClickHandler() {
		val now = System.currentTimeMillis()
		if (now - lastClickTime >= 500) {
			lastClickTime = now
			onClick()
		}
	}

	// Background and border share shapeResolved, so the fill stays inside the rounded outline the
	// border is drawn along. The 8.dp horizontal padding comes after clickable, so it insets the
	// text without shrinking the touch area.
	Box(
		modifier = baseModifier
			.background(brush = backgroundBrush, shape = shapeResolved)
			.then(
				Modifier
					.border(width = borderWidth, brush = borderBrush, shape = shapeResolved)
			)
			.clickable(onClick = ::onClickHandler)
			// 水平内边距
			.padding(horizontal = 8.dp),
		contentAlignment = Alignment.Center
	) {
		// The brush in TextStyle paints the glyphs with the text gradient instead of a solid
		// color.
		Text(
			text = text,
			style = TextStyle(
				brush = textBrush,
				fontSize = 14.sp
			)
		)
	}
}

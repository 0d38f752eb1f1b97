/*
 * Builds a search bar: a dropdown that picks what to search by, placed beside a single-line text
 * field. SelectSearchView owns the query text and places StandardDropdownMenu and SearchView side
 * by side in one row. The dropdown's left-rounded background and the field's right-rounded
 * background together form one pill shape. Typed text goes out through onValueChange with
 * whitespace trimmed. Enter or the keyboard's search action sends the untrimmed text to onSearch.
 * Choosing a menu item sends a code string "0", "1" or "2" to onSelect.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.text.HmText

@Composable
fun SearchView(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isLightBackground: Boolean = true,
    placeholder: String = "请搜索",
    onSearchRequested: (String) -> Unit = {} // 手动搜索回调
) {
    // The field's text lives here and is seeded from text only once, because remember has no key;
    // later changes to the text argument do not reach the field, so callers see edits only through
    // onTextChange.
    var searchText by remember { mutableStateOf(text) }

    // 清除按钮区域，放在输入框之后
    val trailingIconView = @Composable {
        // The fixed 35.dp row keeps the field's height the same whether or not the clear button is
        // shown.
        Row(modifier = Modifier.padding(vertical = 5.dp).height(35.dp)) {
            if (searchText.isNotEmpty()) {
                // Clearing resets both the local state and the caller through onTextChange(""), so
                // the two stay in step, and the button hides itself on the next recomposition.
                IconButton(onClick = {
                    searchText = ""
                    onTextChange("")
                }) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        }
    }

    // 使用主题的语义化颜色
    val background = if (isLightBackground) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surfaceVariant

    // Only the right corners are rounded so this box meets the dropdown's left-rounded box as one
    // pill.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(background, RoundedCornerShape(topStart = 0.dp, topEnd = 99.dp, bottomEnd = 99.dp, bottomStart = 0.dp))
            .padding(horizontal = 5.dp, vertical = 0.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.Search,
                contentDescription = "搜索",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f) // 搜索图标颜色
            )
            Spacer(modifier = Modifier.width(8.dp))
            BasicTextField(
                value = searchText,
                onValueChange = {
                    searchText = it
                    onTextChange(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .onPreviewKeyEvent {
                        // 仅在真正的 Enter 抬起时触发搜索
                        if (it.key == Key.Enter && it.type == KeyEventType.KeyUp) {
                            // Reads the local searchText rather than the text argument, so the
                            // request carries what is on screen right now.
                            onSearchRequested(searchText)
                            // Returning true consumes the key-up, so Enter goes no further; any
                            // other key returns false and is handled by the field as normal.
                            true
                        } else false
                    },
                enabled = isLightBackground,
                textStyle = LocalTextStyle.current.copy(
                    color = if (isLightBackground) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 15.sp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = { onSearchRequested(searchText) }
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // The placeholder shows only while the field is empty and is drawn under
                        // the inner text field in the same box.
                        if (searchText.isEmpty()) {
                            Text(text = placeholder, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 14.sp) // 提示文字颜色
                        }
                        innerTextField()
                    }
                }
            )
            trailingIconView()
        }
    }
}

/**
 * 完全使用 Compose 原生组件实现选择搜索视图（无 XML）
 */
@Composable
fun SelectSearchView(
    onSelect: (String) -> Unit,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit, // 搜索回调
    name: String? = null
) {
    // Starts empty and is passed to SearchView as text, but SearchView reads it only on first
    // composition, so after that this copy just mirrors what the user typed.
    var inputText by remember { mutableStateOf("") }

    // The 40.dp height bounds both children, which use fillMaxHeight, so the dropdown and the
    // field line up at the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 直接使用 Compose 原生下拉菜单
        StandardDropdownMenu(
            searchType = name,
            onSelect = onSelect
        )

        // 搜索框部分
        SearchView(
            text = inputText,
            onTextChange = {
                inputText = it
                onValueChange(inputText.trim())
            },
            onSearchRequested = { onSearch(it) }
        )
    }

}

/**
 * 标准 Compose 下拉菜单实现
 */
@Composable
private fun StandardDropdownMenu(
    searchType: String?,
    onSelect: (String) -> Unit
) {
    // Whether the menu is open; a click on the label row opens it, and any item click or a dismiss
    // closes it.
    var expanded by remember { mutableStateOf(false) }
    // The label starts at the name entry, so something shows before the LaunchedEffect first runs.
    var menuLabel by remember { mutableStateOf("姓名") }

    // Reruns only when searchType changes, so a label chosen in the menu stays in place until the
    // caller passes a different value.
    LaunchedEffect(searchType) {
        // Maps the code to its label: "0", null and any unknown value give the name label, "1"
        // gives the phone label and "2" gives the card label. For example, "5" falls to the else
        // branch and shows the name label.
        menuLabel = when (searchType) {
            null -> "姓名"
            "0" -> "姓名"
            "1" -> "手机"
            "2" -> "卡号"
            else -> "姓名"
        }
    }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                shape = RoundedCornerShape(topStart = 99.dp, topEnd = 0.dp, bottomStart = 99.dp, bottomEnd = 0.dp)
            )
    ) {
        // 点击区域 + UI
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { expanded = true }
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "展开",
                tint = MaterialTheme.colorScheme.primary,
            )
            // Shows the label of the current search type, next to the arrow that invites a click.
            HmText(
                text = menuLabel,
                color = MaterialTheme.colorScheme.primary
            )
        }

        // 实际的 DropdownMenu，挂在容器下面
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each item does the same three steps: close the menu, set the label at once without
            // waiting for searchType, and report its code. Name reports "0", phone reports "1" and
            // card reports "2", matching the mapping in the LaunchedEffect.
            DropdownMenuItem(
                text = { Text("姓名") },
                onClick = {
                    expanded = false
                    menuLabel = "姓名"
                    onSelect("0")
                }
            )
            DropdownMenuItem(
                text = { Text("手机") },
                onClick = {
                    expanded = false
                    menuLabel = "手机"
                    onSelect("1")
                }
            )
            DropdownMenuItem(
                text = { Text("卡号") },
                onClick = {
                    expanded = false
                    menuLabel = "卡号"
                    onSelect("2")
                }
            )
        }
    }

}

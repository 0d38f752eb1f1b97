/*
 * Shows a searchable, paged and category-filtered list of projects, lets the user pick at most
 * one, and returns that pick to the screen that started this activity. onCreate composes
 * buildBackground, which owns the current selection and the filter-sheet flag and passes both down
 * to projectChangeScreen as values plus setter callbacks. projectChangeScreen starts the view
 * model's first loads and draws each row through projectItem. A filter chosen in the bottom sheet
 * is written into the view model's level fields, and then refresh is called. Confirm returns the
 * selection in an Intent with RESULT_OK, while back and cancel finish without calling setResult.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.FlowText
import com.hm.common.widget.HmTag
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel
import unnamed.FlowTextItem

/**
 * The activity has no XML layout; all of its UI is composed from onCreate.
 */
class CloudSelectChangeProjectActivity : AppCompatActivity() {

    @Composable
    fun buildBackground(paddingValues: PaddingValues) {
        // viewModel() here returns the instance scoped to this activity. The same object is passed
        // to projectChangeScreen, so search, paging and filter state all live in one place.
        val viewModel: CloudSelectChangeProjectViewModel = viewModel()
        // Holds the single chosen project, or null when nothing is chosen. It is kept with
        // remember, so it lives only as long as this composition, unlike the view model.
        var selectedProduct by remember {
            mutableStateOf<CloudProductListBean?>(null)
        }

        //筛选展示
        val showSheet = remember { mutableStateOf(false) }

        // The outer Box stacks its children, so the coloured header decoration is drawn first and
        // the title row and list are laid over it.
        Box(
            Modifier
                .background(MaterialTheme.colorScheme.background)
        ) {
            // A 152dp primary-colour bar with a 92dp cropped shadow image over its top. Together
            // they form the backdrop behind the white title and the top of the list.
            Box {
                // 主色条
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(152.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
                // 下方光影
                Image(
                    painter = painterResource(id = R.mipmap.ctm_top_shadow),
                    contentDescription = "光影",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(92.dp)
                )
            }
            // onCreate passes PaddingValues(), so this padding is zero on every side.
            Column(modifier = Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 12.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .clickable {
                                // Closes the screen without setting a result, the same as the
                                // cancel button.
                                finish()
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .align(Alignment.CenterStart)
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.white_left_arrow),
                            contentDescription = "关闭",
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    Text(
                        text = "选择项目",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 20.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
                // The selection and the sheet visibility are hoisted here and flow down as values,
                // with callbacks writing them back. weight(1f) gives the list all the height left
                // over, which keeps saveButton pinned at the bottom.
                projectChangeScreen(
                    viewModel,
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    selectedProduct,
                    { selectedProduct = it },
                    showSheet.value
                ) { showSheet.value = it }

                // The confirm lambda reads selectedProduct at click time. Nothing in this call
                // blocks it when no row is selected, so it can run while selectedProduct is null.
                saveButton(selectedProduct, {
                    val intent = Intent().apply {
                        putExtra("replaceProject", selectedProduct)
                    }
                    // setResult comes before finish so the caller receives RESULT_OK together with
                    // the "replaceProject" extra.
                    setResult(RESULT_OK, intent)
                    finish()
                }, {
                    finish()
                })
            }
        }

        //筛选展示
        val categories = viewModel.projectTypes
        // The four level values are read on each recomposition of buildBackground and handed to
        // the sheet as they are.
        val firstLevel = viewModel.firstLevel
        val secondLevel = viewModel.secondLevel
        val thirdLevel = viewModel.thirdLevel
        val fourthLevel = viewModel.fourthLevel

        // The sheet is composed outside the Box, and showSheet.value decides whether it shows;
        // dismissing sets the flag back to false. Only the first and second levels get selection
        // callbacks here. Each one stores the choice in the view model before calling refresh, so
        // the reload already uses the new filter.
        CategorySelectBottomSheet(
            showSheet = showSheet.value,
            categories = categories,
            firstLevel = firstLevel,
            secondLevel = secondLevel,
            thirdLevel = thirdLevel,
            fourthLevel = fourthLevel,
            onDismiss = { showSheet.value = false },
            onFirstSelected = {
                viewModel.firstLevel = it
                viewModel.refresh()
            },
            onSecondSelected = {
                viewModel.secondLevel = it
                viewModel.refresh()
            }
        )
    }

    /**
     * Draws the tappable "分类筛选" entry row. The parameter named it is the click action, and the
     * caller uses it to open the filter sheet.
     */
    @Composable
    private fun filterContent(it: () -> Unit) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .clickable {
                    it.invoke()
                }
                .padding(12.dp)
        ) {
            // The weighted Spacer takes all the free width, pushing the label and icon to the
            // right end of the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                HmText(text = "分类筛选", fontSize = 13.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.mipmap.icon_filter),
                    contentDescription = "筛选"
                )
            }
        }
    }

    /**
     * Holds no selection of its own: it shows selectedProduct and reports every change through
     * onProjectSelected. The showSheet parameter is received but not read in this body.
     */
    @Composable
    fun projectChangeScreen(
        viewModel: CloudSelectChangeProjectViewModel,
        modifier: Modifier = Modifier,
        selectedProduct: CloudProductListBean?,
        onProjectSelected: (CloudProductListBean?) -> Unit,
        showSheet: Boolean,
        onShowFilterChange: (Boolean) -> Unit
    ) {
        // The view model's uiState is collected as Compose state, so each new emission recomposes
        // the list through HmRefreshLoadView's loadState.
        val items by viewModel.uiState.collectAsState()
        // Keyed on Unit, this runs once when the screen enters composition, not on recomposition.
        // It asks for the category data and the first page a single time per composition.
        LaunchedEffect(Unit) {
            viewModel.loadProjectTypes()
            viewModel.refresh()
        }
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Applies the caller's modifier a second time, with its fillMaxWidth and weight, plus
            // fillMaxSize and its own weight, so this column fills the outer one.
            Column(
                modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
                ) {
                    // The field shows viewModel.keyword, and every edit goes through
                    // searchKeyword. The view model therefore decides both the text shown and when
                    // the list is searched again.
                    hmSearch(value = viewModel.keyword, onValueChange = {
                        viewModel.searchKeyword(it)
                    }, placeholder = "请输入名称进行搜索")
                }
                //筛选入口
                filterContent {
                    onShowFilterChange(true)
                }
                // Paging is left to HmRefreshLoadView: it reads loading and hasMore and calls
                // loadMore or refresh. The trailing lambda builds one row per item; its second
                // argument is ignored.
                HmRefreshLoadView(
                    loadState = items,
                    isLoading = viewModel.loading,
                    hasMore = viewModel.hasMore,
                    onLoadMore = { viewModel.loadMore() },
                    onRefresh = { viewModel.refresh() }
                ) { item, _ ->
                    val selected = item.hId == selectedProduct?.hId
                    // A row counts as selected when its hId equals the current selection's hId.
                    // The Boolean sent by projectItem is ignored, and the tap is decided by
                    // selected alone. Example: with hId 5 selected, tapping row 5 sets the
                    // selection to null, while tapping row 7 makes 7 the selection and row 5 shows
                    // as unselected.
                    projectItem(item, selected) {
                        if (!selected)
                            onProjectSelected(item)
                        else
                            onProjectSelected(null)
                    }
                }
            }
        }
    }

    /**
     * Draws one project card: a tag, the name and a selection mark on top, with the details in a
     * flowing grid below.
     */
    @Composable
    fun projectItem(
        item: CloudProductListBean,
        selected: Boolean = false,
        onCheckedChange: (Boolean) -> Unit = { }
    ) {
        // Modifier order matters here. The first padding is the outer margin around the card, then
        // comes the white rounded background and a click area sized to the card, and the last 12dp
        // padding insets the content inside it.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 0.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .clickable {
                    // Always passes true; projectChangeScreen decides whether a tap selects or
                    // clears.
                    onCheckedChange(true)
                }
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HmTag(
                    text = "项",
                    textColor = Color(0xFFEC4899),
                    bgColor = Color(0xFFEC4899).copy(alpha = 0.1f)
                )
                Spacer(modifier = Modifier.width(4.dp))
                HmText(
                    text = item.zptName,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight(600)
                )
                // The icon, its description and its tint all follow selected. An unselected row
                // uses onSurface at 38% alpha, while a selected one uses the primary colour.
                Icon(
                    painter = painterResource(if (selected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                    contentDescription = if (selected) "已选中" else "未选中",
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                )
            }

            // Fields that are null show "--", except the remark, which is passed as it is and
            // takes a full row. The count is turned into text after the fallback, so a null count
            // gives "--" and 3 gives "3". Both prices are formatted with MoneyFormat.formatPrice.
            FlowText(
                items = listOf(
                    FlowTextItem(
                        key = "备注",
                        value = item.zptRemark,
                        isFullRow = true
                    ),
                    FlowTextItem(
                        key = "编号",
                        value = item.zptCode ?: "--"
                    ),
                    FlowTextItem(
                        key = "次数",
                        value = (item.zptNum ?: "--").toString()
                    ),
                    FlowTextItem(
                        key = "价格",
                        value = MoneyFormat.formatPrice(item.zptPriceShow)
                    ),
                    FlowTextItem(
                        key = "单次价格",
                        value = MoneyFormat.formatPrice(item.zptUprice)
                    ),
                    FlowTextItem(
                        key = "规格",
                        value = item.zptOrder ?: "--"
                    ),
                    FlowTextItem(
                        key = "单位",
                        value = item.zptUnitName ?: "--"
                    ),
                )
            )
        }
    }

    /**
     * Both buttons have weight(1f) and fillMaxWidth = false, so they split the row width equally
     * around a 10dp gap. The selectedProduct parameter is not read here.
     */
    @Composable
    private fun saveButton(
        selectedProduct: CloudProductListBean?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        ) {
            HmButton(
                text = "取消",
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
                type = ButtonType.GREY,
                fillMaxWidth = false,
                onClick = onCancel
            )
            Spacer(modifier = Modifier.width(10.dp))
            HmButton(
                text = "确认选择",
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
                fillMaxWidth = false,
                onClick = onConfirm
            )
        }
    }

    /**
     * enableEdgeToEdge runs before setContent, so the content can draw behind the system bars.
     * buildBackground is then given zero padding inside the app theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                buildBackground(PaddingValues())
            }
        }
    }

}

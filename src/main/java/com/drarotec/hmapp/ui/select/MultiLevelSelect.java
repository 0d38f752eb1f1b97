/*
 * Compound view for picking a category from a tree, either by drilling down level by level or by
 * keyword search. The path list is a stack from the root to currentItem; loadRoot, enterCategory,
 * navigateToCrumb and showPathTo each change it and then call refresh, which hands path to the
 * breadcrumb adapter and currentItem's children to the category adapter. Search scans flatItems, a
 * preorder list built by rebuildIndex, and findParent and buildPath walk upward through that same
 * list. isSearching switches between the search panel and the browse panel, while selection flags
 * live on the nodes and are counted from selectionRoot.
 */
package com.drarotec.hmapp.ui.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CategoryData;
import unnamed.CategoryNode;

public class MultiLevelSelect extends LinearLayout {

    // UI组件
    public RecyclerView breadcrumbRecycler, categoryRecycler, searchResultRecycler;
    public TextView selectedCountText;
    public ClearableEditText searchView;
    public LinearLayout searchContainer;

    // 适配器
    public BreadcrumbAdapter breadcrumbAdapter;
    public CategoryAdapter categoryAdapter;
    public SearchResultAdapter searchResultAdapter;

    public MultiLevelSelect(Context context) {
        this(context, null);
    }

    public MultiLevelSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views and data are ready when the constructor returns, because initViews inflates the
     * layout, wires the adapters and loads the root.
     */
    public MultiLevelSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Adapters must be attached before loadRoot, since its refresh call pushes data into them.
     * Both list adapters receive allowMultiSelect, which is false, so leaves show radio buttons
     * rather than checkboxes.
     */
    public final void initViews(Context ctx) {
        View view = View.inflate(ctx, R.layout.multi_level_select, this);
        breadcrumbRecycler = view.findViewById(R.id.breadcrumb_recycler);
        categoryRecycler = view.findViewById(R.id.category_recycler);
        searchResultRecycler = view.findViewById(R.id.search_result_recycler);
        selectedCountText = view.findViewById(R.id.selected_count);
        searchView = view.findViewById(R.id.search_view);
        searchContainer = view.findViewById(R.id.search_container);

        // 面包屑配置
        breadcrumbAdapter = new BreadcrumbAdapter(this::onBreadcrumbClick, ctx);
        breadcrumbRecycler.setLayoutManager(new LinearLayoutManager(ctx,
                RecyclerView.HORIZONTAL,
                false));
        breadcrumbRecycler.setAdapter(breadcrumbAdapter);

        // 分类列表配置
        categoryAdapter = new CategoryAdapter(this::onCategoryClick,
                true,
                allowMultiSelect);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(ctx));
        categoryRecycler.setAdapter(categoryAdapter);

        // 搜索结果配置
        searchResultAdapter = new SearchResultAdapter(this::onSearchResultClick,
                true,
                allowMultiSelect);
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(ctx));
        searchResultRecycler.setAdapter(searchResultAdapter);

        bindSearchView();
        loadRoot();
    }

    public final void bindSearchView() {
        // 搜索框事件处理
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the search key and unspecified actions, returning true for them so the
            // event is consumed even when nothing runs, such as an empty query or a search already
            // showing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String query = searchView.getText().toString().trim();
                if (!isSearching && !query.isEmpty()) {
                    showSearchResults(query);
                }
                return true;
            }
            return false;
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change switches panels: text that is blank after trimming returns to
                // browsing, anything else reruns the search, so results follow each keystroke.
                if (s.toString().trim().isEmpty()) {
                    showCategoryView();
                } else {
                    showSearchResults(s.toString().trim());
                }
            }
        });
    }

    /**
     * Hides the breadcrumbs, count and category list before filling the results.
     */
    public final void showSearchResults(String query) {
        isSearching = true;
        searchContainer.setVisibility(VISIBLE);
        breadcrumbRecycler.setVisibility(GONE);
        selectedCountText.setVisibility(GONE);
        categoryRecycler.setVisibility(GONE);
        performSearch(query);
    }

    public final void showCategoryView() {
        // isSearching must be cleared before updateSelectedCount, which does nothing while
        // searching.
        isSearching = false;
        searchContainer.setVisibility(GONE);
        breadcrumbRecycler.setVisibility(VISIBLE);
        updateSelectedCount();
        categoryRecycler.setVisibility(VISIBLE);
    }

    public final void updateSelectedCount() {
        if (!isSearching) {
            // Counts selected leaves under selectionRoot rather than currentItem, so picks made on
            // other levels are included; the label is hidden when the count is zero.
            int count = countSelected(selectionRoot);
            if (count > 0) {
                selectedCountText.setText("已选择: " + count + " 项");
                selectedCountText.setVisibility(VISIBLE);
            } else {
                selectedCountText.setVisibility(GONE);
            }
        }
    }

    public final boolean allowMultiSelect = false;
    public final boolean showSearch = true;
    /**
     * True while the search panel is showing; it blocks onCategoryClick and the editor-action
     * search.
     */
    public boolean isSearching = false;

    // 数据管理
    public final List<CategoryNode> path = new ArrayList<>();
    /**
     * Every indexed node in preorder, root included; search and parent lookup scan it linearly.
     */
    public final List<CategoryNode> flatItems = new ArrayList<>();
    /**
     * Id lookup filled alongside flatItems; when two nodes share an id, the one indexed last wins.
     */
    public final Map<String, CategoryNode> itemsByCode = new HashMap<>();
    /**
     * Root used only for counting and collecting selections; it is built from the same data list
     * as the browse root.
     */
    public CategoryNode selectionRoot;
    public CategoryNode currentItem;

    public final void onBreadcrumbClick(CategoryNode item, int index) {
        navigateToCrumb(index);
    }

    public final void onCategoryClick(CategoryNode item) {
        if (isSearching) return;

        // For a leaf, clearSelection(currentItem) resets every node below the current level before
        // selecting it, so at most one leaf under this level stays selected; a branch is entered
        // instead.
        if (item.isLeaf()) {
            clearSelection(currentItem);
            item.setSelected(true);
            updateSelectedCount();
            categoryAdapter.notifyDataSetChanged();
        } else {
            enterCategory(item);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onSearchResultClick(SearchResultAdapter.SearchResult result) {
        // A leaf only redraws the results and returns to browsing; a branch navigates to that
        // branch and drops the search field's focus first.
        CategoryNode item = result.getItem();
        if (item.isLeaf()) {
            searchResultAdapter.notifyDataSetChanged();
            showCategoryView();
        } else {
            showPathTo(item);
            searchView.clearFocus();
            showCategoryView();
        }
    }

    /**
     * Selected leaves under selectionRoot, in depth-first order.
     */
    private List<CategoryNode> getSelectedItems() {
        List<CategoryNode> selected = new ArrayList<>();
        collectSelected(selectionRoot, selected);
        return selected;
    }

    public final void loadRoot() {
        List<CategoryNode> data = CategoryData.getCategoryList();

        // Both roots use id "0", which buildPath treats as its stop marker, so the placeholder
        // name never appears in result paths.
        currentItem = new CategoryNode("0", "请选择", data, false);
        path.add(currentItem);
        selectionRoot = new CategoryNode("0", "请选择", data, false);

        // rebuildIndex indexes from currentItem, so it has to run while currentItem is still the
        // root.
        rebuildIndex();
        refresh();
    }

    public final void navigateToCrumb(int index) {
        // Tapping the last crumb does nothing. Example: with path [root, A, B], index 0 removes A
        // and B and makes root the current item.
        if (index < path.size() - 1) {
            path.subList(index + 1, path.size()).clear();
            currentItem = path.get(index);
            refresh();
        }
    }

    public final void enterCategory(CategoryNode item) {
        path.add(item);
        currentItem = item;
        refresh();
    }

    public final void performSearch(String keyword) {
        if (keyword.isEmpty()) {
            searchResultAdapter.setResults(new ArrayList<>());
            return;
        }

        List<SearchResultAdapter.SearchResult> results = new ArrayList<>();
        // Case-insensitive substring match against every indexed node's name.
        String lowerQuery = keyword.toLowerCase();

        for (CategoryNode item : flatItems) {
            if (item.getName().toLowerCase().contains(lowerQuery)) {
                String path = buildPath(item);
                results.add(new SearchResultAdapter.SearchResult(item, path));
            }
        }

        Collections.sort(results, (a, b) -> compareSearchResults(lowerQuery, a, b));

        searchResultAdapter.setResults(results);
    }

    /**
     * Prefix matches come first, then shorter path strings. Example: for query "ab", "Abc" at path
     * "X > Abc" (7 chars) beats "Cab" at path "Cab" (3 chars) because only "Abc" starts with the
     * query; two prefix matches are ordered by path length.
     */
    public static int compareSearchResults(String query, SearchResultAdapter.SearchResult a, SearchResultAdapter.SearchResult b) {
        boolean startsA = a.getItem().getName().toLowerCase().startsWith(query);
        boolean startsB = b.getItem().getName().toLowerCase().startsWith(query);
        if (startsA && !startsB) return -1;
        if (!startsA && startsB) return 1;
        return Integer.compare(a.getPath().length(), b.getPath().length());
    }

    public final void refresh() {
        breadcrumbAdapter.setItems(path);
        // A current item without children shows an empty list rather than failing.
        List<CategoryNode> children = currentItem.getChildren();
        if (children == null) children = new ArrayList<>();
        categoryAdapter.setItems(children);
        updateSelectedCount();
        showCategoryView();
    }

    // 辅助方法
    public final void clearSelection(CategoryNode item) {
        // Clears flags on every descendant, recursing into branches; the node passed in keeps its
        // own flag.
        List<CategoryNode> children = item.getChildren();
        if (children != null) {
            for (CategoryNode child : children) {
                child.setSelected(false);
                if (!child.isLeaf()) clearSelection(child);
            }
        }
    }

    /**
     * Only selected leaves are counted; a branch is never counted itself, only searched.
     */
    public final int countSelected(CategoryNode item) {
        int count = 0;
        List<CategoryNode> children = item.getChildren();
        for (CategoryNode child : children) {
            if (child.isLeaf() && child.isSelected()) {
                count++;
            } else if (!child.isLeaf()) {
                count += countSelected(child);
            }
        }
        return count;
    }

    public final void collectSelected(CategoryNode item, List<CategoryNode> selected) {
        List<CategoryNode> children = item.getChildren();
        for (CategoryNode child : children) {
            if (child.isLeaf() && child.isSelected()) {
                selected.add(child);
            } else if (!child.isLeaf()) {
                collectSelected(child, selected);
            }
        }
    }

    /**
     * Preorder walk: each node is added before its children, so parents precede descendants in
     * flatItems.
     */
    public final void indexItem(CategoryNode item) {
        if (item == null) return;
        flatItems.add(item);
        itemsByCode.put(item.getId(), item);
        if (item.getChildren() != null) {
            for (CategoryNode child : item.getChildren()) {
                indexItem(child);
            }
        }
    }

    public final void rebuildIndex() {
        flatItems.clear();
        itemsByCode.clear();
        indexItem(currentItem);
    }

    /**
     * Returns the first node in flatItems whose children contain the given node, or null for the
     * root or for a node that was never indexed.
     */
    public final CategoryNode findParent(CategoryNode child) {
        for (CategoryNode item : flatItems) {
            if (item.getChildren() != null && item.getChildren().contains(child)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Joins names from the top level down to the item, stopping before the id-"0" root. Example:
     * leaf B under A under the root gives "A > B", while a direct child of the root gives just its
     * own name.
     */
    public final String buildPath(CategoryNode item) {
        List<String> parts = new ArrayList<>();
        parts.add(item.getName());
        CategoryNode current = item;
        while ((current = findParent(current)) != null
                && !current.getId().equals("0")) {
            parts.add(0, current.getName());
        }
        return TextUtils.join(" > ", parts);
    }

    /**
     * Unlike buildPath, walks all the way up, so the new path starts with the root node and ends
     * with target, the same shape that navigating by hand builds.
     */
    public final void showPathTo(CategoryNode target) {
        List<CategoryNode> newPath = new ArrayList<>();
        CategoryNode current = target;
        while (current != null) {
            newPath.add(0, current);
            current = findParent(current);
        }
        path.clear();
        path.addAll(newPath);
        currentItem = target;
        refresh();
    }
}

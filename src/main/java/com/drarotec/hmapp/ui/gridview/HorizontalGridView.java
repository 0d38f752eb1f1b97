package com.drarotec.hmapp.ui.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A grid that pages sideways: the items of one adapter are laid out rows x columns per page, and
 * the pages are swiped horizontally. Clicks report the item's position in the whole adapter.
 */
public class HorizontalGridView extends ViewPager {

    private BaseAdapter adapter;
    private int rows = 1;
    private int columns = 1;
    private int count;
    private OnItemClickListener onItemClickListener;

    public HorizontalGridView(Context context) {
        super(context);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter, int rows, int columns) {
        this.adapter = adapter;
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.count = adapter.getCount();
        setAdapter(new GridPagerAdapter());
    }

    /**
     * The adapter's list now holds count items: the pages are laid out again.
     */
    public void updateCount(int count) {
        this.count = count;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int pageSize() {
        return rows * columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (count + pageSize() - 1) / pageSize();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            final int offset = page * pageSize();
            GridView grid = new GridView(getContext());
            grid.setNumColumns(columns);
            grid.setAdapter(new PageItemAdapter(offset));
            grid.setOnItemClickListener((parent, view, position, id) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((GridView) parent, view, offset + position);
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One page's window on the whole adapter.
     */
    private class PageItemAdapter extends BaseAdapter {
        private final int offset;

        PageItemAdapter(int offset) {
            this.offset = offset;
        }

        @Override
        public int getCount() {
            return Math.max(0, Math.min(pageSize(), count - offset));
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(offset + position);
        }

        @Override
        public long getItemId(int position) {
            return offset + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return adapter.getView(offset + position, convertView, parent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GridView parent, View view, int position);
    }
}

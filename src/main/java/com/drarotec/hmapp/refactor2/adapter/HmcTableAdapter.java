/*
 * Shows ranked table rows in the item_rank layout. The first three positions get medal images and
 * later ones a rank number in a custom font, followed by up to four data columns. columnCount
 * decides which of column3 to column5 are visible, and each row's values are read from
 * TableRowData.getColumns by index.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.refactor2.bean.param.TableRowData;

import unnamed.StringUtils;

public class HmcTableAdapter extends BaseRVAdapter<TableRowData> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tableRow)
        TableRow tableRow;
        @BindView(R.id.column1)
        TextView column1;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.column2)
        TextView column2;
        @BindView(R.id.column3)
        TextView column3;
        @BindView(R.id.column4)
        TextView column4;
        @BindView(R.id.column5)
        TextView column5;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Controls the visible columns: 3 or more shows column3, 4 or more shows column4, and exactly
     * 5 shows column5. Values of 2 or less show only column2.
     */
    public int columnCount;//列数
    public Typeface typeface;

    public HmcTableAdapter(int columnCount) {
        super();

        this.columnCount = columnCount;
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Stores the parent's context in the inherited field before inflating, since the typeface
        // load below needs its assets.
        context = parent.getContext();
        View itemView = inflater.inflate(R.layout.item_rank, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // The typeface is loaded from the asset fonts/ttf.TTF each time a holder is created, and
        // all rows share it through this field.
        typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/ttf.TTF");
        return holder;
    }

    @Override
    public void bindItemView(int position, RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TableRowData rowData = items.get(position);
        // Positions 0–2 hide the number and show a medal image; from position 3 on, the rank is
        // position + 1, so position 3 shows "4".
        if (position > 2) {
            viewHolder.column1.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.column1.setText((position + 1) + "");
            viewHolder.column1.setTypeface(typeface);
        } else {
            viewHolder.column1.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.imageView.setImageResource(R.mipmap.icon_sort_first);
            } else if (position == 1) {
                viewHolder.imageView.setImageResource(R.mipmap.icon_sort_second);
            } else if (position == 2) {
                viewHolder.imageView.setImageResource(R.mipmap.icon_sort_third);
            }
        }
        // Index 0 of the row's columns is not shown. column2 shows index 1 through
        // StringUtils.safe, and the other columns show indexes 2 to 4 cast to CharSequence, so the
        // list needs at least columnCount entries.
        viewHolder.column2.setText(StringUtils.safe((String) rowData.getColumns().get(1)));
        if (columnCount >= 3) {
            viewHolder.column3.setVisibility(View.VISIBLE);
            viewHolder.column3.setText((CharSequence) rowData.getColumns().get(2));
        } else {
            viewHolder.column3.setVisibility(View.GONE);
        }
        if (columnCount >= 4) {
            viewHolder.column4.setVisibility(View.VISIBLE);
            viewHolder.column4.setText((CharSequence) rowData.getColumns().get(3));
        } else {
            viewHolder.column4.setVisibility(View.GONE);
        }
        if (columnCount == 5) {
            viewHolder.column5.setVisibility(View.VISIBLE);
            viewHolder.column5.setText((CharSequence) rowData.getColumns().get(4));
        } else {
            viewHolder.column5.setVisibility(View.GONE);
        }


    }

    /**
     * Only updates the field; rows already bound keep their columns until they are rebound.
     */
    public void setColumnCount(int columnCount){
        this.columnCount=columnCount;
    }
}

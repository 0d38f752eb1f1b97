package unnamed;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a widget's consult list: one item_daily_consult view per record of the last
 * consult answer ({@link WidgetPresenter#rows}), taken again on each data change.
 */
public class WidgetListFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final int appWidgetId;
    public List<HmcConsultListRes.Data.PageData> data = new ArrayList<>();

    public WidgetListFactory(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onCreate() {
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        data = new ArrayList<>(WidgetPresenter.rows);
    }

    @Override
    public void onDestroy() {
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        HmcConsultListRes.Data.PageData row = data.get(position);
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.item_daily_consult);
        view.setTextViewText(R.id.tv_cus_name, row.getCtf_ctmname());
        view.setTextViewText(R.id.tv_ctm_code, row.getCtf_ctmcode());
        view.setTextViewText(R.id.tv_phone, row.getCtm_mobile_show());
        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}

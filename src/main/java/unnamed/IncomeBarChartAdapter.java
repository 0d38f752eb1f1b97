package unnamed;

import com.drarotec.hmapp.bean.PNdeallv;

/**
 * The income bars of the phone-net income report: one bar a row, the actual income.
 */
public class IncomeBarChartAdapter extends BarChartAdapter<PNdeallv.DataBean> {
}

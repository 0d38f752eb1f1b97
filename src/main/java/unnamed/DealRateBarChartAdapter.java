package unnamed;

import com.drarotec.hmapp.bean.PNdeallv;

/**
 * The rate bars of the phone-net deal-rate report: the appointment and the arrival rate of a row,
 * in percent on a fixed 100 scale.
 */
public class DealRateBarChartAdapter extends BarChartAdapter<PNdeallv.DataBean> {

    @Override
    public double[] values(PNdeallv.DataBean item) {
        return new double[]{parseValue(item.appointmentComHosRatio), parseValue(item.advisoryComHosRatio)};
    }
}

/*
 * Scroller whose scroll durations are multiplied by a scale factor or replaced by one fixed
 * length.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 动画持续时间控制器
 */

public class DurationScroller2 extends Scroller {
	//动画时间因子,值越大,滑动越慢,反之滑动越快
	public double durationScale = 3.0D;
	//使用固定的动画加载时间
	public boolean useFixedDuration = false;

	public DurationScroller2(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	//设置时间因子
	public void setDurationScale(double scale) {
		durationScale = scale;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// By default a 250 ms request becomes (int)(250 * 3.0) = 750 ms; the cast truncates, so
		// scale 0.5 on 251 gives 125. With useFixedDuration set, every scroll takes 360 ms.
		super.startScroll(startX, startY, dx, dy,
				useFixedDuration ? 360 : (int) (duration * durationScale));
	}


}

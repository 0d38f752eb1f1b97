/*
 * Turns a map of colour values into a style on the zq2 builder. Each sub-object is fetched from
 * the builder, stored back through the matching setter, and then given colours and images. Keys a,
 * r, g, b form one ARGB colour used for the markers and lines, and key l decides whether the
 * accent colour is dark grey or white. getBuilder returns the styled builder once applyStyle has
 * run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * 点的样式
 */
public class MarkerStyler {
    public Context context;

    public zq2 builder = new zq2();

    public MarkerStyler(Context context) {
        this.context = context;
    }

    public zq2 getBuilder() {
        return builder;
    }

    public void applyStyle(Map<String, Number> style) {
        // Each missing key falls back to 255, so an empty map gives opaque white, Color.argb(255,
        // 255, 255, 255).
        Number alpha = style.get("a");
        int a = 255;
        if (alpha != null) {
            a = alpha.intValue();
        }
        Number r = style.get("r");
        int red = 255;
        if (r != null) {
            red = r.intValue();
        }
        Number g = style.get("g");
        int gre = 255;
        if (g != null) {
            gre = g.intValue();
        }
        Number b = style.get("b");
        int blu = 255;
        if (b != null) {
            blu = b.intValue();
        }
        Number l = style.get("l");
        // level is compared with 178 below: l = 200, or a missing l (255), picks the dark grey
        // accents, while l = 100 picks white.
        int level = 255;
        if (l != null) {
            level = l.intValue();
        }
        //点、数字背景，轨迹线颜色
        int color = Color.argb(a, red, gre, blu);

        // Each part is passed back to the builder before it is styled; the calls further down keep
        // changing those same object references.
        c3 marker = builder.a();
        builder.f(marker);

        gi3 markerStyle = builder.d();
        //图片背景颜色
        markerStyle.w(color);
        builder.i(markerStyle);

        zd polyline = builder.b();
        //未经过轨迹线颜色
        polyline.y(color);
        //经过轨迹颜色
        polyline.A(color);
        builder.g(polyline);

        p63 point = builder.c();
        //数字边框
        point.i0(color);
        //背景是否镂空
        point.g0(true);
        builder.h(point);

        //设置数字
        marker.e(R.drawable.num_oval_black);

        //判断颜色亮度
        if (level > 178) {
            //设置为深灰色
            int black = ContextCompat.getColor(context, R.color.bar_grey);

            //设置图片背景
            markerStyle.y(R.mipmap.ps_ic_black_back);
            //图标的位置背景颜色
            markerStyle.z(black);
            //选中状态颜色
            markerStyle.x(black);

            //还没经过的轨迹线颜色
            polyline.C(black);
            //经过的
            polyline.x(black);
            //所选中点两边颜色
            polyline.z(black);
            //选中点轨迹横线
            polyline.B(black);
            //选中点的文字背景
            polyline.E(black);

            //数字外的坐标点颜色
            point.h0(black);

        } else {
            //设置为白色
            int white = ContextCompat.getColor(context, R.color.white);

            //设置图片背景
            markerStyle.y(R.mipmap.ps_ic_back);
            //图标的位置背景颜色
            markerStyle.z(white);
            //选中状态颜色
            markerStyle.x(white);

            //还没经过的轨迹线颜色
            polyline.C(white);
            //经过的
            polyline.x(white);
            //所选中点两边颜色
            polyline.z(white);
            //选中点轨迹横线
            polyline.B(white);
            //选中点的文字背景
            polyline.E(white);

            //数字外的坐标点颜色
            point.h0(white);
        }
        //默认选中的图片
        polyline.D(R.drawable.num_oval_black_def);

        //选中点的坐标点颜色
        point.c0(ContextCompat.getColor(context, R.color.white));

        point.b0(ContextCompat.getColor(context, R.color.white));

        //选中点的数字
        point.e0(R.drawable.num_oval_black_def);

        //选中点的数字颜色
        point.f0(ContextCompat.getColor(context, R.color.white));

        point.d0(true);
    }
}

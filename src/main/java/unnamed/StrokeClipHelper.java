/*
 * Builds an outline for a view, either a padded rounded rectangle or a circle, from XML
 * attributes. It then paints a stroke along that outline and cuts the view's drawing to it.
 * readAttributes must run first: it fills the radii and stroke settings and allocates the path,
 * region, bounds and paint. onSizeChanged stores the view size and rebuilds clipPath and
 * clipRegion, which draw then uses. updateStrokeColor picks the stroke colour from the view's
 * current drawable states.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

public class StrokeClipHelper {
  /**
   * Holds an x and a y radius per corner, in the order Path.addRoundRect reads them: top-left,
   * top-right, bottom-right, bottom-left.
   */
  public float[] cornerRadii = new float[8];

  public boolean circle = false;

  /**
   * clipPath, clipRegion, bounds and strokePaint stay null until readAttributes runs, so it must
   * come before onSizeChanged and draw.
   */
  public Path clipPath;

  public Region clipRegion;

  public RectF bounds;

  public Paint strokePaint;

  public int strokeColor;

  public int strokeWidth;

  public int defaultStrokeColor;

  public ColorStateList strokeColorStateList;

  public boolean clipEnabled;

  public boolean dirty;

  /**
   * Acts only on a StrokeView that has a stateful colour list. It builds the view's current state
   * set, adding checkable and checked only for Checkable views, and resolves a colour, falling
   * back to defaultStrokeColor when no entry matches. The local strokeColor shadows the field, so
   * the result reaches the view only through setStrokeColor.
   */
  public void updateStrokeColor(View v) {
    if (v instanceof StrokeView) {
      ArrayList<Integer> states = new ArrayList<>();

      if (v instanceof Checkable) {
        states.add(android.R.attr.state_checkable);

        if (((Checkable) v).isChecked()) {
          states.add(android.R.attr.state_checked);
        }
      }

      if (v.isEnabled()) {
        states.add(android.R.attr.state_enabled);
      }

      if (v.isFocused()) {
        states.add(android.R.attr.state_focused);
      }

      if (v.isPressed()) {
        states.add(android.R.attr.state_pressed);
      }

      if (v.isHovered()) {
        states.add(android.R.attr.state_hovered);
      }

      if (v.isSelected()) {
        states.add(android.R.attr.state_selected);
      }

      if (v.isActivated()) {
        states.add(android.R.attr.state_activated);
      }

      if (v.hasWindowFocus()) {
        states.add(android.R.attr.state_window_focused);
      }

      if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
        int[] stateArray = new int[states.size()];

        for (int i = 0; i < states.size(); i++) {
          stateArray[i] = states.get(i);
        }

        int strokeColor = strokeColorStateList.getColorForState(stateArray, defaultStrokeColor);
        ((StrokeView) v).setStrokeColor(strokeColor);
      }
    }
  }

  /**
   * 读取属性
   *
   * @param context Context
   * @param attrs AttributeSet
   */
  public void readAttributes(Context context, AttributeSet attrs) {
    // Attribute indices below refer to positions within the RCAttrs styleable
    TypedArray typedArray =
        context.obtainStyledAttributes(
            attrs,
            R.styleable
                .RCAttrs);
    circle = typedArray.getBoolean(1, false);
    strokeColorStateList =
        typedArray.getColorStateList(
            7);

    // Without a colour list the stroke is white. With one, its default colour is both the starting
    // colour and the fallback that updateStrokeColor uses.
    if (strokeColorStateList != null) {
      strokeColor = strokeColorStateList.getDefaultColor();
      defaultStrokeColor = strokeColorStateList.getDefaultColor();
    } else {
      strokeColor = Color.WHITE;
      defaultStrokeColor = Color.WHITE;
    }
    strokeWidth =
        typedArray.getDimensionPixelSize(
            8,
            0);

    clipEnabled = typedArray.getBoolean(0, false);

    int defaultRadius =
        typedArray.getDimensionPixelSize(
            2,
            0);
    // Each corner falls back to the shared radius at index 2, which is itself 0 when unset. For
    // example, a shared radius of 12 px with only top-left set to 20 gives cornerRadii
    // 20,20,12,12,12,12,12,12.
    int topLeftRadius =
        typedArray.getDimensionPixelSize(
            5,
            defaultRadius);
    int topRightRadius =
        typedArray.getDimensionPixelSize(
            6,
            defaultRadius);
    int bottomLeftRadius =
        typedArray.getDimensionPixelSize(
            3,
            defaultRadius);
    int bottomRightRadius =
        typedArray.getDimensionPixelSize(
            4,
            defaultRadius);

    typedArray.recycle();

    cornerRadii[0] = cornerRadii[1] = topLeftRadius;
    cornerRadii[2] = cornerRadii[3] = topRightRadius;
    cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
    cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;

    bounds = new RectF();

    clipPath = new Path();
    clipRegion = new Region();

    strokePaint = new Paint();
    strokePaint.setColor(Color.WHITE);
    strokePaint.setAntiAlias(true);
  }

  public void draw(Canvas canvas) {
    // Path strokes are centred on the outline, so the doubled width puts strokeWidth pixels on
    // each side. The first pass erases that band from what is already drawn, and the second paints
    // it in strokeColor; the cut below then removes the outer half. For example, strokeWidth 4
    // gives an 8 px paint stroke and a 4 px border inside the outline.
    if (strokeWidth > 0) {
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      strokePaint.setColor(Color.WHITE);
      strokePaint.setStrokeWidth(strokeWidth * 2);
      strokePaint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(clipPath, strokePaint);
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
      strokePaint.setColor(strokeColor);
      strokePaint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(clipPath, strokePaint);
    }

    strokePaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.FILL);

    // White supplies only full alpha here, since these modes ignore source colour. API 27 and
    // below draw the path with DST_IN, keeping destination only where the path covers. Later
    // versions erase the view rectangle minus the path with DST_OUT.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      canvas.drawPath(clipPath, strokePaint);
    } else {
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

      Path path = new Path();
      path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
      path.op(clipPath, Path.Op.DIFFERENCE);
      canvas.drawPath(path, strokePaint);
    }
  }

  public void onSizeChanged(View view, int w, int h) {
    bounds.set(0, 0, w, h);
    updateClipPath(view);
  }

  /** 更新剪切 */
  public void updateClipPath(View view) {
    int width = (int) bounds.width();
    int height = (int) bounds.height();

    RectF rectF = new RectF();
    rectF.left = view.getPaddingLeft();
    rectF.top = view.getPaddingTop();
    rectF.right = width - view.getPaddingRight();
    rectF.bottom = height - view.getPaddingBottom();
    clipPath.reset();

    // The radius is half the shorter side of the padded rect, but the centre is the middle of the
    // whole view, found by integer division. For example, a 100x60 view with 10 px padding gives
    // an 80x40 rect, radius 20 and centre (50, 30).
    if (circle) {
      float radius = rectF.width() >= rectF.height() ? rectF.height() : rectF.width();
      radius /= 2F;

      PointF center = new PointF(width / 2, height / 2);

      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
        clipPath.moveTo(0, 0);
        clipPath.moveTo(width, height);
      } else {
        clipPath.moveTo(rectF.left, center.y - radius);
        // center.y - radius + radius equals center.y, so this circle has the same centre and
        // radius as the other branch; the moveTo before it draws nothing.
        clipPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
      }

    } else {
      clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
    }

    // The region is the filled path clipped to the padded rect, with the rect edges truncated to
    // whole pixels.
    clipRegion.setPath(
        clipPath,
        new Region(
            (int) rectF.left,
            (int) rectF.top,
            (int) rectF.right,
            (int) rectF.bottom));
  }

  public interface ClipListener {
  }
}

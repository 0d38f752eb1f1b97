/*
 * Test screen that animates a face image and then slides in rows of description text. The start
 * button runs playFaceSet, which scales and shifts the face. When that finishes, it rebuilds the
 * text rows in ll_desc with staggered slide-and-fade animators and fades the face in from
 * transparent. The end button animates the face's scale and translation back to their starting
 * values. Views are injected through the bound fields, so they are only usable after binding has
 * run.
 */
package com.drarotec.hmapp.refactor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.NewAnimTestAdapter;
import com.drarotec.hmapp.ui.FaceImageView;

import java.util.ArrayList;
import java.util.List;

public class NewTestAnimActivity extends BaseActivity {
    /**
     * R.layout.xxx
     */
    @Override
    public int getLayoutId() { // 设置布局id
        return R.layout.activity_new_test_anim;
    }

    /**
     * 初始化布局View
     */
    @Override
    public void initView() {

    }

    public NewAnimTestAdapter adapter;
    /**
     * Filled with five copies of one string by buildDescRows and also handed to the adapter in
     * initIntentData.
     */
    public List<String> items = new ArrayList<>();

    @Override
    public void initIntentData() {
        adapter = new NewAnimTestAdapter(items);
        adapter.openLoadAnimation(3);
        rvDesc.setLayoutManager(new LinearLayoutManager(context));
        rvDesc.setAdapter(adapter);
        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playFaceSet();
            }
        });
        findViewById(R.id.tv_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Translation and scale go back to identity over 2000 ms; alpha is left as it is.
                iv_face.animate().translationX(0).translationY(0).scaleY(1).scaleX(1).setDuration(2000).start();
            }
        });
    }

    /**
     * Runs after the face animation ends, so pressing start again rebuilds the rows rather than
     * adding more.
     */
    public final void buildDescRows() {
        ll_desc.removeAllViews();
        items.clear();
        for (int i = 0; i < 5; i++) {
            items.add("测试文字动画特性");
        }
        for (int i = 0; i < items.size(); i++) {
            // Inflated with a null root, so the row gets its layout params from ll_desc when it is
            // added.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_face_desc, null);
            final TextView textView = view.findViewById(R.id.tv_desc);
            // The cast assumes tv_desc's parent in item_face_desc is a LinearLayout; otherwise it
            // throws ClassCastException. The same params object is changed on every frame below.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            ll_desc.addView(view);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(80, 0);
            // Each later row takes longer: row 0 takes 300 ms and row 4 takes 1500 ms, so the rows
            // arrive one after another.
            valueAnimator.setDuration((i + 1) * 300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    layoutParams.setMargins(0, (int) value, 0, 0);
                    textView.setLayoutParams(layoutParams);
                    // 1 - value/50 runs from -0.6 at a top margin of 80, through 0 at 50, to 1 at
                    // 0. The text only becomes visible during the last 50 px of its slide.
                    textView.setAlpha(1 - value * 1.0f / 50);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Starts from alpha 0 at once, so the face disappears and then fades back in linearly over 3
     * s.
     */
    public final void animateFaceAlpha() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                iv_face.setAlpha(value);
            }
        });
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }

    @BindView(R.id.iv_face)
    FaceImageView iv_face;
    @BindView(R.id.rv_desc)
    RecyclerView rvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;
    public Matrix matrix = new Matrix();

    /**
     * Grows the face to 1.5x and moves it 200 px right, all at the same time. On completion it
     * rebuilds the text rows and fades the face in.
     */
    public final void playFaceSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator valueAnimY = ObjectAnimator.ofFloat(iv_face, "scaleY", 1, 1.5f);
        ObjectAnimator valueAnimX = ObjectAnimator.ofFloat(iv_face, "scaleX", 1, 1.5f);
        ObjectAnimator valueAnimTr = ObjectAnimator.ofFloat(iv_face, "translationX", 0, 200);
        // The set's duration overrides each child's own duration, so all three run for 3000 ms.
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(valueAnimX, valueAnimY, valueAnimTr);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                buildDescRows();
                animateFaceAlpha();
            }
        });
        animatorSet.start();
    }
}

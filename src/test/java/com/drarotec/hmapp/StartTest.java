package com.drarotec.hmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.activity.GuideActivity;
import com.drarotec.hmapp.activity.SplashActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as Android runs it: App.onCreate, then the launcher, which sends a first run to the
 * guide. Run alone (README), it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensTheGuide() {
        assertNotNull(App.instance);
        assertEquals(RuntimeEnvironment.getApplication(), App.getAppContext());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity first = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder();
        collect(first.getWindow().getDecorView(), shown);
        System.out.println("First screen: " + first.getClass().getSimpleName() + shown);
        assertNotNull(first.findViewById(R.id.vp));

        // Swiped page by page, the experience button shows on the last page only; it goes on to login.
        ViewPager pager = first.findViewById(R.id.vp);
        View experience = first.findViewById(R.id.tv_experience);
        assertEquals(View.GONE, experience.getVisibility());
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            assertEquals(View.GONE, experience.getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        assertTrue(first.isFinishing());
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

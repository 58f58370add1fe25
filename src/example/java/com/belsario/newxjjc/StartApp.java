/*
 * Runs its single test under JUnit from a plain main and exits with 0 or 1. The test starts the
 * backend, then resolves the app's launcher activity and launches it. For 60 steps it advances the
 * main looper and launches whatever activity was started in the meantime. It finishes by printing
 * the last screen's class and its visible texts.
 */
package com.belsario.newxjjc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The README start: the backend stand-in, then the app from its manifest's LAUNCHER under Robolectric; prints the screen reached and its texts.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // Tells Robolectric to instrument the Android classes at run time rather than use
        // preinstrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        // Only stack traces are printed; the exit status below carries success or failure.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer.ensureStarted();
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity matching MAIN plus LAUNCHER in the app's own package, and
        // throws if the manifest declares none.
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        ActivityController<? extends Activity> screen = launch(intent.setClassName(launcher.packageName, launcher.name));
        // Each step advances the looper clock by 100 ms and sleeps 50 ms of real time, so 60 steps
        // cover 6 s of looper time.
        for (int step = 0; step < 60; step++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Each call consumes one started intent, so at most one new screen is launched per
            // step.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> previous = screen;
                screen = launch(next);
                // The previous screen is torn down only if it called finish(); otherwise it stays
                // created behind the new one.
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                }
            }
        }
        System.out.println("Screen: " + screen.get().getClass().getName());
        print(screen.get().getWindow().getDecorView());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component. setup() takes the activity through
        // create, start, resume and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private static void print(View view) {
        // Depth-first walk that prints shown, non-empty TextViews, Buttons and other subclasses
        // included.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Runs Splash_Activity under Robolectric and advances its main looper one second so its delayed
 * step fires. It then builds and idles whichever activity the splash started, using the captured
 * intent. texts walks a view tree and collects what is shown. start and texts are reused by
 * StartTest; run only prints the result.
 */
package com.fennevel.idcardwallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennevel.idcardwallet.Activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the launcher activity, its one-second step, then the screen
 * it opened, printed as its activity name and visible texts. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Needs the splash to start an activity with an explicit component within that second;
     * otherwise getComponent() is reached on a null and throws NullPointerException.
     */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing the captured intent lets the new screen read the extras the splash put on it.
        Activity screen = Robolectric.buildActivity(loadClass(next), next).setup().get();
        shadowOf(screen.getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so a stale class name fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    public static StringBuilder texts(View view, StringBuilder out) {
        // A hidden view cuts off its whole subtree, so a visible child of a GONE parent is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth-first and in child-index order, so a parent's text comes before its
            // children's, one per line.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void run() {
        Activity screen = start();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n"
                + texts(screen.getWindow().getDecorView(), new StringBuilder()));
    }
}

package com.norrerex.yoho.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent clickAndNextStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startFromLauncherShowsStartThatOpensSecondPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirstPage firstPage = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Button startButton = firstPage.findViewById(R.id.startbutton);
        assertTrue(startButton.isShown());
        assertEquals("Start", startButton.getText().toString());

        Intent next = clickAndNextStarted(firstPage, R.id.startbutton);
        assertTrue(start(next) instanceof SecondPage);
    }
}

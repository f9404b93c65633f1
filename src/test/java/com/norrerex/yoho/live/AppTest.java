/*
 * Robolectric tests that drive the app's activities in-process and check what they show, start and
 * load. The helpers chain together: pageIntent builds a SecondPage, clicks one of its page buttons
 * and captures the intent that click started; start turns any such intent into a running activity;
 * openPage combines the two to reach an AppBrowserActivity. The tests check the launcher screen,
 * the extras that SecondPage's buttons send, the asset each page loads, the WebViewClient's
 * handling of the progress bar, back navigation through WebView history, and touch filtering.
 */
package com.norrerex.yoho.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Index n - 1 holds page button n, so pageIntent(3) clicks gotoA3.
     */
    private static final int[] PAGE_BUTTONS = {R.id.gotoA1, R.id.gotoA2, R.id.gotoA3, R.id.gotoA4};

    /**
     * Resolves the activity class from the intent's explicit component, so the intent must name a
     * component. The cast is unchecked and the caller's T decides the type: a mismatch throws
     * ClassCastException where the result is assigned. setup() takes the activity through create,
     * start and resume.
     */
    private static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * performClick runs the click handler at once. getNextStartedActivity then removes the
     * recorded intent from the shadow's queue and returns it, or returns null if the click started
     * nothing.
     */
    private static Intent clickAndNextStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // the intent that SecondPage's button n (1 to 4) starts
    private static Intent pageIntent(int n) throws Exception {
        // A fresh SecondPage on each call means no intent left over from an earlier click is in
        // its queue.
        SecondPage secondPage = Robolectric.buildActivity(SecondPage.class).setup().get();
        return clickAndNextStarted(secondPage, PAGE_BUTTONS[n - 1]);
    }

    private static AppBrowserActivity openPage(int n) throws Exception {
        return start(pageIntent(n));
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void startFromLauncherShowsStartThatOpensSecondPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so assigning it to FirstPage
        // also checks that FirstPage is the launcher activity.
        FirstPage firstPage = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Button startButton = firstPage.findViewById(R.id.startbutton);
        assertTrue(startButton.isShown());
        assertEquals("Start", startButton.getText().toString());

        Intent next = clickAndNextStarted(firstPage, R.id.startbutton);
        assertTrue(start(next) instanceof SecondPage);
    }

    @Test
    public void backKeyOnFirstPageLeavesTheApp() {
        FirstPage firstPage = Robolectric.buildActivity(FirstPage.class).setup().get();
        firstPage.onBackPressed();
        assertTrue(firstPage.isFinishing());
    }

    @Test
    public void secondPageButtonsOpenTheirPageAndBackArrowCloses() throws Exception {
        for (int n = 1; n <= 4; n++) {
            Intent intent = pageIntent(n);
            assertEquals(AppBrowserActivity.class.getName(), intent.getComponent().getClassName());
            for (int m = 1; m <= 4; m++) {
                // Only the clicked button's extra carries its number. For n = 2, gotoA2 must be 2,
                // and gotoA1, gotoA3 and gotoA4 read the default 0.
                assertEquals(m == n ? n : 0, intent.getIntExtra("gotoA" + m, 0));
            }
            // The default of -1 separates an "add" extra that is absent from one that is present
            // with the value 0.
            assertEquals(0, intent.getIntExtra("add", -1));
        }
        SecondPage secondPage = Robolectric.buildActivity(SecondPage.class).setup().get();
        secondPage.findViewById(R.id.backarrow).performClick();
        assertTrue(secondPage.isFinishing());
    }

    @Test
    public void browserLoadsTheShippedPageOfItsExtra() throws Exception {
        for (int n = 1; n <= 4; n++) {
            String url = shadowOf(webView(openPage(n))).getLastLoadedUrl();
            assertEquals("file:///android_asset/page" + n + ".html", url);
            // Strips the prefix to get the asset path, such as page3.html. open throws if no such
            // asset is packaged, which fails the test.
            String asset = url.substring("file:///android_asset/".length());
            RuntimeEnvironment.getApplication().getAssets().open(asset).close();
        }
        // With no extras, the activity is expected to load no URL at all.
        AppBrowserActivity noPage = Robolectric.buildActivity(AppBrowserActivity.class).setup().get();
        assertNull(shadowOf(webView(noPage)).getLastLoadedUrl());
    }

    @Test
    public void linksLoadInPlaceAndProgressHidesWhenPageFinishesOrFails() throws Exception {
        AppBrowserActivity browser = openPage(1);
        WebView webView = webView(browser);
        View progressBar = browser.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String link = "file:///android_asset/page2.html";
        // Returning true means the client handles the link itself by loading it in the same
        // WebView, rather than leaving it to the system.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, link);
        assertEquals(View.GONE, progressBar.getVisibility());

        // A new activity is used so the progress bar is visible again before the error path is
        // tested.
        browser = openPage(1);
        webView = webView(browser);
        progressBar = browser.findViewById(R.id.progressBar);
        // The dynamic proxy answers getUrl with the link and returns true for every other call,
        // such as isForMainFrame.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(link) : true);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            @Override
            public CharSequence getDescription() {
                return "not found";
            }
        };
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void backKeyGoesBackThroughPagesThenCloses() throws Exception {
        AppBrowserActivity browser = openPage(1);
        WebView webView = webView(browser);
        // Two history entries let the first back press step back to page1. The second press finds
        // no earlier entry, so the activity finishes.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/page1.html");
        shadowOf(webView).pushEntryToHistory("file:///android_asset/page2.html");
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals("file:///android_asset/page1.html", webView.getOriginalUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());

        browser = openPage(1);
        browser.findViewById(R.id.backarrow).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void twoFingersAreSwallowedAndOneFingerKeepsItsX() throws Exception {
        WebView webView = webView(openPage(1));
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // A move with two pointers must be reported as consumed, that is, swallowed.
        assertTrue(webView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0)));

        // The finger goes down at x 10, y 20 and then moves to x 50, y 60. The test expects the
        // move's x to be reset to the down's 10 while its y stays 60.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 60, 0);
        webView.dispatchTouchEvent(move);
        assertEquals(10, move.getX(), 0);
        assertEquals(60, move.getY(), 0);
    }
}

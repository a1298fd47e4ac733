/*
 * Checks which browser qdnb.startSystemBrowser launches for the share URL. Each test registers
 * fake https VIEW handlers, calls the method once and then drains the queue of started activities.
 * A listed browser gets an explicit component, any other handler gets an implicit intent, and with
 * no handler nothing starts.
 */
package top.talverex.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StartSystemBrowserTest {

    private static final String URL = DownloadLink.getShareUrl();

    private Application context;
    private ShadowApplication shadowApp;

    @Before
    public void refuseUnresolvedActivities() {
        context = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(context);
        // With this on, an intent that no registered activity resolves throws instead of being
        // recorded, so the no-handler test passes only if the call avoids or absorbs that launch.
        shadowApp.checkActivities(true);
    }

    private void addViewer(String packageName, String activity) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName name = new ComponentName(packageName, activity);
        pm.addActivityIfNotPresent(name);
        // VIEW with the DEFAULT category and the https scheme is what an implicit https link needs
        // in order to resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(name, filter);
    }

    @Test
    public void theEarlierListedBrowserStartsAlone() {
        // Opera is registered before UC, yet UC is expected, so the choice follows the code's own
        // browser order, not the order of registration.
        addViewer(BrowserConstants.getOperaPackage(), BrowserConstants.getOperaActivity());
        addViewer(BrowserConstants.getUcPackage(), BrowserConstants.getUcActivity());
        qdnb.startSystemBrowser(context, URL);
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(new ComponentName(BrowserConstants.getUcPackage(), BrowserConstants.getUcActivity()),
                started.getComponent());
        // A second null poll proves that only one activity started, not one for each matching
        // browser.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void withoutListedBrowsersAnyViewHandlerIsAsked() {
        addViewer("org.example.viewer", "org.example.viewer.ViewActivity");
        qdnb.startSystemBrowser(context, URL);
        Intent started = shadowApp.getNextStartedActivity();
        // A null component means the intent stayed implicit, leaving the system to pick the
        // handler.
        assertNull(started.getComponent());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void withNoHandlerNothingStarts() {
        qdnb.startSystemBrowser(context, URL);
        assertNull(shadowApp.getNextStartedActivity());
    }
}

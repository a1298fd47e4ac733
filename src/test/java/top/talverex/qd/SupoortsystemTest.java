/*
 * Drives the library's startup check through HostActivity and tests its package helpers. Without
 * the Quark package, the host shows a fixed, uncancelable dialog whose only button opens the share
 * URL in a browser. A fake Quark installed with its expected signature suppresses the dialog.
 * Missing or empty package names must give false and null.
 */
package top.talverex.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupoortsystemTest {

    /**
     * This installs into the shadow package manager of the shared application, so it must run
     * before the activity is built for the startup check to see it.
     */
    private static void installQuark() {
        PackageInfo info = new PackageInfo();
        info.packageName = BrowserConstants.getQuarkPackage();
        info.signatures = new Signature[] {new Signature(BrowserConstants.getQuarkSignature())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutQuarkTheDialogsDownloadOpensTheFirstBrowser() {
        // setup() runs create, start and resume, so the library call in onCreate has already shown
        // the dialog by the next line.
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(BrowserConstants.getDialogTitle(), shadow.getTitle().toString());
        assertEquals(BrowserConstants.getDialogMessage(), shadow.getMessage().toString());
        assertFalse(shadow.isCancelable());
        // The negative button is hidden and the dialog cannot be cancelled, which leaves download
        // as the only way out.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        Button download = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("下载", download.getText().toString());
        download.performClick();
        // Idling the main looper runs any work queued by the click before the queue of started
        // activities is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(DownloadLink.getShareUrl(), started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The expected component is the stock browser, which this test never registers.
        assertEquals("com.android.browser/com.android.browser.BrowserActivity",
                started.getComponent().flattenToString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void withQuarkInstalledNoDialogShows() {
        installQuark();
        Robolectric.buildActivity(HostActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void packageCallsSeeInstalledPackagesAndTheirSignature() {
        Context context = RuntimeEnvironment.getApplication();
        installQuark();
        assertTrue(qdnb.isAppInstalled(context, BrowserConstants.getQuarkPackage()));
        assertEquals(BrowserConstants.getQuarkSignature(),
                qdnb.getAppSignature(context, BrowserConstants.getQuarkMainPackage()));

        // The empty string is checked alongside an unknown name, and both must fail the lookup
        // rather than throw.
        for (String missing : new String[] {"com.example.missing", ""}) {
            assertFalse(qdnb.isAppInstalled(context, missing));
            assertNull(qdnb.getAppSignature(context, missing));
        }
    }
}

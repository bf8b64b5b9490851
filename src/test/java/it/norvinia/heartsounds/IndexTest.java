/*
 * Tests the licence gate of the launcher activity Index. On its first start Index stores the time
 * in the default preferences under "primoAvvio". Once more than ConfigFile.CHECK_VERSION_TIME has
 * passed, a start runs a check whose result goes under "deviceId". After the check, the free
 * version goes on to the main screen and the full version offers to buy or quit. startedAgo
 * backdates the stored time by 60000 ms on either side of that threshold.
 */
package it.norvinia.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The licence gate of the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private Index start() {
        return Robolectric.buildActivity(Index.class).setup().get();
    }

    private void startedAgo(long millis) {
        // Stored as a decimal string of milliseconds; CHECK_VERSION_TIME + 60000 puts the first
        // start one minute beyond the threshold.
        preferences.edit().putString("primoAvvio", String.valueOf(System.currentTimeMillis() - millis)).commit();
    }

    private static void assertOpensMainScreen(Index index) {
        // Index must start MainActivity and finish itself, so that Back does not return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
    }

    @Test
    public void firstStartStoresTheStartTimeAndOpensTheMainScreen() {
        long before = System.currentTimeMillis();
        Index index = start();
        long stored = Long.parseLong(preferences.getString("primoAvvio", "0"));
        // The stored time must fall between the moment before start and the moment after it.
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
        assertOpensMainScreen(index);
        // No check runs on the first start, so nothing is stored under deviceId.
        assertFalse(preferences.contains("deviceId"));
    }

    @Test
    public void startWithinTheCheckTimeOpensTheMainScreenWithoutACheck() {
        startedAgo(ConfigFile.CHECK_VERSION_TIME - 60000);
        assertOpensMainScreen(start());
        assertFalse(preferences.contains("deviceId"));
    }

    @Test
    public void laterStartOfTheFreeVersionOpensTheMainScreenAndStoresTheRefusal() {
        startedAgo(ConfigFile.CHECK_VERSION_TIME + 60000);
        assertOpensMainScreen(start());
        // The refused check is stored as "ERROR", and the free version shows no dialog.
        assertEquals("ERROR", preferences.getString("deviceId", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterStartOfTheFullVersionWithoutLicenceOffersToBuyOrQuit() {
        // FREE_VERSION is a static shared by every test, so finally restores it to true.
        ConfigFile.FREE_VERSION = false;
        try {
            startedAgo(ConfigFile.CHECK_VERSION_TIME + 60000);
            Index index = start();
            // Nothing is started while the dialog waits for an answer.
            assertNull(shadowOf(index).getNextStartedActivity());
            AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("License not found", shadowOf(refusal).getTitle().toString());
            refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling runs the work that the click posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(index.isFinishing());
            assertNull(shadowOf(index).getNextStartedActivity());

            // The stored start time is still old, so the second start shows the dialog again.
            index = start();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent market = shadowOf(index).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // The positive button opens this package's market page and finishes Index.
            assertEquals("http://market.android.com/details?id=it.norvinia.heartsounds", market.getDataString());
            assertTrue(index.isFinishing());
        } finally {
            ConfigFile.FREE_VERSION = true;
        }
    }
}

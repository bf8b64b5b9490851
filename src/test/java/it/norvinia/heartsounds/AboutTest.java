/*
 * Tests the about page, reached the way a user reaches it. The test stores the licence as
 * accepted, opens the main screen's menu, clicks its third entry, and builds the activity that the
 * entry started through Host.open. It checks the shown texts against the string resources and the
 * history asset. It also checks the full-version button's store link, the button's hiding when
 * ConfigFile.FREE_VERSION is false, and the key handling. tearDown settles the background requests
 * that the main screen starts.
 */
package it.norvinia.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import host.Host;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The about page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
    }

    /** Opens the about page as its users do: the main screen, the licence accepted, its menu's About entry. */
    private static Mm_About start() throws Exception {
        // Option 0 set to "1" marks the licence as accepted, so no licence dialog covers the main
        // screen and its menu.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigFile.SHARED_PREFERENCES_OPTIONS_NAME, 0)
                .edit().putString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[0], "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.icon_menu).performClick();
        // The menu is a PopupWindow; Robolectric keeps the latest one shown on the application's
        // shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(2).performClick();
        // Entry 2 of the menu only starts Mm_About through an intent; Host.open builds that
        // activity as the system would.
        return (Mm_About) Host.open(shadowOf(main).getNextStartedActivity());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionDescriptionFullVersionButtonAndHistory() throws Exception {
        Mm_About about = start();
        View page = about.getWindow().getDecorView();
        String title = about.getString(R.string.title_app_name);
        // The first line is the app's title string followed by its version, v1.0.
        assertEquals(title + " v1.0", text(page, R.id.dati_programma));
        assertEquals(about.getString(R.string.about_descr_app), text(page, R.id.dati_programma_2));
        assertEquals(about.getString(R.string.about_copyright), text(page, R.id.dati_programma_3));
        // header_to_full is a container; the header text sits in its interspace_date child.
        assertEquals(about.getString(R.string.header_to_full), text(about.findViewById(R.id.header_to_full), R.id.interspace_date));
        // The description body is a format string that takes the app's title as its argument.
        assertEquals(String.format(about.getString(R.string.about_description_body), title), text(page, R.id.hc_tv));
        String history = new String(about.getAssets().open("history").readAllBytes(), StandardCharsets.UTF_8);
        // The history asset is HTML, so it is compared as rendered text.
        assertEquals(Html.fromHtml(history).toString(), text(page, R.id.history_tv));

        TextView toFull = (TextView) about.findViewById(R.id.buttonToFull);
        assertEquals(about.getString(R.string.button_to_full), toFull.getText().toString());
        toFull.performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // In the free version the button opens the store page of the package
        // it.norvinia.heartsounds_pro.
        assertEquals(ConfigFile.BASE_URL_GPLAY + "it.norvinia.heartsounds_pro", store.getDataString());
    }

    @Test
    public void fullVersionHidesTheFullVersionButton() throws Exception {
        // FREE_VERSION is a mutable static shared by every test in the run, so finally restores it
        // to true.
        ConfigFile.FREE_VERSION = false;
        try {
            Mm_About about = start();
            assertEquals(View.GONE, about.findViewById(R.id.header_to_full).getVisibility());
            assertEquals(View.GONE, about.findViewById(R.id.buttonToFull).getVisibility());
        } finally {
            ConfigFile.FREE_VERSION = true;
        }
    }

    @Test
    public void keyFiveShowsTheEasterEggAndBackCloses() throws Exception {
        Mm_About about = start();
        about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        // msgEE is held as characters; the toast must show them as one string.
        assertEquals(new String(ConfigFile.msgEE), ShadowToast.getTextOfLatestToast());
        about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the about page.
        assertTrue(about.isFinishing());
    }
}

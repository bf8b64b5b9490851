/*
 * Tests MainActivity. On a start with no stored acceptance it shows the end-user licence with the
 * text of the eula asset. OK stores "1" in option 0, finishes, and starts the next activity; KO
 * only finishes. Once past the licence, the main screen has a pager with two titled pages and a
 * banner. Its popup menu's three entries start the quiz, the other apps and the about page, in
 * that order. tearDown settles the background requests that each start begins.
 */
package it.norvinia.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.ads.AdView;

import host.Host;

import java.nio.charset.StandardCharsets;

import it.norvinia.gplayapps.Mm_AppCollection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The end-user licence and the main screen with its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns "-1" when option 0 was never stored, that is, the licence was never accepted.
     */
    private static String licenceAccepted() {
        SharedPreferences options = RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConfigFile.SHARED_PREFERENCES_OPTIONS_NAME, 0);
        return options.getString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[0], "-1");
    }

    @Test
    public void licenceShowsUntilOkStoresItsAcceptance() throws Exception {
        MainActivity main = start();
        // With no acceptance stored, the latest alert is the licence.
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        String eula = new String(main.getAssets().open("eula").readAllBytes(), StandardCharsets.UTF_8);
        // The licence shows the eula asset verbatim, not rendered as HTML.
        assertEquals(eula, ((TextView) licence.findViewById(R.id.license)).getText().toString());

        licence.findViewById(R.id.icon_ok).performClick();
        assertFalse(licence.isShowing());
        assertEquals("1", licenceAccepted());
        // OK finishes this screen and starts another; once acceptance is stored, that next
        // activity shows no licence.
        assertTrue(main.isFinishing());
        // The reset makes the null at 725 refer only to the newly opened activity.
        ShadowAlertDialog.reset();
        Host.open(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void licenceKoClosesTheMainScreen() {
        MainActivity main = start();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.icon_ko).performClick();
        assertTrue(main.isFinishing());
        // KO starts nothing and leaves the acceptance unstored.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("-1", licenceAccepted());
    }

    @Test
    public void mainScreenHasTwoTitledPagesAndTheBanner() {
        MainActivity main = start();
        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        String[] titles = main.getResources().getStringArray(R.array.category_name);
        assertEquals(2, pages.getCount());
        assertEquals(titles[0], pages.getPageTitle(0));
        assertEquals(titles[1], pages.getPageTitle(1));
        // The banner is the first child of adsView.
        assertTrue(((LinearLayout) main.findViewById(R.id.adsView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void menuEntriesOpenQuizOtherAppsAndAbout() {
        MainActivity main = start();
        String[] entries = main.getResources().getStringArray(R.array.array_main_menu);
        Class<?>[] screens = {Mm_Quiz.class, Mm_AppCollection.class, Mm_About.class};
        for (int entry = 0; entry < screens.length; entry++) {
            // The menu is opened again each round, because clicking an entry closes it, as 763
            // checks.
            main.findViewById(R.id.icon_menu).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            ViewGroup items = (ViewGroup) menu.getContentView();
            // The menu has one item for each entry of array_main_menu.
            assertEquals(entries.length, items.getChildCount());
            TextView item = (TextView) items.getChildAt(entry);
            assertEquals(entries[entry], item.getText().toString());

            item.performClick();
            assertFalse(menu.isShowing());
            // getNextStartedActivity takes one intent per round, so each round sees only the
            // launch from its own click.
            assertEquals(screens[entry].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

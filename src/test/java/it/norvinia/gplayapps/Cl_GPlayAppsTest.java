/*
 * Tests, under Robolectric, how starting the main screen fetches a new-app notice and an app list
 * from the apps server on this machine, stores them in the options preferences and the app's data
 * directory, and how the other-apps screen lists what is stored. Host.setUp starts the apps server
 * on stubs/appsmanager, and setUp loads that folder's data.properties as the expected answers. It
 * also marks the licence as accepted, so the only dialog that can show is the notice. Some tests
 * use serve to replace that server with a local HttpServer that gives fixed bodies on the same
 * port. tearDown waits for the app's background requests before stopping it.
 */
package it.norvinia.gplayapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import host.Host;

import it.norvinia.heartsounds.ConfigFile;
import it.norvinia.heartsounds.MainActivity;
import it.norvinia.heartsounds.R;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The other apps, the download of their list, and the new-app notice. */
@RunWith(RobolectricTestRunner.class)
public class Cl_GPlayAppsTest {

    /**
     * Folder that the apps server serves; its data.properties and image files are what the stored
     * copies are compared against.
     */
    private static final File SERVER = new File("stubs/appsmanager");
    /**
     * The four images a successful download is expected to copy into storage; the
     * answers-without-optional-fields test checks only three of them, without ecgquiz.png.
     */
    private static final List<String> IMAGES = Arrays.asList("heartsounds.png", "lungsounds.png", "ecgquiz.png", "dosecalc.png");

    /**
     * Expected answers of the apps server, read by the keys notice.2.message, notice.2.package,
     * list.id and list.apps.
     */
    private final Properties server = new Properties();
    private SharedPreferences options;
    private File storage;
    /**
     * Set only by serve and null otherwise, which is why tearDown checks it before stopping.
     */
    private HttpServer standIn;

    @Before
    public void setUp() throws Exception {
        // Host.setUp starts the apps server once and points the WWW_PATH property at it, so the
        // app's requests reach it.
        Host.setUp();
        try (FileReader data = new FileReader(new File(SERVER, "data.properties"), StandardCharsets.UTF_8)) {
            server.load(data);
        }
        // Mode 0 is MODE_PRIVATE; this is the same file the app keeps its numbered options in.
        options = RuntimeEnvironment.getApplication().getSharedPreferences(ConfigFile.SHARED_PREFERENCES_OPTIONS_NAME, 0);
        // the end-user licence is accepted, so that only the app's own dialogs show
        options.edit().putString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[0], "1").commit();
        // The app writes the downloaded apps.xml and the images here, under its data directory.
        storage = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "appslist");
    }

    @After
    public void tearDown() throws Exception {
        // Settle first, so the app's background requests end and their main-thread work runs
        // before the server they talk to is stopped.
        Host.settle();
        if (standIn != null) {
            standIn.stop(0);
        }
    }

    /** Answers in the apps server's place: the notice's answer to its request, the list's to the others. */
    private void serve(String notice, String list) throws IOException {
        // The apps server must stop to free its port; the new server binds that same port, taken
        // from WWW_PATH, so the app reaches it at the address it already has.
        Host.stopAppsServer();
        standIn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(System.getProperty(Host.WWW_PATH)).getPort()), 0);
        standIn.createContext("/", exchange -> {
            // The request body is read whole; a body containing ID_FUNCTION=1 gets the notice
            // answer and any other body gets the list answer.
            boolean forNotice = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).contains("ID_FUNCTION=1");
            byte[] body = (forNotice ? notice : list).getBytes(StandardCharsets.UTF_8);
            // The length is that of the UTF-8 bytes rather than of the string's characters, so
            // non-ASCII text still gets a matching Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        standIn.start();
    }

    /**
     * Settling lets the downloads that the main screen starts finish, so the notice dialog and the
     * stored files are in place before the test checks them.
     */
    private static MainActivity startMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        return main;
    }

    /**
     * "-1" stands for an option that was never stored; the tests compare against it to show that
     * nothing was saved.
     */
    private String option(int position) {
        return options.getString(ConfigFile.SHARED_PREFERENCES_OPTIONS_OPTIONS[position], "-1");
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities, so two calls check
     * two separate launches.
     */
    private static void assertOpens(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The category headers and app names that the other-apps screen lists, in order. */
    private static List<String> listed(Mm_AppCollection apps) {
        // Each child of bodyApp is either a header row, which has an interspace_date view, or an
        // app row, which has a title_app view; the header is looked for first.
        List<String> listed = new ArrayList<String>();
        ViewGroup body = (ViewGroup) apps.findViewById(R.id.bodyApp);
        for (int n = 0; n < body.getChildCount(); n++) {
            View header = body.getChildAt(n).findViewById(R.id.interspace_date);
            TextView text = (TextView) (header != null ? header : body.getChildAt(n).findViewById(R.id.title_app));
            listed.add(text.getText().toString());
        }
        return listed;
    }

    @Test
    public void newerNoticeShowsTheNewAppDialogOnceAndItsButtonOpensTheStore() throws Exception {
        MainActivity main = startMainScreen();
        // The latest dialog is the notice, because setUp already accepted the licence.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("New App!", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // The message in data.properties is HTML, so it is compared as rendered by Html.fromHtml,
        // the way the dialog shows it.
        assertEquals(Html.fromHtml(server.getProperty("notice.2.message")).toString(),
                ((TextView) notice.findViewById(R.id.tv_text)).getText().toString());
        // Option 3 keeps the id of the last notice shown; its value of "2" makes the second start
        // at 364 show no notice.
        assertEquals("2", option(3));
        notice.findViewById(R.id.confirm).performClick();
        assertOpens(main, Cl_GPlayApps.BASE_URL_GPLAY + server.getProperty("notice.2.package"));

        // Clearing the recorded dialogs means the null at 365 can come only from the second start.
        ShadowDialog.reset();
        startMainScreen();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadStoresTheServersListAndImagesOnlyWhenItsIdIsNew() throws Exception {
        MainActivity main = startMainScreen();
        // Option 4 keeps the id of the stored list.
        assertEquals(server.getProperty("list.id"), option(4));
        assertEquals(server.getProperty("list.apps"), new String(Files.readAllBytes(new File(storage, "apps.xml").toPath()), StandardCharsets.UTF_8));
        for (String image : IMAGES) {
            assertArrayEquals(Files.readAllBytes(new File(SERVER, image).toPath()), Files.readAllBytes(new File(storage, image).toPath()));
            // The images are deleted so that their absence after the second download proves it
            // wrote nothing again for the same list id.
            new File(storage, image).delete();
        }

        new Cl_GPlayApps(main).downloadAppList();
        Host.settle();
        for (String image : IMAGES) {
            assertFalse(new File(storage, image).exists());
        }
    }

    @Test
    public void otherAppsListsTheStoredListByCategoryWithoutThisApp() throws Exception {
        startMainScreen();
        Mm_AppCollection apps = Robolectric.buildActivity(Mm_AppCollection.class).setup().get();
        // Headers and app names alternate in list order, so child 2 is the ECG Quiz row that is
        // clicked next.
        assertEquals(Arrays.asList("Clinical", "Lung Sound Library", "ECG Quiz", "Tools", "Dose Calculator"), listed(apps));

        ((ViewGroup) apps.findViewById(R.id.bodyApp)).getChildAt(2).performClick();
        // Clicking the ECG Quiz row opens the store page of its package.
        assertOpens(apps, Cl_GPlayApps.BASE_URL_GPLAY + "org.example.ecgquiz");
        apps.findViewById(R.id.tv_sitoWeb).performClick();
        assertOpens(apps, Cl_GPlayApps.MY_BLOG_URL);
    }

    @Test
    public void firstStartWithTheServerDownListsTheBundledApps() throws Exception {
        // With the server stopped, the app's requests fail; finally restarts it on the port kept
        // in WWW_PATH, so tearDown and later tests still find it.
        Host.stopAppsServer();
        try {
            startMainScreen();
        } finally {
            Host.startAppsServer();
        }
        // No notice and option 4 still "-1" show that nothing was downloaded.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("-1", option(4));
        Mm_AppCollection apps = Robolectric.buildActivity(Mm_AppCollection.class).setup().get();
        // The app then falls back to its bundled list, which has no ECG Quiz entry, unlike the
        // server's list.
        assertEquals(Arrays.asList("Clinical", "Lung Sound Library", "Tools", "Dose Calculator"), listed(apps));
    }

    @Test
    public void answersWithoutTheirOptionalFieldsStillShowTheNoticeAndFetchTheBundledImages() throws Exception {
        // The notice answer has no message field, and the list answer is KO, so no list is stored.
        serve("{\"response\":\"OK\",\"id\":\"7\",\"appname\":\"Pulse\",\"package\":\"org.example.pulse\"}", "{\"response\":\"KO\"}");
        startMainScreen();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("New App!", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // A missing message is shown as empty text rather than stopping the dialog.
        assertEquals("", ((TextView) notice.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("7", option(3));
        assertEquals("-1", option(4));
        // These three images must exist even though the list answer was refused.
        for (String image : Arrays.asList("heartsounds.png", "lungsounds.png", "dosecalc.png")) {
            assertTrue(image, new File(storage, image).exists());
        }
    }

    @Test
    public void noticeAnswerWithoutAResponseShowsNothingAndCrashesNothing() throws Exception {
        // This notice answer has no response field at all.
        serve("{\"id\":\"7\"}", "{\"response\":\"KO\"}");
        List<Throwable> crashes = new ArrayList<Throwable>();
        // Crashes on background threads go to the default handler, so the test collects them
        // there; finally puts the previous handler back for other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            startMainScreen();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list puts any collected crash into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("-1", option(3));
    }

    @Test
    public void otherAppsListsAStoredListOfSeveralLines() throws Exception {
        // list_apps holds XML escaped for JSON with \n between its elements, so the stored
        // apps.xml spans several lines; the Java literal escapes it a second time.
        serve("{\"response\":\"KO\"}", "{\"response\":\"OK\",\"id\":\"5\",\"list_apps\":\"<apps>\\n<category name=\\\"Tools\\\">\\n"
                + "<app><code_name>PULSE</code_name><name>Pulse</name><description>Counts a pulse.</description><img>pulse.png</img><package>org.example.pulse</package></app>\\n"
                + "</category>\\n</apps>\\n\"}");
        startMainScreen();
        Mm_AppCollection apps = Robolectric.buildActivity(Mm_AppCollection.class).setup().get();
        // One category header followed by its single app.
        assertEquals(Arrays.asList("Tools", "Pulse"), listed(apps));
    }
}

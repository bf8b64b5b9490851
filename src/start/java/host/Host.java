package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appsmanager.AppsManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part of a run under Robolectric, for the start and the tests: media that MediaPlayer
 * can play, a device id, the apps server of stubs/ on this machine with the app's server setting
 * pointed at it, and what a user sees.
 */
public final class Host {

    /** The system property that Cl_GPlayApps takes its WWW_PATH from. */
    public static final String WWW_PATH = "gplayapps.www_path";

    private static AppsManager appsServer;

    private Host() {
    }

    public static void setUp() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        startAppsServer();
    }

    /** Starts the apps server, on the port of the address that the app has already been given. */
    public static void startAppsServer() throws IOException {
        if (appsServer == null) {
            String url = System.getProperty(WWW_PATH);
            appsServer = new AppsManager(new File("stubs/appsmanager"), url == null ? 0 : URI.create(url).getPort());
            System.setProperty(WWW_PATH, appsServer.url());
        }
    }

    public static void stopAppsServer() {
        appsServer.stop();
        appsServer = null;
    }

    /** Lets the app's background requests end, then runs what they handed to the main thread. */
    public static void settle() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("Thread-")
                    && (thread.getValue().length == 0 || Arrays.toString(thread.getValue()).contains("it.norvinia"))) {
                thread.getKey().join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the activity that an intent of the app names, as the system does. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible texts of the activity and of each dialog shown on top of it. */
    public static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("== dialog\n");
                texts(dialog.getWindow().getDecorView(), screen);
            }
        }
        return screen.toString();
    }

    private static void texts(View view, StringBuilder screen) {
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            PagerAdapter pages = ((ViewPager) view).getAdapter();
            for (int page = 0; page < pages.getCount(); page++) {
                screen.append("[").append(pages.getPageTitle(page)).append("] ");
            }
            screen.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                texts(((ViewGroup) view).getChildAt(child), screen);
            }
        }
    }
}

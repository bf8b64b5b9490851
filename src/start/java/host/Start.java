package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import it.norvinia.heartsounds.Index;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, under Robolectric: the launcher activity Index, then each activity
 * that it opens in turn; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Host.setUp();
        Activity activity = Robolectric.buildActivity(Index.class).setup().get();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Host.open(next);
        }
        Host.settle();
        System.out.println(Host.screen(activity));
    }
}

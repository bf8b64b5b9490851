package it.norvinia.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import host.Host;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The two sound lists, and playing and stopping their sounds. */
@RunWith(RobolectricTestRunner.class)
public class SoundListTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
    }

    private ListView page(int page) {
        return (ListView) main.fragments.get(page).getView().findViewById(R.id.listSounds);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.stato_suono)).getDrawable()).getCreatedFromResId();
    }

    private void click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The player of the list's radio, or null before the first sound. */
    private static MediaPlayer player(ListView list) throws Exception {
        Field player = myOnItemClickListener.myRadio.class.getDeclaredField("Radio");
        player.setAccessible(true);
        return (MediaPlayer) player.get(((myOnItemClickListener) list.getOnItemClickListener()).myRadio);
    }

    private static boolean playing(ListView list) {
        return ((myOnItemClickListener) list.getOnItemClickListener()).myRadio.getMusicOn();
    }

    private static void assertStopped(ListView list, MediaPlayer player) {
        assertFalse(playing(list));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static boolean highlighted(View row) {
        return row.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row.getBackground()).getColor() == row.getResources().getColor(R.color.mygray_white_trasparent);
    }

    @Test
    public void eachPageListsItsCategoryInOrderWithTheFooterAndLocksOddRows() throws Exception {
        String[] categories = {"b", "a"};
        int[] sounds = {11, 9};
        for (int page = 0; page < 2; page++) {
            ListView list = page(page);
            ListAdapter rows = list.getAdapter();
            assertEquals(sounds[page] + 1, rows.getCount());
            for (int n = 0; n < sounds[page]; n++) {
                int id = R.array.class.getField(categories[page] + "_sound_" + n).getInt(null);
                String[] sound = main.getResources().getStringArray(id);
                View row = rows.getView(n, null, list);
                assertEquals(sound[0], text(row, R.id.nomesuono));
                assertEquals(sound[1], text(row, R.id.posizione_suono));
                assertEquals(n % 2 == 1 ? R.drawable.divieto_icon : R.drawable.no_sound, icon(row));
            }
            TextView footer = (TextView) rows.getView(sounds[page], null, list);
            assertEquals(main.getString(R.string.proprietari_suoni), footer.getText().toString());
        }
    }

    @Test
    public void openRowPlaysItsSoundTheSameRowStopsItAnotherRowSwitches() throws Exception {
        ListView list = page(0);
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);

        click(list, 0);
        assertTrue(playing(list));
        assertTrue(player(list).isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://it.norvinia.heartsounds/" + R.raw.sound_1),
                shadowOf(player(list)).getDataSource());
        assertEquals(R.drawable.si_sound, icon(first));
        assertTrue(highlighted(first));
        String name = main.getResources().getStringArray(R.array.b_sound_0)[0];
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(name));

        MediaPlayer firstPlayer = player(list);
        click(list, 0);
        assertStopped(list, firstPlayer);
        assertEquals(R.drawable.no_sound, icon(first));
        assertFalse(highlighted(first));

        click(list, 0);
        click(list, 2);
        assertFalse(highlighted(first));
        assertEquals(R.drawable.no_sound, icon(first));
        assertTrue(highlighted(third));
        assertTrue(player(list).isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://it.norvinia.heartsounds/" + R.raw.sound_3),
                shadowOf(player(list)).getDataSource());
    }

    @Test
    public void endOfTheSoundRestoresTheRowAndItsNextClickPlaysAgain() throws Exception {
        ListView list = page(0);
        click(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStopped(list, player(list));
        assertFalse(highlighted(list.getChildAt(0)));
        assertEquals(R.drawable.no_sound, icon(list.getChildAt(0)));

        click(list, 0);
        assertTrue(player(list).isPlaying());
        assertTrue(highlighted(list.getChildAt(0)));
    }

    @Test
    public void lockedRowSaysSoStopsTheSoundAndPlaysNothing() throws Exception {
        ListView list = page(0);
        click(list, 0);
        MediaPlayer playing = player(list);

        click(list, 1);
        assertEquals(main.getString(R.string.res_not_avl_in_freev), ShadowToast.getTextOfLatestToast());
        assertStopped(list, playing);
        assertTrue(player(list) == playing);
        assertFalse(highlighted(list.getChildAt(0)));
        assertFalse(highlighted(list.getChildAt(1)));
    }

    @Test
    public void leavingOrPausingThePageStopsTheSound() throws Exception {
        ListView list = page(0);
        click(list, 0);
        MediaPlayer playing = player(list);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        assertStopped(list, playing);
        assertFalse(highlighted(list.getChildAt(0)));

        click(list, 2);
        playing = player(list);
        controller.pause();
        assertStopped(list, playing);
    }
}

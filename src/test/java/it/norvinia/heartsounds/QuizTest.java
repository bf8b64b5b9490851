/*
 * Tests Mm_Quiz, which plays a sound and offers five answers. The right answer is the "is" string
 * plus the name in the "_sound_" array resource whose third item equals quiz.onClick.pathFile. The
 * tests check that the answers differ and that exactly one is right, the dialogs for a wrong and a
 * right answer, and the play button. The player is reached through reflection on myRadio's private
 * Radio field. Host.setUp gives every media source a duration of 1000 ms, so a sound ends within
 * two seconds of idle time.
 */
package it.norvinia.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import host.Host;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The quiz. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Ids of the five answer buttons, in the order indexOf returns positions.
     */
    private static final int[] ANSWERS = {R.id.sol_1, R.id.sol_2, R.id.sol_3, R.id.sol_4, R.id.sol_5};

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    private static Mm_Quiz start() {
        return Robolectric.buildActivity(Mm_Quiz.class).setup().get();
    }

    /** The answer that names the sound that the quiz plays. */
    private static String rightAnswer(Mm_Quiz quiz) throws Exception {
        // Every array resource is scanned by reflection; getInt(null) works because R's fields are
        // static.
        for (Field sound : R.array.class.getFields()) {
            String[] entry = quiz.getResources().getStringArray(sound.getInt(null));
            // In such an array, item 0 is the name and item 2 the raw resource name; when item 2
            // matches pathFile, the right answer is the "is" string, a space, then item 0.
            if (sound.getName().contains("_sound_") && entry[2].equals(quiz.onClick.pathFile)) {
                return quiz.getString(R.string.is) + " " + entry[0];
            }
        }
        throw new AssertionError("no sound plays " + quiz.onClick.pathFile);
    }

    /**
     * Returns the first position whose text equals the answer when right is true, or differs from
     * it when right is false.
     */
    private static int indexOf(Mm_Quiz quiz, String answer, boolean right) {
        for (int n = 0; n < ANSWERS.length; n++) {
            if (((RadioButton) quiz.findViewById(ANSWERS[n])).getText().toString().equals(answer) == right) {
                return n;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void everyQuizOffersExactlyOneRightAnswerAmongFiveDistinctNames() throws Exception {
        // The quiz picks its sound and answers at random, so 40 starts give more chances to catch
        // duplicates or a missing right answer.
        for (int round = 0; round < 40; round++) {
            Mm_Quiz quiz = start();
            String right = rightAnswer(quiz);
            Set<String> answers = new HashSet<String>();
            int rightOnes = 0;
            for (int id : ANSWERS) {
                String answer = ((RadioButton) quiz.findViewById(id)).getText().toString();
                answers.add(answer);
                rightOnes += answer.equals(right) ? 1 : 0;
            }
            // A set of size 5 means no two buttons share a text.
            assertEquals(5, answers.size());
            assertEquals(1, rightOnes);
        }
    }

    @Test
    public void wrongAnswerSaysSoAndRightAnswerSaysSoAndItsOkStartsANewQuiz() throws Exception {
        Mm_Quiz quiz = start();
        String right = rightAnswer(quiz);

        quiz.findViewById(ANSWERS[indexOf(quiz, right, false)]).performClick();
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(quiz.getString(R.string.wrong_answer), ((TextView) wrong.findViewById(R.id.tv_text)).getText().toString());
        wrong.findViewById(R.id.confirm).performClick();
        assertFalse(wrong.isShowing());
        // A wrong answer leaves the quiz open for another try.
        assertFalse(quiz.isFinishing());

        quiz.findViewById(ANSWERS[indexOf(quiz, right, true)]).performClick();
        AlertDialog correct = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(quiz.getString(R.string.correct_answer), ((TextView) correct.findViewById(R.id.tv_text)).getText().toString());
        correct.findViewById(R.id.confirm).performClick();
        // OK after the right answer finishes this quiz and starts a new Mm_Quiz.
        assertTrue(quiz.isFinishing());
        assertEquals(Mm_Quiz.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    private static MediaPlayer player(Mm_Quiz quiz) throws Exception {
        // Radio is private to myRadio, so it is read by reflection from the quiz's
        // onClick.myRadio.
        Field radio = myOnClickListener.myRadio.class.getDeclaredField("Radio");
        radio.setAccessible(true);
        return (MediaPlayer) radio.get(quiz.onClick.myRadio);
    }

    @Test
    public void playButtonStartsAndStopsTheSound() throws Exception {
        Mm_Quiz quiz = start();
        ImageView button = (ImageView) quiz.findViewById(R.id.stopstart_img);
        button.performClick();
        assertTrue(quiz.onClick.myRadio.getMusicOn());
        MediaPlayer player = player(quiz);
        assertTrue(player.isPlaying());
        // The data source is the android.resource URI of the raw resource named by pathFile,
        // followed by that resource's numeric id.
        assertEquals(DataSource.toDataSource("android.resource://it.norvinia.heartsounds/"
                + R.raw.class.getField(quiz.onClick.pathFile).getInt(null)), shadowOf(player).getDataSource());
        // The button shows si_sound while playing and no_sound once stopped.
        assertEquals(R.drawable.si_sound, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertFalse(quiz.onClick.myRadio.getMusicOn());
        // State END means that stopping also released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(R.drawable.no_sound, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void endOfTheSoundShowsItStoppedAndTheNextTapPlaysAgain() throws Exception {
        Mm_Quiz quiz = start();
        ImageView button = (ImageView) quiz.findViewById(R.id.stopstart_img);
        button.performClick();
        MediaPlayer ended = player(quiz);
        // Two seconds of idle time pass the 1000 ms duration set by Host.setUp, so the completion
        // callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(quiz.onClick.myRadio.getMusicOn());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        assertEquals(R.drawable.no_sound, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // The player is read again, since the one that ended was released.
        assertTrue(player(quiz).isPlaying());
        assertEquals(R.drawable.si_sound, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}

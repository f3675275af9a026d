/*
 * Tests the roulette table's menu through the Game harness, which launches the app and reaches the
 * table. Each test opens the menu with the Menu button and picks pages by clicking the button with
 * the page's word. The tests check the Status page's totals, that the Options sliders save volumes
 * and apply them to sound effects and music, that this still holds after a pause and resume, and
 * that the menu closes and can be opened again.
 */
package jp.ralnofen.android.casinotown.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The roulette screen's menu, opened with its Menu button. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Dialog open(final Game game) {
        game.click(R.id.roulette_menu_button);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the menu's button that shows the given word. */
    private static void choose(final Dialog menu, final String word) {
        // The content frame's first child is the button column that MenuDialog set as its content
        // view; the page frame in that column is skipped because it is not a Button.
        final ViewGroup buttons = (ViewGroup) menu.findViewById(android.R.id.content);
        final ViewGroup root = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < root.getChildCount(); ++i) {
            final View child = root.getChildAt(i);
            if (child instanceof Button && word.equals(((Button) child).getText().toString())) {
                child.performClick();
            }
        }
        // Runs the work queued by the click, so the chosen page is bound before the test reads it.
        Game.idle();
    }

    @Test
    public void menuOpensOnceTheScreenIsReady() {
        final Game game = Game.atTable();
        assertTrue(game.view(R.id.roulette_menu_button).isEnabled());
        final Dialog menu = open(game);
        assertTrue(menu.isShowing());
        assertFalse(game.view(R.id.roulette_menu_button).isEnabled());
    }

    @Test
    public void statusPageShowsTheSavedTotals() {
        final Game game = Game.atTable();
        game.betTime();
        // Roll 23 makes the spin land on 5, so the straight bet on 5 placed next wins this one
        // round.
        game.spinTo(23);
        game.betOn5();
        game.playRound();
        final Dialog menu = open(game);
        choose(menu, "Status");
        final BitmapTextView status =
            (BitmapTextView) menu.findViewById(R.id.roulette_status_parameter);
        // Five lines, one per saved total, as the status page's text view shows them after that
        // winning round.
        assertEquals("1\n1\n0\n0\n36", status.getText().toString());
    }

    /** The music player of a BgmPlayer, given a track that the host can play. */
    private static MediaPlayer music(final Object bgmPlayer) {
        // Null when MediaPlayer.create failed, since BgmPlayer then keeps no player.
        return ReflectionHelpers.getField(bgmPlayer, "player");
    }

    private static void playable(final int track) {
        // Registers the track's resource URI with a 1000 ms duration; without it the shadow player
        // cannot be created, and BgmPlayer would do nothing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
            + RuntimeEnvironment.getApplication().getPackageName() + "/" + track),
            new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void sliderIsSavedAndApplied() {
        playable(R.raw.yrlbgm01);
        playable(R.raw.ylbgm01);
        final Game game = Game.atTable();
        game.betTime();
        final Dialog menu = open(game);
        choose(menu, "Options");
        final SeekBar se = (SeekBar) menu.findViewById(R.id.seekBar2);
        // A first start reads the default of 100 for the effects volume.
        assertEquals(100, se.getProgress());
        se.setProgress(40);
        ((SeekBar) menu.findViewById(R.id.seekBar1)).setProgress(30);

        final GameStats stats = new GameStats(RuntimeEnvironment.getApplication());
        assertEquals(40, stats.getSeVolume());
        assertEquals(30, stats.getBgmVolume());
        game.click(R.id.roulette_bet_5);
        // Slider progress 40 out of 100 becomes volume 0.4 for the effect played by the bet.
        assertEquals(0.4f,
            Game.sounds().getResourcePlaybacks(R.raw.ycmse02).get(0).leftVolume, 0.001f);
        final Object table = ReflectionHelpers.getField(game.table().getSoundPlayer(), "bgm");
        assertEquals(0.3f, shadowOf(music(table)).getLeftVolume(), 0.001f);

        // the title's music, next time, plays at the saved volume
        final Game next = new Game();
        // The touch leaves the logo, so the title screen starts its music with the saved volume.
        next.touch(MotionEvent.ACTION_DOWN, 100, 100);
        final MediaPlayer title = music(ReflectionHelpers.getField(next.activity.screen, "bgmPlayer"));
        assertTrue(title.isPlaying());
        assertEquals(0.3f, shadowOf(title).getLeftVolume(), 0.001f);
    }

    @Test
    public void afterPauseAndResumeTheTableIsWhole() {
        final Game game = Game.atTable();
        game.betTime();
        // The resume after a pause makes a new layout and screen, so the old GL view's renderer no
        // longer drives frames.
        game.controller.pause().resume();
        Game.idle();
        // Takes the renderer of the new GL view, as its GL thread would start it.
        game.surface(R.id.RouletteGLSurface);
        game.betTime();
        final Dialog menu = open(game);
        choose(menu, "Options");
        ((SeekBar) menu.findViewById(R.id.seekBar2)).setProgress(40);
        assertEquals(40, new GameStats(RuntimeEnvironment.getApplication()).getSeVolume());
        game.click(R.id.roulette_bet_5);
        assertEquals(0.4f,
            Game.sounds().getResourcePlaybacks(R.raw.ycmse02).get(0).leftVolume, 0.001f);
    }

    @Test
    public void closingTheMenuEnablesMenuAgain() {
        final Game game = Game.atTable();
        final Dialog menu = open(game);
        choose(menu, "Close");
        assertFalse(menu.isShowing());
        assertTrue(game.view(R.id.roulette_menu_button).isEnabled());

        final Dialog again = open(game);
        // Pausing the activity with the menu open must leave the menu closed.
        game.controller.pause();
        assertFalse(again.isShowing());
    }
}

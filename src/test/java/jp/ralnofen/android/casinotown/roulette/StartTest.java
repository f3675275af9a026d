/*
 * Covers the app from launch to the table. A logo screen gives way to the title after five seconds
 * or at a touch, and the title's buttons lead to the table or finish the activity, as does the
 * ACTION_FINISH broadcast. Each test starts a fresh Game and reads the activity's current screen.
 */
package jp.ralnofen.android.casinotown.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsLogoThenTitleAfterFiveSeconds() {
        final Game game = new Game();
        assertTrue(game.activity.screen instanceof RouletteScreen2);
        assertTrue(game.view(R.id.LogoGLSurface) != null);

        game.surface(R.id.LogoGLSurface);
        // At 4.8 seconds the logo is still up. 0.4 seconds more passes the five-second mark, and
        // the title replaces it with its fade view hidden.
        game.play(4800);
        assertTrue(game.activity.screen instanceof RouletteScreen2);
        game.play(400);
        assertTrue(game.activity.screen instanceof TitleScreen);
        assertTrue(game.view(R.id.co_title_button_start) != null);
        assertEquals(View.INVISIBLE, game.view(R.id.fade_view).getVisibility());
    }

    @Test
    public void touchOnLogoShowsTitle() {
        final Game game = new Game();
        game.touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(game.activity.screen instanceof TitleScreen);
    }

    @Test
    public void startShowsRouletteWhoseWidgetsAppearAfterFirstFrame() {
        final Game game = Game.atTable();
        assertTrue(game.activity.screen instanceof RouletteScreen);
        final View widgets = game.view(R.id.roulette_layout_widget_root);
        assertEquals(View.INVISIBLE, widgets.getVisibility());
        // The widget layer stays invisible until one frame has been played.
        game.play(Game.FRAME);
        assertEquals(View.VISIBLE, widgets.getVisibility());
    }

    @Test
    public void endFinishesTheApp() {
        final Game game = new Game();
        game.touch(MotionEvent.ACTION_DOWN, 100, 100);
        game.click(R.id.co_title_button_end);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void finishBroadcastFinishesTheApp() {
        final Game game = new Game();
        game.activity.sendBroadcast(new Intent(RootActivity.ACTION_FINISH));
        Game.idle();
        assertTrue(game.activity.isFinishing());
    }
}

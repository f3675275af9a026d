/*
 * Plays roulette rounds end to end through the Game helper under Robolectric. Tests drive the
 * table with taps, touches and simulated play time, then check the bet state, board, views, played
 * sounds and saved stats. Every test reaches the table through Game.atTable() and calls betTime()
 * before any chip is placed. saveMoney seeds the saved balance that the next Game reads, and
 * lastChipOn5 sets up the one-chip losing round that both game-over tests share. Private fields
 * placedBets, scene and numberCells are read through ReflectionHelpers, so renaming them breaks
 * these tests.
 */
package jp.ralnofen.android.casinotown.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import jp.ralnofen.android.casinotown.engine.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** A round as the player plays it, from RootActivity. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /**
     * The five chip buttons plus Clear and Spin. Tests loop over all seven to check that they are
     * enabled together and that selecting one chip leaves the rest unselected.
     */
    private static final int[] BUTTONS = {R.id.roulette_bet_1, R.id.roulette_bet_5,
        R.id.roulette_bet_25, R.id.roulette_bet_100, R.id.roulette_bet_500,
        R.id.roulette_clear_button, R.id.roulette_spin_button};

    /**
     * Seeds the balance a new table starts with: the value set here through a fresh GameStats is
     * what the next Game.atTable() finds. So saveMoney(600) gives a 600-chip table and
     * saveMoney(1) a single chip.
     */
    static void saveMoney(final int money) {
        final GameStats stats = new GameStats(RuntimeEnvironment.getApplication());
        stats.setMoney(money);
        stats.clear();
    }

    @Test
    public void firstPlayGetsTheBonusThenBetTime() {
        final Game game = Game.atTable();
        // One second of play is not yet bet time, so no chips are on the table until betTime()
        // hands out the 5000 first-play bonus.
        game.play(1000);
        assertEquals(0, game.table().getBetState().getTotalChips());
        game.betTime();
        assertEquals(5000, game.table().getBetState().getTotalChips());
        // one bell for the bonus, two for the bet-time bar
        assertEquals(3, Game.sounds().getResourcePlaybacks(R.raw.ycmse11).size());
        for (final int id : BUTTONS) {
            assertTrue(game.view(id).isEnabled() && game.view(id).isClickable());
        }
    }

    @Test
    public void chipButtonSelectsOneValue() {
        final Game game = Game.atTable();
        game.betTime();
        game.click(R.id.roulette_bet_25);
        for (final int id : BUTTONS) {
            // Only the clicked button is selected; the other chips, Clear and Spin stay
            // unselected.
            assertEquals(id == R.id.roulette_bet_25, game.view(id).isSelected());
        }
        assertEquals(25, game.table().getBetState().getChipValue());
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.ycmse02));
    }

    @Test
    public void touchZoomsAndLiftPlacesTheChip() {
        final Game game = Game.atTable();
        game.betTime();
        // Pressing on the table zooms it and hides Spin while the finger is down. Lifting at
        // 170,230 on the zoomed table places one 1 chip on 5, which pays 36 and leaves 8 at 0.
        game.touch(MotionEvent.ACTION_DOWN, 170, 160);
        assertEquals(View.INVISIBLE, game.view(R.id.roulette_spin_button).getVisibility());
        game.touch(MotionEvent.ACTION_UP, 170, 230);
        assertEquals(View.VISIBLE, game.view(R.id.roulette_spin_button).getVisibility());

        final BetState betState = game.table().getBetState();
        assertEquals(1, betState.getBet());
        assertEquals(4999, betState.getBalance());
        assertEquals(36, game.table().getBoard().getWinnings(5));
        assertEquals(0, game.table().getBoard().getWinnings(8));
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.ycmse05));

        // a chip on an existing one stacks
        game.betOn5();
        // A second chip on 5 doubles its winnings to 72 but stays one entry in placedBets rather
        // than two.
        assertEquals(72, game.table().getBoard().getWinnings(5));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(game.table().getBoard(),
            "placedBets")).size());

        // a drag past either end of the table stops the zoomed table at that end
        game.touch(MotionEvent.ACTION_DOWN, 400, 160);
        // scene is the table sprite that moves while zoomed. Forty moves to x 900 pin its x at
        // -400, then forty moves to -100 pin it at 0, so its x stays within -400 to 0.
        final Sprite scene = ReflectionHelpers.getField(game.table(), "scene");
        for (final int x : new int[] {900, -100}) {
            for (int i = 0; i < 40; ++i) {
                game.touch(MotionEvent.ACTION_MOVE, x, 160);
            }
            assertEquals(x > 0 ? -400.0f : 0.0f, scene.getX(), 0.01f);
        }
    }

    @Test
    public void clearRemovesEveryChipAndGivesTheStakeBack() {
        final Game game = Game.atTable();
        game.betTime();
        // Two stacks, 1 on 5 and 1 on a column, so Clear has more than one bet to remove.
        game.betOn5();
        game.bet(720, 200, 720, 300);
        game.click(R.id.roulette_clear_button);
        // Clear hands back both staked chips: the bet returns to 0 and the balance to 5000.
        assertEquals(0, game.table().getBetState().getBet());
        assertEquals(5000, game.table().getBetState().getBalance());
        assertFalse(game.table().getBoard().hasBetOn(5));
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.ycmse07));
    }

    @Test
    public void spinClosesTheBetsAtOnce() {
        final Game game = Game.atTable();
        game.betTime();
        game.click(R.id.roulette_spin_button);
        // Two frames after Spin the screen is already at the no-more-bets bar, without waiting for
        // the countdown.
        game.play(2 * Game.FRAME);
        assertSame(game.state("noMoreBetsBar"), game.screen().currentState);
    }

    @Test
    public void countdownClosesTheBetsWhenItRunsOut() {
        final Game game = Game.atTable();
        game.play(1500);
        // The countdown holds 60 seconds before betting opens. After 59 of them the buttons are
        // still live, so about one second remains when the finger goes down.
        assertEquals(60000, game.table().getBetTimer().getRemaining());
        game.betTime();
        game.play(59000);
        assertSame(game.state("betButtonsState"), game.screen().currentState);
        // a finger still down on 5 when the time runs out places its chip on 5
        game.touch(MotionEvent.ACTION_DOWN, 170, 160);
        game.playUntil(game.state("noMoreBetsBar"), 2500);
        assertSame(game.state("noMoreBetsBar"), game.screen().currentState);
        final List<BetHolder> bets = ReflectionHelpers.getField(game.table().getBoard(),
            "placedBets");
        // a straight chip sits 25, 22 into its cell, and 5's cell is at 142, 120
        assertEquals(167.0f, bets.get(0).chip.getX(), 1.0f);
        assertEquals(142.0f, bets.get(0).chip.getY(), 1.0f);
    }

    @Test
    public void roundSpinsShowsTheResultAndPays() {
        final Game game = Game.atTable();
        game.betTime();
        // spinTo(23) fixes where this spin lands; the result index and history below show 5.
        game.spinTo(23);
        game.betOn5();
        game.click(R.id.roulette_spin_button);
        game.playUntil(game.state("rouletteSpinState"), 5000);
        game.play(12000);
        assertEquals(5, game.table().getResultIndex());
        assertEquals(View.VISIBLE, game.view(R.id.roulette_result_red).getVisibility());
        assertEquals(View.VISIBLE, game.view(R.id.roulette_result_number_center).getVisibility());
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.yrlse01));
        // yrlse02 is started with loop -1, the SoundPool value for repeating until stopped.
        assertEquals(-1, Game.sounds().getResourcePlaybacks(R.raw.yrlse02).get(0).loop);
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.yrlse05));

        game.playUntil(game.state("resultEffectState"), 10000);
        // cells[5], the winning number's cell, is shown once the result effect runs.
        final Sprite[] cells = ReflectionHelpers.getField(game.table().getBoard(), "numberCells");
        assertTrue(cells[5].isVisible());
        game.play(5000);
        // The 1 chip on 5 returns 36, so the total goes from 5000 - 1 to 5035.
        assertEquals(5035, game.table().getBetState().getTotalChips());
        assertEquals(View.VISIBLE, game.view(R.id.roulette_win).getVisibility());
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.ycmse03));
        assertEquals(Arrays.asList(5), game.table().getResultHistory().getHistory());

        // After the payout the round goes back to bet time and the win banner is hidden again.
        game.playUntil(game.state("betTimeBar"), 5000);
        assertEquals(View.INVISIBLE, game.view(R.id.roulette_win).getVisibility());
        assertSame(game.state("betTimeBar"), game.screen().currentState);
    }

    /** The last chip bet on 5, and 22 to come. */
    private static Game lastChipOn5() {
        // One saved chip, staked whole on 5 with a spin that lands on 22, so the round ends with
        // nothing left.
        saveMoney(1);
        final Game game = Game.atTable();
        game.betTime();
        game.spinTo(0);
        game.betOn5();
        return game;
    }

    @Test
    public void gameOverYesStartsANewGame() {
        final Game game = lastChipOn5();
        final ShadowSoundPool sounds = Game.sounds();
        game.playRound();
        game.play(2000);
        // Two seconds after losing the last chip, the activity is on the title screen with the
        // game-over layout pending.
        assertEquals(R.layout.gameover, game.activity.pendingLayout);
        assertTrue(game.activity.screen instanceof TitleScreen);
        assertTrue(sounds.wasResourcePlayed(R.raw.ycmse04));

        // Yes starts a new game: the roulette screen's GL surface is attached again, and betTime()
        // gives the fresh 5000.
        game.click(R.id.co_title_button_start);
        assertTrue(game.activity.screen instanceof RouletteScreen);
        game.surface(R.id.RouletteGLSurface);
        game.betTime();
        assertEquals(5000, game.table().getBetState().getTotalChips());
    }

    @Test
    public void gameOverNoClosesTheApp() {
        final Game game = lastChipOn5();
        game.playRound();
        game.play(2000);
        // No, the title's end button, finishes the activity.
        game.click(R.id.co_title_button_end);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void nextGameGetsTheSavedChipsAndResults() {
        final Game first = Game.atTable();
        first.betTime();
        first.spinTo(0);
        first.betOn5();
        first.playRound();
        // Pausing, stopping and destroying the first activity lets the next Game read what it
        // saved: 4999 chips after losing 1 on 22, and 22 in the history.
        first.controller.pause().stop().destroy();

        final Game next = Game.atTable();
        next.betTime();
        assertEquals(4999, next.table().getBetState().getTotalChips());
        assertEquals(Arrays.asList(22), next.table().getResultHistory().getHistory());
    }
}

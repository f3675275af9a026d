/*
 * Checks the betting rules on the table that the app builds. It covers where a touch lands, which
 * numbers a bet covers and at what payout, how chip buttons follow the balance, how the result
 * history is trimmed and what rounds write to GameStats. assertBet drives the board directly and
 * resets it and the bet state before each touch, so each case sees one bet alone. The other tests
 * play through the Game helper as a player would. range and of turn number sets into lists that
 * assertBet compares against all 37 numbers.
 */
package jp.ralnofen.android.casinotown.roulette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that a round rests on, on the table as the app sets it up. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Numbers from from up to and including to, in steps of step; range(1, 34, 3) gives the column
     * 1, 4, ..., 34.
     */
    private static List<Integer> range(final int from, final int to, final int step) {
        final List<Integer> numbers = new ArrayList<Integer>();
        for (int n = from; n <= to; n += step) {
            numbers.add(n);
        }
        return numbers;
    }

    /**
     * Copies an int table such as RED_NUMBERS into a list so that contains can be used on it.
     */
    private static List<Integer> of(final int[] table) {
        final List<Integer> numbers = new ArrayList<Integer>();
        for (final int n : table) {
            numbers.add(n);
        }
        return numbers;
    }

    /** Where a touch lands, the numbers it covers and what a 1 chip on them returns. */
    private static void assertBet(final Game game, final int x, final int y, final int payout,
            final List<Integer> covered) {
        final RouletteBoard board = game.table().getBoard();
        final BetState betState = game.table().getBetState();
        // reset is what Clear and the end of a round do: the cells must keep their sizes
        board.reset();
        betState.resetBet();
        // handleTouch picks the bet spot from the coordinates, and placeBet stakes the current
        // chip on it, a 1 chip on a fresh table.
        board.handleTouch(x, y);
        board.placeBet(betState);
        // Every number from 0 to 36 is checked, so a bet that also pays on an uncovered number
        // fails, with the touch and number in the message.
        for (int n = 0; n <= 36; ++n) {
            assertEquals("touch " + x + "," + y + " on " + n, covered.contains(n) ? payout : 0,
                board.getWinnings(n));
        }
    }

    @Test
    public void eachBetTypeCoversItsNumbersAtItsPayout() {
        final Game game = Game.atTable();
        game.betTime();
        // one cell is a straight bet, a border between two a split, a crossing of four a corner
        assertBet(game, 170, 150, 36, Arrays.asList(5));
        assertBet(game, 60, 100, 36, Arrays.asList(0));
        assertBet(game, 200, 150, 18, Arrays.asList(5, 8));
        assertBet(game, 200, 175, 9, Arrays.asList(4, 5, 7, 8));
        assertBet(game, 170, 220, 12, Arrays.asList(4, 5, 6));
        assertBet(game, 150, 220, 6, range(1, 6, 1));
        assertBet(game, 100, 220, 7, Arrays.asList(0, 1, 2, 3));
        // Columns and dozens return 3; low, high, red, black, odd and even each return 2.
        assertBet(game, 720, 200, 3, range(1, 34, 3));
        assertBet(game, 150, 250, 3, range(1, 12, 1));
        assertBet(game, 150, 300, 2, range(1, 18, 1));
        assertBet(game, 680, 300, 2, range(19, 36, 1));
        assertBet(game, 350, 300, 2, of(RouletteNumbers.RED_NUMBERS));
        assertBet(game, 450, 300, 2, of(RouletteNumbers.BLACK_NUMBERS));
        assertBet(game, 250, 300, 2, range(1, 35, 2));
        assertBet(game, 560, 300, 2, range(2, 36, 2));
    }

    @Test
    public void chipsAreLimitedToWhatIsLeft() {
        // With 600 chips, the 500 chip on 5 leaves 100. After the next frame the 500 button is off
        // and the selection falls back to the 1 chip.
        RoundTest.saveMoney(600);
        final Game game = Game.atTable();
        game.betTime();
        game.click(R.id.roulette_bet_500);
        game.betOn5();
        game.play(Game.FRAME);
        assertFalse(game.view(R.id.roulette_bet_500).isEnabled());
        assertTrue(game.view(R.id.roulette_bet_100).isEnabled());
        assertTrue(game.view(R.id.roulette_bet_1).isSelected());
        assertEquals(1, game.table().getBetState().getChipValue());

        game.click(R.id.roulette_bet_100);
        // 100 on a column uses up the last 100.
        game.bet(720, 200, 720, 300);
        // the 100 chip is still offered until the next frame, but nothing is left to bet
        game.click(R.id.roulette_bet_100);
        game.betOn5();
        // Only 500 on 5 and 100 on the column were staked, 600 in all. Winnings of 18000 / 36 =
        // 500 show that the refused 100 chip never reached 5.
        assertEquals(600, game.table().getBetState().getBet());
        assertEquals(500, game.table().getBoard().getWinnings(5) / 36);
        assertTrue(Game.sounds().wasResourcePlayed(R.raw.ycmse07));
        game.play(Game.FRAME);
        // With nothing left, even the 1 chip is disabled at the next frame.
        assertFalse(game.view(R.id.roulette_bet_1).isEnabled());
    }

    @Test
    public void aChipStillAffordableStaysSelected() {
        RoundTest.saveMoney(600);
        final Game game = Game.atTable();
        game.betTime();
        game.click(R.id.roulette_bet_100);
        game.betOn5();
        game.click(R.id.roulette_bet_25);
        game.betOn5();
        game.play(Game.FRAME);
        // 475 left: the 500 chip is off, and the chosen 25 chip stays chosen
        assertFalse(game.view(R.id.roulette_bet_500).isEnabled());
        assertTrue(game.view(R.id.roulette_bet_25).isSelected());
        assertEquals(25, game.table().getBetState().getChipValue());
    }

    @Test
    public void historyKeepsTheLastTenNewestFirst() {
        final Game game = Game.atTable();
        game.betTime();
        final ResultHistory history = game.table().getResultHistory();
        // Twelve results go into a ten-slot history, so 1 and 2 are dropped and 12 comes first.
        for (int n = 1; n <= 12; ++n) {
            history.addResult(n);
        }
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), history.getHistory());
        // containsRecent is true for 12 but false for 11, the second newest, so only the latest
        // result counts.
        assertTrue(history.containsRecent(12));
        assertFalse(history.containsRecent(11));
    }

    @Test
    public void roundsSaveTheirStats() {
        final Game game = Game.atTable();
        game.betTime();
        // Three rounds follow: a win of 36 on 5, a draw on red and black, and a loss of 1 on 22.
        game.spinTo(23);
        game.betOn5();
        game.playRound();
        game.betTime();
        // red and black: the red 12 returns the stake, a draw
        game.spinTo(16);
        game.bet(350, 290, 350, 440);
        game.bet(450, 290, 450, 440);
        game.playRound();
        game.betTime();
        game.spinTo(0);
        game.betOn5();
        game.playRound();

        final GameStats stats = new GameStats(RuntimeEnvironment.getApplication());
        assertEquals(3, stats.getTotalGames());
        assertEquals(1, stats.getTotalWins());
        assertEquals(1, stats.getTotalDraws());
        assertEquals(1, stats.getTotalLoses());
        assertEquals(36, stats.getMaxGetBet());
        // 5000 - 1 + 36 = 5035 after the win, unchanged by the draw, then 5034 after the last
        // loss.
        assertEquals(5034, stats.getMoney());
        final int[] history = new int[10];
        // The seven slots after the three results, stored newest first, end as -1.
        Arrays.fill(history, -1);
        stats.loadHistory(history);
        assertArrayEquals(new int[] {22, 12, 5, -1, -1, -1, -1, -1, -1, -1}, history);
    }
}

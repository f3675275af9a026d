/*
 * Reads and writes the roulette's saved values through a PreferenceStore under fixed string keys.
 * Every setter caps its value at 9999999 before storing, with no lower bound. Getters read from
 * the store on each call, and clear empties the whole store.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.content.Context;

import junit.framework.Assert;

public final class GameStats {

    private jp.ralnofen.android.casinotown.engine.PreferenceStore prefs = null;

    /**
     * There is one key per history slot, so arrays passed to saveHistory and loadHistory must have
     * exactly ten entries.
     */
    private static final String[] historyKeys = {
        "roulette_result_history_00",
        "roulette_result_history_01",
        "roulette_result_history_02",
        "roulette_result_history_03",
        "roulette_result_history_04",
        "roulette_result_history_05",
        "roulette_result_history_06",
        "roulette_result_history_07",
        "roulette_result_history_08",
        "roulette_result_history_09"
    };

    public GameStats(Context parent) {
        prefs = new jp.ralnofen.android.casinotown.engine.PreferenceStore(parent);
    }

    public final int getMoney() {
        return prefs.getInt("roulette_current_money");
    }

    /**
     * Only the upper end is clamped: 12000000 is stored as 9999999, while a negative amount is
     * stored unchanged.
     */
    public final void setMoney(int money) {
        int clamped = Math.min(money, 9999999);

        prefs.putInt("roulette_current_money", clamped);
    }

    /**
     * A wrong-length array makes the JUnit assertion throw AssertionFailedError before anything is
     * written.
     */
    public final void saveHistory(int [] history) {
        Assert.assertEquals(historyKeys.length, history.length);
        prefs.putInts(historyKeys, history);
    }

    public final int getTotalWins() {
        return prefs.getInt("roulette_total_wins");
    }

    public final void setTotalWins(int wins) {
        int clamped = Math.min(wins, 9999999);

        prefs.putInt("roulette_total_wins", clamped);
    }

    /**
     * Fills the caller's array in place instead of returning a new one; the same length check as
     * saveHistory applies.
     */
    public final void loadHistory(int [] history) {
        Assert.assertEquals(historyKeys.length, history.length);
        prefs.getInts(historyKeys, history);
    }

    public final int getTotalLoses() {
        return prefs.getInt("roulette_total_loses");
    }

    public final void setTotalLoses(int loses) {
        int clamped = Math.min(loses, 9999999);

        prefs.putInt("roulette_total_loses", clamped);
    }

    public final int getTotalDraws() {
        return prefs.getInt("roulette_total_draws");
    }

    public final void setTotalDraws(int draws) {
        int clamped = Math.min(draws, 9999999);

        prefs.putInt("roulette_total_draws", clamped);
    }

    public final int getTotalGames() {
        return prefs.getInt("roulette_total_games");
    }

    public final void setTotalGames(int games) {
        int clamped = Math.min(games, 9999999);

        prefs.putInt("roulette_total_games", clamped);
    }

    public final int getMaxGetBet() {
        return prefs.getInt("roulette_max_get_bet");
    }

    /**
     * Unlike the other setters this writes with putRecord, while getMaxGetBet reads with getInt.
     */
    public final void setMaxGetBet(int value) {
        int clamped = Math.min(value, 9999999);

        prefs.putRecord("roulette_max_get_bet", clamped);
    }

    public final void clear() {
        prefs.clear();
    }

    public final void setBgmVolume(int value) {
        int clamped = Math.min(value, 9999999);

        prefs.putInt("roulette_bgm_volume", clamped);
    }

    /**
     * Read with getVolume although written with putInt; TitleScreen divides this value by 100 to
     * get a player volume.
     */
    public final int getBgmVolume() {
        return prefs.getVolume("roulette_bgm_volume");
    }

    public final void setSeVolume(int value) {
        int clamped = Math.min(value, 9999999);

        prefs.putInt("roulette_se_volume", clamped);
    }

    public final int getSeVolume() {
        return prefs.getVolume("roulette_se_volume");
    }
}

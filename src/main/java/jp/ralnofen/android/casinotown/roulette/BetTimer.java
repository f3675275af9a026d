/*
 * Runs the betting countdown and draws it. A CountdownClock supplies the remaining time, and a bar
 * sprite and a NumberSprite show it. init must run on a renderer before show or refresh have
 * anything to draw, since both sprites stay null until then. update advances the clock each frame,
 * and refresh draws the bar and the whole seconds left.
 */
package jp.ralnofen.android.casinotown.roulette;

public final class BetTimer {

    private jp.ralnofen.android.casinotown.engine.CountdownClock timer = null;

    private jp.ralnofen.android.casinotown.engine.Sprite timerBar = null;

    private jp.ralnofen.android.casinotown.engine.NumberSprite timerText = null;

    /**
     * The clock starts at 60 seconds; the sprites are created only by init.
     */
    public BetTimer() {
        timer = new jp.ralnofen.android.casinotown.engine.CountdownClock();
        timer.setTime(60 * 1000);

        timerBar = null;
        timerText = null;
    }

    public final void show() {
        if (timerBar != null) {
            timerBar.setTexture(R.drawable.ro_bettime);
            timerBar.setPosition(0.0f, 2.0f);

            // display sprite
            timerBar.show();
        }
    }

    /**
     * The clock is stopped at the first update where 1000 ms or less remain, rather than counting
     * on to zero.
     */
    public final void update(long delta) {
        timer.update(delta);
        if (timer.getRemaining() <= 1000L) {
            timer.stop();
        }
    }

    public final void init(jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        timerBar = new jp.ralnofen.android.casinotown.engine.Sprite(renderer);
        timerBar.hide();

        timerText = new jp.ralnofen.android.casinotown.engine.NumberSprite(renderer,
                R.drawable.ro_timetext01, 32.0f, 32.0f);
    }

    public final void refresh() {
        if (timerBar != null) {
            // draw the bar
            timerBar.draw();
        }

        if (timerText != null) {
            // draw the remaining seconds
            int intSeconds = (int) timer.getSeconds();
            // At ten seconds or fewer the tint switches to 0, 0; above that it is 1, 1. The
            // seconds are truncated first, so 10.9 becomes 10 and takes the first branch.
            if (intSeconds <= 10) {
                timerText.setTint(0.0f, 0.0f);
            } else {
                timerText.setTint(1.0f, 1.0f);
            }
            timerText.draw(intSeconds, 227, 26, 32, 32);
        }
    }

    public final void pause() {
        timer.pause();
    }

    public final void reset() {
        timer.setTime(0);
    }

    /**
     * Sets 61 seconds, one more than the constructor's 60; reset sets zero instead.
     */
    public final void extend() {
        timer.setTime(61 * 1000);
    }

    public final long getRemaining() {
        return timer.getRemaining();
    }
}

package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Phase handler for the bet buttons. */
public final class BetButtonsPhase implements RoulettePhase {

    BaseScreen screen;
    RouletteController controller;
    ImageView bet1View;
    ImageView bet5View;
    ImageView bet25View;
    ImageView bet100View;
    ImageView bet500View;
    private View.OnClickListener bet1Listener;
    private View.OnClickListener bet5Listener;
    private View.OnClickListener bet25Listener;
    private View.OnClickListener bet100Listener;
    private View.OnClickListener bet500Listener;
    private View.OnClickListener clearListener;
    private View.OnClickListener spinListener;

    /** State after this phase. */
    GameState state;

    /** Leave phase handlers. */
    private Handler closeBetsHandler, chipButtonsHandler;

    /**
     * Ctor.
     * 
     * @param ctrl
     *            Game controller.
     */
    public BetButtonsPhase(final RouletteController ctrl) {

        screen = null;
        bet1View = null;
        bet5View = null;
        bet25View = null;
        bet100View = null;
        bet500View = null;
        // Each button gets its own listener, built once here and attached in attach.
        bet1Listener = new ResultClickListener(this);
        bet5Listener = new MenuClickListener(this);
        bet25Listener = new SettingsClickListener(this);
        bet100Listener = new ConfirmClickListener(this);
        bet500Listener = new BackClickListener(this);
        clearListener = new HelpClickListener(this);
        spinListener = new ActionClickListener(this);
        state = GameState.CONTINUE;
        // These handlers bind to the looper of the constructing thread, so the phase must be built
        // on a thread that has one.
        closeBetsHandler = new Handler(new ResultHandlerCallback(this));
        chipButtonsHandler = new Handler(new BetButtonHandler(this));
        controller = ctrl;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void reset() {

        state = GameState.CONTINUE;
        // Entering this phase extends and pauses the bet timer, then turns on board input and the
        // buttons.
        controller.getBetTimer().extend();
        controller.getBetTimer().pause();
        controller.getBoard().enableInput();
        controller.setInteractive(true);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public GameState update(final long millis) {

        // The game over message goes out on every frame while remaining time is zero or less. The
        // spin message goes out on every frame with no condition.
        if (controller.getBetTimer().getRemaining() <= 0) {
            closeBetsHandler.sendEmptyMessage(0);
        }

        chipButtonsHandler.sendEmptyMessage(0);

        return state;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void end() {

        /* None */

    }

    /**
     * @{inheritDoc
     */
    @Override
    public void onTouch(final MotionEvent event) {

        /* None */

    }

    /**
     * Attaches screen object.
     * 
     * @param baseScreen
     *            Game screen.
     */
    public void attach(final BaseScreen baseScreen) {

        screen = baseScreen;

        bet1View = (ImageView) screen.getView().findViewById(R.id.roulette_bet_1);
        bet1View.setOnClickListener(bet1Listener);

        bet5View = (ImageView) screen.getView().findViewById(R.id.roulette_bet_5);
        bet5View.setOnClickListener(bet5Listener);

        bet25View = (ImageView) screen.getView().findViewById(R.id.roulette_bet_25);
        bet25View.setOnClickListener(bet25Listener);

        bet100View = (ImageView) screen.getView().findViewById(R.id.roulette_bet_100);
        bet100View.setOnClickListener(bet100Listener);

        bet500View = (ImageView) screen.getView().findViewById(R.id.roulette_bet_500);
        bet500View.setOnClickListener(bet500Listener);

        // The 1 chip and value 1 are chosen only if no chip is selected yet, so a repeated attach
        // keeps the earlier choice.
        if (!bet1View.isSelected() && !bet5View.isSelected() && !bet25View.isSelected() && !bet100View.isSelected()
            && !bet500View.isSelected()) {
            bet1View.setSelected(true);
            controller.getBetState().setChipValue(1);
        }

        final ImageView clearButton = (ImageView) screen.getView().findViewById(R.id.roulette_clear_button);
        clearButton.setOnClickListener(clearListener);

        final ImageView spinButton = (ImageView) screen.getView().findViewById(R.id.roulette_spin_button);
        spinButton.setOnClickListener(spinListener);
    }

    /** Selects the 1 chip. */
    void selectBet1() {

        // Clearing every selection before marking this one keeps exactly one chip selected.
        // resumeEffects resumes the sound manager before the click plays.
        controller.getBetState().setChipValue(1);
        controller.resumeEffects();
        controller.playEffect(RouletteEvent.BET_CLICK);
        clearSelection();
        bet1View.setSelected(true);
    }

    /** Selects the 5 chip. */
    void selectBet5() {

        // Clearing every selection before marking this one keeps exactly one chip selected.
        // resumeEffects resumes the sound manager before the click plays.
        controller.getBetState().setChipValue(5);
        controller.resumeEffects();
        controller.playEffect(RouletteEvent.BET_CLICK);
        clearSelection();
        bet5View.setSelected(true);
    }

    /** Selects the 25 chip. */
    void selectBet25() {

        // Clearing every selection before marking this one keeps exactly one chip selected.
        // resumeEffects resumes the sound manager before the click plays.
        controller.getBetState().setChipValue(25);
        controller.resumeEffects();
        controller.playEffect(RouletteEvent.BET_CLICK);
        clearSelection();
        bet25View.setSelected(true);
    }

    /** Selects the 100 chip. */
    void selectBet100() {

        // Clearing every selection before marking this one keeps exactly one chip selected.
        // resumeEffects resumes the sound manager before the click plays.
        controller.getBetState().setChipValue(100);
        controller.resumeEffects();
        controller.playEffect(RouletteEvent.BET_CLICK);
        clearSelection();
        bet100View.setSelected(true);
    }

    /** Selects the 500 chip. */
    void selectBet500() {

        // Clearing every selection before marking this one keeps exactly one chip selected.
        // resumeEffects resumes the sound manager before the click plays.
        controller.getBetState().setChipValue(500);
        controller.resumeEffects();
        controller.playEffect(RouletteEvent.BET_CLICK);
        clearSelection();
        bet500View.setSelected(true);
    }

    /** Removes all placed bets. */
    void clearBets() {

        // The bet state and the board chips are cleared together so the two stay in step.
        controller.getBetState().resetBet();
        controller.getBoard().reset();
        controller.playEffect(RouletteEvent.BET_CANCEL);
        controller.resumeEffects();
    }

    /** Starts the spin. */
    void startSpin() {

        // The buttons are disabled and the bet timer stopped before the sound manager is resumed.
        controller.setInteractive(false);
        controller.setBoardEnabled(false);
        controller.getBetTimer().reset();
        controller.resumeEffects();
    }

    /** Ends the bet time. */
    void endBetTime() {

        ((ImageView) screen.getView().findViewById(R.id.roulette_roulette_up)).clearAnimation();
        ((ImageView) screen.getView().findViewById(R.id.roulette_roulette_under)).clearAnimation();
        // finishZoom zooms out and may place a pending drag bet, so it runs before input is turned
        // off. The next update then returns NOMORBETS.
        controller.finishZoom();
        controller.setInteractive(false);
        state = GameState.NOMORBETS;
    }

    /** Clears selection. */
    final void clearSelection() {

        // This deselects all five chips. Callers mark one chip right after.
        bet1View.setSelected(false);
        bet5View.setSelected(false);
        bet25View.setSelected(false);
        bet100View.setSelected(false);
        bet500View.setSelected(false);
    }
}

package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;
import android.view.View;
import jp.ralnofen.android.casinotown.engine.SoundPlayer;
import jp.ralnofen.android.casinotown.engine.Sprite;
import jp.ralnofen.android.casinotown.engine.SpriteLayer;

/** Roulette game specific phase handler. */
public final class RouletteController implements RoulettePhase {



    /** Screen object reference. */
    private BaseScreen screen;

    /** Root sprite. */
    private Sprite scene;

    /** Bet countdown. */
    private BetTimer betTimer;

    /** Input board. */
    private RouletteBoard board;

    /** Result history. */
    private ResultHistory resultHistory;

    /** Chips, bet and chip value. */
    private BetState betState;

    /** Wheel angle in degrees. */
    private float wheelAngle;

    /** Current result index. */
    private int resultIndex;

    /** True if processing touch event handler. */
    private boolean dragging;

    /** True while updating. */
    private boolean ready;

    /** True while touches reach the board. */
    private boolean boardEnabled;

    /** Sound effect and BGM player. */
    private SoundManager effects;

    /** Result information store. */
    private GameStats resultInfo;

    /** Spin button view. */
    private View spinButton;

    /** Bet 1 button view. */
    private View bet1Button;

    /** Bet 5 button view. */
    private View bet5Button;

    /** Bet 25 button view. */
    private View bet25Button;

    /** Bet 100 button view. */
    private View bet100Button;

    /** Bet 500 button view. */
    private View bet500Button;

    /** Clear button view. */
    private View clearButton;

    /** Constructor. */
    public RouletteController() {

        // Sprites, screen and sound stay null until init and attach run. The draw, touch and zoom
        // paths read them, so both calls must come first.
        screen = null;
        scene = null;
        wheelAngle = 0.0f;
        dragging = false;
        ready = false;
        boardEnabled = false;
        betTimer = new BetTimer();
        board = new RouletteBoard(this);
        resultHistory = new ResultHistory();
        betState = new BetState();
        resultIndex = 0;
        effects = null;
        resultInfo = null;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void end() {

        // This runs every frame after updating. The scene sprite is created in init, so end must
        // not run before init.
        scene.draw();
        betTimer.refresh();
        board.update();
        resultHistory.draw();
        betState.draw();
        
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void reset() {

        dragging = false;
        setInteractive(false);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void onTouch(final MotionEvent event) {

        // Touches are ignored until init has built every sprite and set ready.
        if (ready) {
            final int action = event.getAction();
            /* Translate event coordinates. */
            int x = screen.toScreenX((int) event.getX());
            int y = screen.toScreenY((int) event.getY());

            // Lifting a finger always ends zoom and brings the buttons back, whether or not a cell
            // was hit. A bet is placed only if dragging ends true.
            if (action == MotionEvent.ACTION_UP) {
                /* Execute touch handling only if under zoom mode. */
                if (scene.getScale() > 1.0f) {
                    // Dragging takes the result for the cell under the lift point, so that cell
                    // decides whether finishZoom places a bet.
                    dragging = board.handleTouch(x, y);
                }
                finishZoom();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                /* Zoom in only if touched on the bet board. */
                if (board.hitsAnyCell(x, y)) {
                    board.handleTouch(x, y);

                    // This zooms to 1.5x anchored at the touch x, so the touched column stays
                    // under the finger. For x = 200 the scene moves to 200 - 300 = -100.
                    scene.setScale(1.5f, 1.5f);
                    scene.setPosition(0.0f, 0.0f);
                    scene.setX(x - (x * 1.5f));
                    board.zoomIn(x - (x * 1.5f));

                    // The buttons are hidden and made unclickable while zoomed, so a tap cannot
                    // act on them mid-drag.
                    setButtonsVisibility(View.INVISIBLE);
                    setInteractive(false);
                    dragging = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (scene.getScale() > 1.0f) {
                    // Each move covers 10% of the gap toward the offset anchored at the new x. For
                    // example, a current x of -100 and a target of -160 give an offset of 6 and a
                    // new x of -106.
                    float offset = (scene.getX() - (x - (x * 1.5f))) * 0.1f;
                    // The left clamp keeps the scene x from ever going above 0.
                    if (scene.getX() - offset > 0.0f) {
                        offset = scene.getX();
                    }
                    // The right clamp keeps the scene x from going below -0.5 times
                    // TABLE_SIZES[0].
                    if (scene.getX() - offset < (RouletteNumbers.TABLE_SIZES[0] - (RouletteNumbers.TABLE_SIZES[0] * 1.5f))) {
                        offset = scene.getX()
                            - (RouletteNumbers.TABLE_SIZES[0] - (RouletteNumbers.TABLE_SIZES[0] * 1.5f));
                    }
                    scene.setX(scene.getX() - offset);
                    // The board shifts by the same amount so its hit areas follow the panned
                    // scene.
                    board.panX(-offset);

                    board.handleTouch(x, y);

                    dragging = true;
                }
            }
        }
    }

    /**
     * Creates the sprites on the given layer.
     * 
     * @param view
     *            Sprite layer.
     */
    public void init(final SpriteLayer view) {

        scene = new Sprite(view);
        scene.setTexture(R.drawable.ro_bg);

        betTimer.init(view);
        betTimer.show();

        board.setup(view);
        resultHistory.load(view);
        betState.init(view);
        betState.layout();
        // The sound manager exists only if attach ran first. Otherwise this step is skipped.
        if (effects != null) {
            effects.pause();
        }
        // Ready is set last, so no touch is handled against half-built sprites.
        ready = true;
    }

    /**
     * Attaches screen object and looks up the button views.
     * 
     * @param baseScreen
     *            Game screen.
     */
    public void attach(final BaseScreen baseScreen) {

        screen = baseScreen;
        // The button views are looked up here. setButtonsVisibility and setInteractive read them,
        // so attach must run before either.
        resultInfo = new GameStats(baseScreen.getActivity());
        effects = new SoundManager(baseScreen.getActivity());
        bet1Button = screen.getView().findViewById(R.id.roulette_bet_1);
        bet5Button = screen.getView().findViewById(R.id.roulette_bet_5);
        bet25Button = screen.getView().findViewById(R.id.roulette_bet_25);
        bet100Button = screen.getView().findViewById(R.id.roulette_bet_100);
        bet500Button = screen.getView().findViewById(R.id.roulette_bet_500);
        clearButton = screen.getView().findViewById(R.id.roulette_clear_button);
        spinButton = screen.getView().findViewById(R.id.roulette_spin_button);
        // Stored volumes are scaled by 0.01 before they are applied, so 80 gives 0.8.
        effects.getPlayer().setBgmVolume(resultInfo.getBgmVolume() * 0.01f);
        effects.getPlayer().setSeVolume(resultInfo.getSeVolume() * 0.01f);
    }

    /** Finishes zoom. */
    public void finishZoom() {

        /* Zoom out if currently zoomed in. */
        if (scene.getScale() > 1.0f) {
            // The board gets the panned x before the scene is reset, so it can undo the same
            // offset. The scene then returns to position 512, 256 at scale 1.
            board.zoomOut(scene.getX());
            scene.setX(0.0f);
            scene.setPosition(512.0f, 256.0f);
            scene.setScale(1.0f, 1.0f);
        }

        setButtonsVisibility(View.VISIBLE);
        setInteractive(true);

        // Dragging is cleared after placing, so a second call does not place the same bet again.
        if (dragging) {
            board.placeBet(betState);
            dragging = false;
        }
    }

    /**
     * Updates the button visibilities.
     * 
     * @param visibility
     *            Value to set.
     */
    private void setButtonsVisibility(final int visibility) {

        bet1Button.setVisibility(visibility);
        bet5Button.setVisibility(visibility);
        bet25Button.setVisibility(visibility);
        bet100Button.setVisibility(visibility);
        bet500Button.setVisibility(visibility);
        clearButton.setVisibility(visibility);
        spinButton.setVisibility(visibility);
        betState.setVisible(visibility);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public GameState update(final long millis) {

        betTimer.update(-millis);
        board.animate(millis);

        // This always returns INVALID. The controller never picks the next state itself.
        return GameState.INVALID;
    }

    /** Detaches handlers. */
    public void detach() {

        if (effects != null) {
            effects.release();
            // Nulling the manager turns later sound calls into no-ops.
            effects = null;
        }
    }

    /**
     * Sets the button state.
     * 
     * @param enabled
     *            State to set.
     */
    public void setInteractive(final boolean enabled) {

        bet1Button.setClickable(enabled);
        bet5Button.setClickable(enabled);
        bet25Button.setClickable(enabled);
        bet100Button.setClickable(enabled);
        bet500Button.setClickable(enabled);
        clearButton.setClickable(enabled);
        spinButton.setClickable(enabled);
        // The pressed state is cleared only when disabling, so no button stays drawn pressed while
        // clicks are off.
        if (!enabled) {
            bet1Button.setPressed(enabled);
            bet5Button.setPressed(enabled);
            bet25Button.setPressed(enabled);
            bet100Button.setPressed(enabled);
            bet500Button.setPressed(enabled);
            clearButton.setPressed(enabled);
            spinButton.setPressed(enabled);
        }
    }

    /**
     * Returns bet countdown.
     * 
     * @return Bet countdown.
     */
    public BetTimer getBetTimer() {

        return betTimer;
    }

    /**
     * Returns input board.
     * 
     * @return Input board.
     */
    public RouletteBoard getBoard() {

        return board;
    }

    /**
     * Returns result history.
     * 
     * @return Result history.
     */
    public ResultHistory getResultHistory() {

        return resultHistory;
    }

    /**
     * Returns bet state.
     * 
     * @return Bet state.
     */
    public BetState getBetState() {

        return betState;
    }

    /**
     * Sets wheel angle.
     * 
     * @param wheelAngle
     *            Wheel angle in degrees.
     */
    public void setWheelAngle(final float wheelAngle) {

        this.wheelAngle = wheelAngle;
    }

    /**
     * Returns wheel angle.
     * 
     * @return Wheel angle in degrees.
     */
    public float getWheelAngle() {

        return wheelAngle;
    }

    /** @param result Update result */
    public void setResultIndex(final int result) {

        this.resultIndex = result;
    }

    /**
     * Returns current result index.
     * 
     * @return Result index.
     */
    public int getResultIndex() {

        return resultIndex;
    }

    /** Resumes the sound manager. */
    public void resumeEffects() {

        if (effects != null) {
            effects.resume();
        }
    }

    /**
     * Returns sound source player.
     * 
     * @return Sound player.
     */
    public SoundPlayer getSoundPlayer() {

        // This returns null before attach and after detach.
        return (effects == null) ? null : effects.getPlayer();
    }

    /**
     * Sets the board interactivity.
     * 
     * @param enabled
     *            State to set.
     */
    public void setBoardEnabled(final boolean enabled) {

        boardEnabled = enabled;
    }

    /**
     * Play a sound effects.
     * 
     * @param type
     *            SE type.
     */
    public void playEffect(final RouletteEvent type) {

        if (effects != null) {
            effects.play(type);
        }
    }

    /**
     * Stops a looping sound.
     * 
     * @param streamId
     *            Stream that playLoop returned.
     */
    public void stopSound(final int streamId) {

        if (effects != null) {
            effects.stopSound(streamId);
        }
    }

    /**
     * Starts a sound looping.
     * 
     * @param type
     *            Target sound to loop.
     * @return Stream ID.
     */
    public int playLoop(final RouletteEvent type) {

        // This gives 0 when no sound manager is attached.
        return (effects == null) ? 0 : effects.playLoop(type);
    }

    /**
     * Returns result statistics.
     * 
     * @return Result information.
     */
    public GameStats getResultInfo() {

        return resultInfo;
    }

    /**
     * Returns true while touches reach the board.
     * 
     * @return Board touch status.
     */
    public boolean isBoardEnabled() {

        return boardEnabled;
    }

}

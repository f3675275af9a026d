/*
 * Runs the roulette game as a state machine over phase objects that share one RouletteController.
 * Each update advances the controller and lets the current phase return the next GameState, then
 * calls end on both. Any state other than CONTINUE or INVALID picks a new phase, turns off the
 * board and interaction, pauses phase updates through active and posts to resetHandler;
 * onStateReset turns updates back on. Touches reach the controller and the phase only while the
 * board is enabled.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class RouletteScreen extends BaseScreen {

    /**
     * While false, update skips the phase's update and end and touches are not passed to the
     * phase; the controller still updates.
     */
    boolean active = true;

    View menuButton = null;

    jp.ralnofen.android.casinotown.engine.MenuDialog dialog = null;

    /**
     * Created with the current thread's Looper at construction, so the screen must be built on a
     * thread that has one. onRendererReady posts to it.
     */
    private Handler handler = new Handler(new WidgetShowHandler(this));

    jp.ralnofen.android.casinotown.engine.LayoutViewBinder statusBinder =
        new StatusViewBinder(this);

    DialogInterface.OnDismissListener dismissListener =
            new DialogDismissListener(this);

    private final View.OnClickListener menuClickListener =
            new ShowDialogClickListener(this);

    private EmptyGameState emptyState = new EmptyGameState();
    RouletteController controller = new RouletteController();

    private BetTimePhase betTimeState = new BetTimePhase(controller);
    private BellEffectPhase betTimeBar;
    private BellEffectPhase noMoreBetsBar;
    private BetButtonsPhase betButtonsState;
    private AnimationStage fadeEnterState;
    private AnimationStage fadeExitState;
    private RouletteStage rouletteSpinState;
    private BetEffectStage resultEffectState;
    private Get5000EffectPhase get5000State;

    private Handler resetHandler;
    private Handler gameOverHandler;

    RoulettePhase currentState;

    public RouletteScreen(RootActivity context, View elementTree) {
        super(context, elementTree);

        // tw0 has two entries of 1000 ms each and tw1 has one. The last constructor argument is
        // the GameState each bar phase is built with: BETTIME for the bet-time bar and FADE_ENTER
        // for the no-more-bets bar.
        jp.ralnofen.android.casinotown.engine.Tween tw0 =
                new jp.ralnofen.android.casinotown.engine.Tween(2);
        tw0.setDuration(0, 1000);
        tw0.setDuration(1, 1000);
        betTimeBar = new BellEffectPhase(controller,
                R.id.roulette_bettime_bar, tw0, GameState.BETTIME);

        jp.ralnofen.android.casinotown.engine.Tween tw1 =
                new jp.ralnofen.android.casinotown.engine.Tween(1);
        tw1.setDuration(0, 1000);

        noMoreBetsBar = new BellEffectPhase(controller,
                R.id.roulette_nomorebets_bar, tw1, GameState.FADE_ENTER);
        betButtonsState = new BetButtonsPhase(controller);
        // The enter and exit pans are built with ROULETTE and RESULT_EFFECT respectively, each
        // with its own pair of animation resources, visibility value and flag.
        fadeEnterState = new AnimationStage(controller,
                R.anim.roulette_fade_enter, R.anim.roulette_fade_roulette_enter,
                GameState.ROULETTE, View.VISIBLE, false);
        fadeExitState = new AnimationStage(controller,
                R.anim.roulette_fade_exit, R.anim.roulette_fade_roulette_exit,
                GameState.RESULT_EFFECT, View.INVISIBLE, true);

        rouletteSpinState = new RouletteStage(controller);
        resultEffectState = new BetEffectStage(controller);
        get5000State = new Get5000EffectPhase(controller);

        resetHandler = new Handler(new DelayedUpdateHandler(this));

        gameOverHandler = new Handler(new GameOverHandler(this));

        // emptyState's update always returns INIT, so the first active frame moves to betTimeState.
        currentState = emptyState;
    }

    @Override
    protected final void onInit() {
        super.onInit();

        bindGlView(R.id.RouletteGLSurface);

        controller.attach(this);

        betTimeBar.attach(this);

        noMoreBetsBar.attach(this);

        betButtonsState.attach(this);

        fadeEnterState.bind(this);

        fadeExitState.bind(this);

        rouletteSpinState.bind(this);

        resultEffectState.bind(this);

        get5000State.attach(this);

        // The menu button stays disabled until onReady, and the widget root starts invisible.
        menuButton = getView().findViewById(R.id.roulette_menu_button);
        menuButton.setOnClickListener(menuClickListener);
        menuButton.setEnabled(false);

        getView().findViewById(R.id.roulette_layout_widget_root).setVisibility(
                View.INVISIBLE);
    }

    /**
     * dismissTo calls this before the activity changes layout; it closes the menu dialog if one is
     * open.
     */
    @Override
    protected final void onDismissDialog(int which) {
        super.onDismissDialog(which);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public final void update(long delta) {
        super.update(delta);

        // INVALID means no phase ran this frame, so an inactive or null phase never causes a
        // transition. A returned state that none of the branches below matches keeps the current
        // phase, but still pauses updates and posts the reset message.
        GameState next = GameState.INVALID;
        controller.update(delta);
        if (currentState != null && active) {
            next = currentState.update(delta);
        }
        // controller.end runs every frame, even while phase updates are paused.
        controller.end();

        if (currentState != null && active) {
            currentState.end();
        }

        // stage transition
        if (next != GameState.CONTINUE && next != GameState.INVALID) {
            // change settings
            controller.setBoardEnabled(false);
            controller.setInteractive(false);

            // Every transition first sets board-enabled and interactive to false, and only the
            // BETTIME branch turns both back on.
            if (next == GameState.INIT) {
                // First frame: emptyState returns INIT, so betTimeState becomes current, active
                // drops to false and the reset message is posted.
                currentState = betTimeState;
            } else if (next == GameState.GET_BET) {
                currentState = get5000State;
            } else if (next == GameState.BETTIME_BEGIN) {
                currentState = betTimeBar;
            } else if (next == GameState.BETTIME) {
                controller.setBoardEnabled(true);
                controller.setInteractive(true);

                currentState = betButtonsState;
            } else if (next == GameState.NOMORBETS) {
                currentState = noMoreBetsBar;
            } else if (next == GameState.FADE_ENTER) {
                controller.setWheelAngle(0.0f);

                // start panning to roulette
                currentState = fadeEnterState;
            } else if (next == GameState.FADE_EXIT) {
                // start panning to bet table
                currentState = fadeExitState;
            } else if (next == GameState.ROULETTE) {
                // start roulette simulation
                currentState = rouletteSpinState;
            } else if (next == GameState.RESULT_EFFECT) {
                // highlight the result to explain the bet result
                currentState = resultEffectState;
            } else if (next == GameState.GAMEOVER) {
                // With no current phase, update and onTouch stop calling any phase and next stays
                // INVALID, so no further transitions happen.
                currentState = null;
                gameOverHandler.sendEmptyMessage(0);
            }

            // disable the game engine for a short pause
            active = false;

            // the handler resumes the state updates
            resetHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected final void initSprites(
            jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        super.initSprites(renderer);

        controller.init(renderer);
    }

    @Override
    public final boolean onTouch(MotionEvent evt) {
        // Touches reach the board and the phase only while it is enabled, which only the BETTIME
        // transition sets. The base result is returned either way.
        if (controller.isBoardEnabled()) {
            controller.onTouch(evt);

            // forward the touch to the current state
            if (currentState != null && active) {
                currentState.onTouch(evt);
            }
        }

        return super.onTouch(evt);
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    public final void onRendererReady(
            jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        super.onRendererReady(renderer);

        // kick off scene start animation
        handler.sendEmptyMessage(0);

        // clear the listener so this runs only once
        renderer.setSpriteListener(null);
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // An open menu dialog is dismissed and dropped here as well as in onDismissDialog, before
        // the controller attached in onInit is detached.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        controller.detach();
    }

    /** The handler resumes the state updates once the new state is reset. */
    final void onStateReset() {
        active = true;
    }

    @Override
    public final void onReady() {
        super.onReady();

        // Enables the menu button that onInit left disabled.
        menuButton.setEnabled(true);
    }
}

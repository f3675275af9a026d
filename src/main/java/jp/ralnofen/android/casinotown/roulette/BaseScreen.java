/*
 * Base for the game's screens. It holds the activity and the inflated view tree, and can bind a
 * GLSurfaceView whose SpriteLayer renderer reports back through four listener objects built around
 * this screen. Subclasses override the empty hooks, while the base keeps GL pause and resume in
 * step with the activity. dismissTo is the exit path: it disables the old view tree, runs the
 * subclass hook, then asks the activity to switch layouts.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class BaseScreen {

    // back reference to outer activity
    private RootActivity activity = null;

    private View view = null;

    private GLSurfaceView glView = null;

    /**
     * Only bindGlView sets this; it stays null for screens without a GL view.
     */
    private jp.ralnofen.android.casinotown.engine.SpriteLayer renderer = null;

    private jp.ralnofen.android.casinotown.engine.NumberSprite numberSprite = null;

    public BaseScreen(RootActivity parent, View elementTree) {
        activity = parent;
        view = elementTree;
    }

    /**
     * Walks the tree depth-first, children before their parent, making each view non-clickable and
     * removing its click and touch listeners; a null view ends that branch.
     */
    private void disableViewTree(View v, boolean clearParent) {
        if (v != null) {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;

                for (int i = 0; i < vg.getChildCount(); ++i) {
                    disableViewTree(vg.getChildAt(i), clearParent);
                }
            }

            v.setClickable(false);
            v.setOnClickListener(null);
            v.setOnTouchListener(null);
        }
    }

    protected void onInit() {

    }

    protected void onDismissDialog(int which) {
    }

    public void update(long delta) {
    }

    /**
     * Each call allocates a new NumberSprite on the given renderer, replacing any earlier one.
     */
    protected void initSprites(
            jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        // allocate number
        numberSprite = new jp.ralnofen.android.casinotown.engine.NumberSprite(renderer,
                R.drawable.co_num02, 13.0f, 22.0f);
    }

    protected boolean onTouch(MotionEvent evt) {
        return false;
    }

    /**
     * Skips when no GL view was bound.
     */
    protected void onResume() {
        if (glView != null) {
            glView.onResume();
        }
    }

    /**
     * Does nothing for a non-positive id or an id not found in this screen's view tree, and leaves
     * glView and renderer null in that case. All four listeners are set before setRenderer,
     * because setRenderer starts the GL thread that may call them.
     */
    protected final void bindGlView(int resID) {
        if (resID > 0) {
            glView = (GLSurfaceView) view.findViewById(resID);

            if (glView != null) {
                // translucent background for OpenGL
                glView.setBackgroundColor(0x0);

                // create the renderer
                renderer =
                    new jp.ralnofen.android.casinotown.engine.SpriteLayer(this);
                renderer.setLoadListener(new ScreenLoadListener(this));
                renderer.setStepListener(new RouletteEventListener(this));
                renderer.setSpriteListener(new EventForwarder(this));
                renderer.setRenderListener(new ScreenCallbackAdapter(this));

                glView.setRenderer(renderer);
            }
        }
    }

    protected void onRendererReady(jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
    }

    protected void onPause() {
        if (glView != null) {
            glView.onPause();
        }
    }

    /**
     * The view tree is disabled first, so clicks can no longer reach the outgoing layout while the
     * subclass cleans up and the activity switches layouts.
     */
    public final void dismissTo(int which) {
        disableViewTree(view, false);
        onDismissDialog(which);
        activity.changeLayout(which);
    }

    protected void onDestroy() {
    }

    /**
     * Scales a device x coordinate into an 800-wide space using float division, then truncates. On
     * a 1280-pixel-wide screen, 640 becomes 640 / 1280 * 800 = 400.
     */
    public final int toScreenX(int in) {
        return (int)((float) in / activity.getScreenWidth() * 800.0f);
    }

    protected void onReady() {

    }

    /**
     * Same scaling into a 480-high space: on a 720-pixel-high screen, 360 becomes 240.
     */
    public final int toScreenY(int in) {
        return (int) ((float) in / activity.getScreenHeight() * 480.0f);
    }

    public final RootActivity getActivity() {
        return activity;
    }

    public final View getView() {
        return view;
    }
}

/*
 * Render listener holding the BaseScreen that bindGlView registers it for; it declares no methods
 * of its own.
 */
package jp.ralnofen.android.casinotown.roulette;

final class ScreenCallbackAdapter implements jp.ralnofen.android.casinotown.engine.RenderListener {

    private BaseScreen screen = null;

    ScreenCallbackAdapter(BaseScreen parent) {
        screen = parent;
    }
}

/*
 * Step listener that holds the BaseScreen it was created for; it declares no methods of its own.
 */
package jp.ralnofen.android.casinotown.roulette;

final class RouletteEventListener implements jp.ralnofen.android.casinotown.engine.StepListener {

    private BaseScreen screen = null;

    RouletteEventListener(BaseScreen parent) {
        screen = parent;
    }
}

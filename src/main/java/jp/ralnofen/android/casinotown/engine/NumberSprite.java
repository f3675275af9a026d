package jp.ralnofen.android.casinotown.engine;

/**
 * Draws a number with digits cut from a strip texture, digit n at n times the digit width.
 * Stand-in for GL drawing: draw() hands nothing to GL, it only has the layer load the strip, and
 * the tint, which only GL drawing uses, is not kept.
 */
public final class NumberSprite {

    private final SpriteLayer layer;

    private final int texture;

    public NumberSprite(final SpriteLayer layer, final int texture, final float digitWidth,
            final float digitHeight) {
        this.layer = layer;
        this.texture = texture;
    }

    /** Draws value at x, y with each digit w by h pixels. */
    public void draw(final int value, final int x, final int y, final int w, final int h) {
        layer.loadTexture(texture);
    }

    /** Green and blue factors of the digits' colour; 0, 0 draws them red. */
    public void setTint(final float green, final float blue) {
    }
}

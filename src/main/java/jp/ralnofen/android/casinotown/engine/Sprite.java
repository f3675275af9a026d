package jp.ralnofen.android.casinotown.engine;

import android.graphics.BitmapFactory;

/**
 * A textured rectangle on a sprite layer. Its size starts at its first texture's pixel size.
 * Stand-in for GL drawing: draw() hands nothing to GL, it only has the layer load the texture.
 */
public final class Sprite {

    private static final float FIXED_ONE = 65536.0f;

    private final SpriteLayer layer;

    private int texture = 0;

    private float x = 0.0f;

    private float y = 0.0f;

    private int width = 0;

    private int height = 0;

    private float scaleX = 1.0f;

    private float scaleY = 1.0f;

    private final float[] texCoords = {0.0f, 0.0f, 1.0f, 1.0f};

    private boolean visible = true;

    public Sprite(final SpriteLayer layer) {
        this.layer = layer;
    }

    public void setTexture(final int id) {
        texture = id;
        if (width == 0 && height == 0) {
            final BitmapFactory.Options image = layer.loadTexture(id);
            setSize(image.outWidth, image.outHeight);
        }
    }

    public void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /** Position in 16.16 fixed point. */
    public void setFixedPosition(final int x, final int y) {
        setPosition(x / FIXED_ONE, y / FIXED_ONE);
    }

    public int getFixedX() {
        return (int) (x * FIXED_ONE);
    }

    public int getFixedY() {
        return (int) (y * FIXED_ONE);
    }

    public void setX(final float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setScale(final float x, final float y) {
        scaleX = x;
        scaleY = y;
    }

    public float getScale() {
        return scaleX;
    }

    /** The part of the texture shown, as fractions of its size. */
    public void setTexCoords(final float u0, final float v0, final float u1, final float v1) {
        texCoords[0] = u0;
        texCoords[1] = v0;
        texCoords[2] = u1;
        texCoords[3] = v1;
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void draw() {
        if (visible && texture != 0) {
            layer.loadTexture(texture);
        }
    }
}

package jp.ralnofen.android.casinotown.engine;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.ralnofen.android.casinotown.roulette.BaseScreen;

/**
 * The renderer of a screen's GL surface. Each frame hands the time since the last one to the
 * screen's update, then tells the sprite listener while one is set. Stand-in for GL drawing:
 * nothing is handed to GL, and a loaded texture is only its image's size, read from the resource.
 */
public final class SpriteLayer implements GLSurfaceView.Renderer {

    private final BaseScreen screen;

    private final HashMap<Integer, BitmapFactory.Options> textures =
        new HashMap<Integer, BitmapFactory.Options>();

    private SpriteLayerListener loadListener = null;

    private StepListener stepListener = null;

    private RenderListener renderListener = null;

    private SpriteListener spriteListener = null;

    private long lastFrame = 0L;

    public SpriteLayer(final BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        lastFrame = SystemClock.uptimeMillis();
        if (loadListener != null) {
            loadListener.onLayerReady(this);
        }
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        final long now = SystemClock.uptimeMillis();
        screen.update(now - lastFrame);
        lastFrame = now;
        if (spriteListener != null) {
            spriteListener.onEvent(this);
        }
    }

    /** Loads a drawable once and returns its pixel size (outWidth, outHeight). */
    public BitmapFactory.Options loadTexture(final int id) {
        BitmapFactory.Options image = textures.get(id);
        if (image == null) {
            image = new BitmapFactory.Options();
            image.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(screen.getView().getResources(), id, image);
            textures.put(id, image);
        }
        return image;
    }

    /** Forgets the loaded textures. */
    public void clear() {
        textures.clear();
    }

    public void setLoadListener(final SpriteLayerListener listener) {
        loadListener = listener;
    }

    public void setStepListener(final StepListener listener) {
        stepListener = listener;
    }

    public void setRenderListener(final RenderListener listener) {
        renderListener = listener;
    }

    public void setSpriteListener(final SpriteListener listener) {
        spriteListener = listener;
    }
}

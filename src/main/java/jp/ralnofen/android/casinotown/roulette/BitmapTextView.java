/*
 * A TextView whose setTextValue shows the given string as is, so each "\n" starts a new line, as
 * in the menu's status page.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a text value, lines split by "\n". */
public final class BitmapTextView extends TextView {

    public BitmapTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValue(final String value) {
        setText(value);
    }
}

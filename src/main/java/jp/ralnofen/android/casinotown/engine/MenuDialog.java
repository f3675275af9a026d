package jp.ralnofen.android.casinotown.engine;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.ralnofen.android.casinotown.roulette.BaseScreen;
import jp.ralnofen.android.casinotown.roulette.R;

/**
 * The game menu: a button for each page and one to close. A chosen page is inflated below the
 * buttons and handed to the observer to fill.
 */
public final class MenuDialog extends Dialog implements View.OnClickListener {

    private final FrameLayout page;

    private LayoutViewBinder observer = null;

    /**
     * @param owner
     *            Screen that opens the menu.
     * @param scene
     *            The screen's sound player; the pages' listeners reach it through the screen.
     */
    public MenuDialog(final BaseScreen owner, final SoundPlayer scene) {
        super(owner.getActivity());
        final LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(newButton("Status", R.layout.menu_roulette_status));
        root.addView(newButton("Options", R.layout.menu_common_option));
        root.addView(newButton("Close", 0));
        page = new FrameLayout(getContext());
        root.addView(page);
        setContentView(root);
    }

    private Button newButton(final String word, final int layoutId) {
        final Button button = new Button(getContext());
        button.setText(word);
        button.setTag(layoutId);
        button.setOnClickListener(this);
        return button;
    }

    public void setObserver(final LayoutViewBinder observer) {
        this.observer = observer;
    }

    /** Shows the button's page, or closes the menu for the button without one. */
    @Override
    public void onClick(final View v) {
        final int layoutId = (Integer) v.getTag();
        if (layoutId == 0) {
            dismiss();
        } else {
            page.removeAllViews();
            final View view = getLayoutInflater().inflate(layoutId, page, false);
            page.addView(view);
            observer.onBindView(view, layoutId);
        }
    }
}

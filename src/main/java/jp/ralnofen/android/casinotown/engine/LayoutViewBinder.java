package jp.ralnofen.android.casinotown.engine;

import android.view.View;

/** Fills a page that the menu inflated from the given layout. */
public interface LayoutViewBinder {

    void onBindView(View view, int layoutId);
}

/*
 * Keeps the last ten roulette results, newest first, and draws them as a strip of slots inside a
 * case image. Each slot has three sprites at the same position, one in each array, and addResult
 * shows one of them by the kind of number: bottom for zero, top for red, middle for the rest. When
 * a result is added, the visible flags move one slot along with the list, and draw overlays each
 * visible sprite with its number. load must run before addResult, which uses the sprites without
 * null checks.
 */
package jp.ralnofen.android.casinotown.roulette;

import java.util.ArrayList;

public final class ResultHistory {

    private jp.ralnofen.android.casinotown.engine.Sprite caseImage = null;

    private jp.ralnofen.android.casinotown.engine.Sprite[] topRow = null;
    private jp.ralnofen.android.casinotown.engine.Sprite[] middleRow = null;
    private jp.ralnofen.android.casinotown.engine.Sprite[] bottomRow = null;

    private jp.ralnofen.android.casinotown.engine.NumberSprite numberSprite = null;

    /**
     * Raw list of Integer results with index 0 the newest; draw uses the same index as the slot
     * position.
     */
    private ArrayList history = null;

    /**
     * Must not exceed the length of the three sprite arrays, which load and addResult index up to
     * capacity - 1.
     */
    private int capacity;

    public ResultHistory() {
        history = new ArrayList(10);

        // allocate space for all past results
        topRow = new jp.ralnofen.android.casinotown.engine.Sprite[10];
        middleRow = new jp.ralnofen.android.casinotown.engine.Sprite[10];
        bottomRow = new jp.ralnofen.android.casinotown.engine.Sprite[10];

        capacity = 10;
    }

    public final void draw() {
        // draw case image
        if (caseImage != null) {
            caseImage.draw();
        }

        // draw each result square
        for (int resultID = 0; resultID < history.size(); ++resultID) {
            int result = (Integer) history.get(resultID);

            // top row
            jp.ralnofen.android.casinotown.engine.Sprite spr =
                    topRow[resultID];

            if (spr != null && spr.isVisible()) {
                spr.draw();

                // Two-digit results are drawn from x + 12 with 10 as the fourth draw argument, and
                // one-digit results start 6 further left with 13. For a sprite at x 386, a 7 is
                // drawn from 392 and a 27 from 398.
                int offsetX = (int) (spr.getX() + 12.0f);
                int dst = 10;
                if (result < 10) {
                    offsetX -= 6;
                    dst = 13;
                }
                numberSprite.draw(result, offsetX, (int)
                        (spr.getY() + 1.0f), dst, 22);
            }

            // middle row
            spr = middleRow[resultID];

            if (spr != null && spr.isVisible()) {
                spr.draw();

                int offsetX = (int) (spr.getX() + 12.0f);
                int dst = 10;
                if (result < 10) {
                    offsetX -= 6;
                    dst = 13;
                }
                numberSprite.draw(result, offsetX, (int)
                        (spr.getY() + 1.0f), dst, 22);
            }

            // bottom row
            spr = bottomRow[resultID];

            if (spr != null && spr.isVisible()) {
                spr.draw();

                int offsetX = (int) (spr.getX() + 12.0f);
                int dst = 10;
                if (result < 10) {
                    offsetX -= 6;
                    dst = 13;
                }
                numberSprite.draw(result, offsetX, (int)
                        (spr.getY() + 1.0f), dst, 22);
            }
        }
    }

    /**
     * Drops the last and oldest entry when the list is full, then inserts the new result at index
     * 0. It then copies each slot's visibility from the slot before it, working from the end down
     * so that every copy reads a slot not yet overwritten. With three results, slot 2 takes slot
     * 1's flags, then slot 1 takes slot 0's, and then slot 0 is set for the new number. Only
     * visibility moves; draw takes the numbers from the list index.
     */
    public final void addResult(int n) {
        if (history.size() >= capacity) {
            // purge the oldest result
            history.remove(history.size() - 1);
        }

        // add the new result to the start of the history
        history.add(0, n);

        // switch history rows down by 1
        for (int row = history.size() - 1; row > 0; --row) {
            // top row
            if (topRow[row - 1].isVisible()) {
                topRow[row].show();
            } else {
                topRow[row].hide();
            }

            // middle row
            if (middleRow[row - 1].isVisible()) {
                middleRow[row].show();
            } else {
                middleRow[row].hide();
            }

            // bottom row
            if (bottomRow[row - 1].isVisible()) {
                bottomRow[row].show();
            } else {
                bottomRow[row].hide();
            }
        }

        // show the newest result in the row that matches it
        if (n == 0) {
            // Zero uses the bottom-array sprite, and the other two sprites in the slot are hidden
            // so only one shows.
            bottomRow[0].show();
            topRow[0].hide();
            middleRow[0].hide();
        } else {
            // Numbers that RouletteNumbers.isRed reports as red go to the top-array sprite; every
            // other non-zero number goes to the middle one.
            boolean red = RouletteNumbers.isRed(n);

            if (red) {
                topRow[0].show();
                middleRow[0].hide();
                bottomRow[0].hide();
            } else {
                topRow[0].hide();
                middleRow[0].show();
                bottomRow[0].hide();
            }
        }
    }

    public final void load(jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        renderer.loadTexture(R.drawable.ro_hiscase);

        renderer.loadTexture(R.drawable.ro_his01);
        renderer.loadTexture(R.drawable.ro_his02);
        renderer.loadTexture(R.drawable.ro_his03);

        renderer.loadTexture(R.drawable.ro_hisnew01);
        renderer.loadTexture(R.drawable.ro_hisnew02);
        renderer.loadTexture(R.drawable.ro_hisnew03);

        caseImage = new jp.ralnofen.android.casinotown.engine.Sprite(renderer);
        caseImage.setTexture(R.drawable.ro_hiscase);
        caseImage.setPosition(307.0f, 22.0f);

        // allocate number
        numberSprite = new jp.ralnofen.android.casinotown.engine.NumberSprite(renderer,
                R.drawable.co_num02, 13.0f, 22.0f);

        // Slots start at x 386 and step 29 pixels, so slot 9 sits at 647. All three sprites of a
        // slot share that position and y 29, and all start hidden.
        int offset = 386;

        for (int i = 0; i < capacity; ++i) {
            jp.ralnofen.android.casinotown.engine.Sprite spr =
                new jp.ralnofen.android.casinotown.engine.Sprite(renderer);
            // Slot 0 always holds the newest result and uses the hisnew textures; the other slots
            // use the his textures.
            spr.setTexture((i <= 0) ? R.drawable.ro_hisnew02 : R.drawable.ro_his02);
            spr.setPosition(offset, 29.0f);
            spr.hide();
            topRow[i] = spr;

            spr = new jp.ralnofen.android.casinotown.engine.Sprite(renderer);
            spr.setTexture((i <= 0) ? R.drawable.ro_hisnew01 : R.drawable.ro_his01);
            spr.setPosition(offset, 29.0f);
            spr.hide();
            middleRow[i] = spr;

            spr = new jp.ralnofen.android.casinotown.engine.Sprite(renderer);
            spr.setTexture((i <= 0) ? R.drawable.ro_hisnew03 : R.drawable.ro_his03);
            spr.setPosition(offset, 29.0f);
            spr.hide();
            bottomRow[i] = spr;

            offset += 29;
        }
    }

    /**
     * Returns the list itself, so a caller's changes also change what draw and containsRecent see.
     */
    public final ArrayList getHistory() {
        return history;
    }

    public final boolean containsRecent(int n) {
        // numI is at most 1, so only the newest result is compared. With history 17, 3,
        // containsRecent(3) is false, and an empty history always gives false.
        int numI = Math.min(1, history.size());
        boolean found = false;
        for (int i = 0; i < numI; ++i) {
            if ((Integer) history.get(i) == n) {
                found = true;
                break;
            }
        }
        return found;
    }
}

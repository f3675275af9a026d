/*
 * Runs a roulette betting layout made of sprite cells, from picking a bet to paying it out. setup
 * creates and places every cell and fills the animation tweens; update then draws the cells, the
 * placed chips and the flashing marker. Which numberCells are visible is the shared selection
 * state: handleTouch shows the cells a touch covers, and placeBet records those visible numbers in
 * a BetHolder and then hides every cell. After a spin, highlightWinning, animate and getWinnings
 * read placedBets. zoomIn, zoomOut and panX move cells and chips together, so later hit tests
 * still match what is drawn.
 */
package jp.ralnofen.android.casinotown.roulette;

import java.util.ArrayList;
import java.util.Arrays;
import jp.ralnofen.android.casinotown.engine.Sprite;
import jp.ralnofen.android.casinotown.engine.SpriteLayer;
import jp.ralnofen.android.casinotown.engine.Tween;

/**
 * Betting layout built from sprites. numberCells holds zero at index 0 and the numbers at 1 to 36.
 * columnCells, dozenCells and outsideCells are the other bet areas. Touches pick a set of numbers,
 * placeBet turns that selection into a chip, and highlightWinning lights the bets a result hits.
 * setup must run before update, animate, showSelectedChip or hide, because chipSprite stays null
 * until then.
 */
public final class RouletteBoard {
    /**
     * Receives the BET_ON and BET_CANCEL sound events that placeBet raises.
     */
    private RouletteController listener;

    /**
     * Stored by setup and used by placeBet as the layer for each new chip sprite.
     */
    private SpriteLayer canvas;

    /**
     * Index 0 is zero and keeps a 74x142 size and its own textures; indices 1 to 36 form a grid of
     * 12 groups of ROW_Y.length cells.
     */
    private Sprite[] numberCells;

    /**
     * One cell per COLUMN_Y entry, all at x 703; a hit selects one number from each of the 12
     * groups.
     */
    private Sprite[] columnCells;

    /**
     * Three cells on row y 212 at x 91, 295 and 499, each covering 12 consecutive numbers.
     */
    private Sprite[] dozenCells;

    /**
     * Six cells on row y 258, 102 apart from x 91. handleTouch uses slot 0 for low, 1 odd, 2 red,
     * 3 black, 4 even and 5 high.
     */
    private Sprite[] outsideCells;

    /**
     * handleTouch does nothing and returns false until enableInput sets this; no method here
     * clears it.
     */
    private boolean enabled;

    /**
     * Gates animate. highlightWinning and showSelectedChip set it, and stop and hide clear it.
     */
    private boolean animating;

    /**
     * Each spark tween cycles four textures at 500 each. A drives the zero cell, B the number and
     * column cells, C the dozens and D the outside cells.
     */
    private Tween sparkTimerA;

    private Tween sparkTimerB;

    private Tween sparkTimerC;

    private Tween sparkTimerD;

    /**
     * Alternates true and false every 500; animate uses it to blink chipSprite.
     */
    private Tween flashTimer;

    /**
     * Set by highlightWinning for every number of each winning bet. Only clearFlags resets these
     * flags, in the constructor and in reset, so winners from earlier highlightWinning calls stay
     * lit until reset.
     */
    private boolean[] numberLit;

    /**
     * columnLit[i] lights columnCells[i], and dozenLit[i] lights dozenCells[i]. This matches
     * handleTouch, which gives columnCells the COLUMN_TYPES and dozenCells the DOZEN_TYPES.
     */
    private boolean[] columnLit;

    private boolean[] dozenLit;

    /**
     * Indexed by outsideCells slot, not by bet type.
     */
    private boolean[] outsideLit;

    /**
     * The lit lists hold the sprites currently shown as winners. animate swaps their textures,
     * clearHighlights puts back the idle texture, and stop hides them.
     */
    private ArrayList<Sprite> litZero;

    private ArrayList<Sprite> litNumbers;

    private ArrayList<Sprite> litColumns;

    private ArrayList<Sprite> litDozens;

    private ArrayList<Sprite> litOutside;

    /**
     * Yellow marker that showSelectedChip puts on one number cell. It is created in setup, and
     * update, animate, showSelectedChip and hide all use it.
     */
    private Sprite chipSprite;

    /**
     * Screen position for the next chip, set by handleTouch and scaled by zoomIn and zoomOut.
     * placeBet converts it to 16.16 fixed point.
     */
    private int chipX;

    private int chipY;

    /**
     * -1 means nothing is selected, and placeBet ignores the call. Other values are written by
     * handleTouch and later index PAYOUTS in getWinnings.
     */
    private int selectedType;

    /**
     * One entry per distinct chip position; placeBet adds to an existing entry instead of creating
     * one when positions nearly match.
     */
    private ArrayList<BetHolder> placedBets;

    /**
     * Held by update and by placeBet, so drawing never walks placedBets while a bet is being
     * added.
     */
    private Object lock;

    /**
     * Allocates the arrays, lists and tweens only. The cell slots and chipSprite stay empty until
     * setup, so setup must run before anything draws, tests hits or resets. Each Tween(4) receives
     * exactly four frames in setup.
     */
    public RouletteBoard(RouletteController listener) {
        this.listener = null;
        this.canvas = null;
        this.numberCells = new Sprite[37];
        this.columnCells = new Sprite[RouletteNumbers.COLUMN_Y.length];
        this.dozenCells = new Sprite[3];
        this.outsideCells = new Sprite[6];

        this.enabled = false;
        this.animating = false;

        this.sparkTimerA = new Tween(4);
        this.sparkTimerB = new Tween(4);
        this.sparkTimerC = new Tween(4);
        this.sparkTimerD = new Tween(4);
        this.flashTimer = new Tween(4);

        this.numberLit = new boolean[37];
        this.columnLit = new boolean[3];
        this.dozenLit = new boolean[3];
        this.outsideLit = new boolean[6];

        this.chipSprite = null;
        this.chipX = 0;
        this.chipY = 0;
        this.selectedType = -1;

        this.placedBets = new ArrayList<>(97);

        this.listener = listener;
        this.litZero = new ArrayList<>(1);
        this.litNumbers = new ArrayList<>(37);
        this.litColumns = new ArrayList<>(3);
        this.litDozens = new ArrayList<>(3);
        this.litOutside = new ArrayList<>(6);

        // Looping keeps every animation cycling until stop or hide ends it.
        this.sparkTimerA.setLooping();
        this.sparkTimerB.setLooping();
        this.sparkTimerC.setLooping();
        this.sparkTimerD.setLooping();
        this.flashTimer.setLooping();

        this.lock = new Object();

        this.clearFlags();
    }

    /**
     * Fills every slot with a new sprite that starts hidden, so only selected or winning cells are
     * drawn.
     */
    private static void initSprites(SpriteLayer canvas, Sprite[] cells) {
        for (int i = 0; i < cells.length; i++) {
            Sprite s = new Sprite(canvas);
            s.hide();
            cells[i] = s;
        }
    }

    /**
     * Inclusive rectangle test on a box the size of the sprite, moved by offsetX and offsetY. For
     * a 64x64 sprite at (91, 74) with offsetY 32, y values 106 to 170 hit.
     */
    private static boolean hitSprite(int x, int y, Sprite s, int offsetX,
            int offsetY) {
        float left = s.getX() + offsetX;
        float top = s.getY() + offsetY;
        float right = s.getWidth() + left;
        float bottom = s.getHeight() + top;
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Like hitSprite, but it moves only the top edge and grows or shrinks the right and bottom
     * edges. With offsetY 42 and offsetH -32, a 64-high sprite at y 100 hits for y 142 to 174;
     * with offsetW -64 the box loses 64 pixels on the right.
     */
    private static boolean hitSpriteOffset(int x, int y, Sprite s, int offsetY,
            int offsetW, int offsetH) {
        float left = s.getX();
        float top = s.getY() + offsetY;
        float right = s.getWidth() + left + offsetW;
        float bottom = s.getHeight() + top + offsetH;
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    /**
     * Showing a cell is how it joins the selection, because placeBet records the visible cells as
     * the bet's numbers.
     */
    private void highlightCell(int index) {
        numberCells[index].show();
    }

    /**
     * Hides every cell, which clears both the current touch selection and any winning highlight.
     */
    private void resetSprites() {
        for (Sprite sprite : numberCells) {
            sprite.hide();
        }
        for (Sprite sprite : columnCells) {
            sprite.hide();
        }
        for (Sprite sprite : dozenCells) {
            sprite.hide();
        }
        for (Sprite sprite : outsideCells) {
            sprite.hide();
        }
    }

    /**
     * Clears the winning flags but leaves the lit lists and textures alone; clearHighlights
     * handles those.
     */
    private void clearFlags() {
        Arrays.fill(numberLit, false);
        Arrays.fill(columnLit, false);
        Arrays.fill(dozenLit, false);
        Arrays.fill(outsideLit, false);
    }

    /**
     * Puts back each lit sprite's idle texture, the same one setup gave it: pickwhite01 for zero,
     * 02 for numbers and columns, 03 for dozens and 04 for outside cells. It then empties the
     * lists but does not hide the sprites.
     */
    private void clearHighlights() {
        for (Sprite sprite : litZero) {
            sprite.setTexture(R.drawable.ro_pickwhite01);
        }
        litZero.clear();

        for (Sprite sprite : litNumbers) {
            sprite.setTexture(R.drawable.ro_pickwhite02);
        }
        litNumbers.clear();

        for (Sprite sprite : litColumns) {
            sprite.setTexture(R.drawable.ro_pickwhite02);
        }
        litColumns.clear();

        for (Sprite sprite : litDozens) {
            sprite.setTexture(R.drawable.ro_pickwhite03);
        }
        litDozens.clear();

        for (Sprite sprite : litOutside) {
            sprite.setTexture(R.drawable.ro_pickwhite04);
        }
        litOutside.clear();
    }

    /**
     * Draw order is cells, then placed chips, then the marker on top. Holding the lock keeps
     * placeBet from changing placedBets during the loop.
     */
    public final void update() {
        synchronized (lock) {
            for (Sprite sprite : numberCells) {
                sprite.draw();
            }
            for (Sprite sprite : columnCells) {
                sprite.draw();
            }
            for (Sprite sprite : dozenCells) {
                sprite.draw();
            }
            for (Sprite sprite : outsideCells) {
                sprite.draw();
            }
            for (BetHolder bet : placedBets) {
                bet.chip.draw();
            }
            chipSprite.draw();
        }
    }

    /**
     * Scales size and position by 1.5 from the top-left origin, then moves x by voff; zoomOut
     * applies the inverse. Example with voff 10: a cell at x 91 moves to 146.5, and zoomOut
     * returns it to (146.5 - 10) / 1.5 = 91. The zero cell goes from 74x142 to 111x213 and back.
     */
    public final void zoomIn(float voff) {
        for (Sprite sprite : numberCells) {
            sprite.setSize((int)(sprite.getWidth() * 1.5f), (int)(sprite.getHeight() * 1.5f));
            sprite.setPosition((sprite.getX() * 1.5f) + voff, sprite.getY() * 1.5f);
        }
        for (Sprite sprite : columnCells) {
            sprite.setSize((int)(sprite.getWidth() * 1.5f), (int)(sprite.getHeight() * 1.5f));
            sprite.setPosition((sprite.getX() * 1.5f) + voff, sprite.getY() * 1.5f);
        }
        for (Sprite sprite : dozenCells) {
            sprite.setSize((int)(sprite.getWidth() * 1.5f), (int)(sprite.getHeight() * 1.5f));
            sprite.setPosition((sprite.getX() * 1.5f) + voff, sprite.getY() * 1.5f);
        }
        for (Sprite sprite : outsideCells) {
            sprite.setSize((int)(sprite.getWidth() * 1.5f), (int)(sprite.getHeight() * 1.5f));
            sprite.setPosition((sprite.getX() * 1.5f) + voff, sprite.getY() * 1.5f);
        }
        for (BetHolder bet : placedBets) {
            bet.chip.setSize((int)(bet.chip.getWidth() * 1.5f),
                    (int)(bet.chip.getHeight() * 1.5f));
            bet.chip.setPosition((bet.chip.getX() * 1.5f) + voff, bet.chip.getY() * 1.5f);
        }
        // The pending chip position is scaled the same way, so a selection made before zooming
        // still lands over its cells.
        chipX = (int)((chipX * 1.5f) + voff);
        chipY = (int)(chipY * 1.5f);
    }

    /**
     * For each placed bet that covers number, flags all of that bet's numbers plus at most one
     * area cell found from its type: column, then dozen, then outside. Straight, split and street
     * bets set only number flags. It then rebuilds the lit lists from the flags, restarts the
     * spark tweens and shows the lit cells.
     */
    public final void highlightWinning(int number) {
        animating = true;
        for (BetHolder bet : placedBets) {
            boolean found = false;
            for (Integer index : bet.numbers) {
                if (index == number) {
                    for (Integer win : bet.numbers) {
                        numberLit[win] = true;
                    }
                    for (int i = 0; i < RouletteNumbers.COLUMN_TYPES.length;
                            i++) {
                        if (bet.type == RouletteNumbers.COLUMN_TYPES[i]) {
                            columnLit[i] = true;
                            found = true;
                            break;
                        }
                    }
                    // A bet whose type matched a column is finished; it cannot also light a dozen
                    // or outside cell.
                    if (found) {
                        break;
                    }
                    for (int i = 0; i < RouletteNumbers.DOZEN_TYPES.length;
                            i++) {
                        if (bet.type == RouletteNumbers.DOZEN_TYPES[i]) {
                            dozenLit[i] = true;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                    // These values mirror the selectedType handleTouch gives each outsideCells
                    // slot, for example 11 for slot 0 and 13 for slot 1.
                    if (bet.type == 11) {
                        outsideLit[0] = true;
                    } else if (bet.type == 13) {
                        outsideLit[1] = true;
                    } else if (bet.type == 9) {
                        outsideLit[2] = true;
                    } else if (bet.type == 10) {
                        outsideLit[3] = true;
                    } else if (bet.type == 14) {
                        outsideLit[4] = true;
                    } else if (bet.type == 12) {
                        outsideLit[5] = true;
                    }
                    // Once a bet has matched, stop scanning its numbers, so each bet lights its
                    // cells only once.
                    break;
                }
            }
        }

        // Set highlights
        this.clearHighlights();
        // clearHighlights runs first because the flags persist between calls, and rebuilding
        // without emptying the lists would add the same sprites twice.
        if (numberLit[0]) {
            litZero.add(numberCells[0]);
        }
        // Starts at 1 because zero goes into litZero, which has its own tween and size.
        for (int i = 1; i < numberLit.length; i++) {
            if (numberLit[i]) {
                litNumbers.add(numberCells[i]);
            }
        }
        for (int i = 0; i < columnLit.length; i++) {
            if (columnLit[i]) {
                litColumns.add(columnCells[i]);
            }
        }
        for (int i = 0; i < dozenLit.length; i++) {
            if (dozenLit[i]) {
                litDozens.add(dozenCells[i]);
            }
        }
        for (int i = 0; i < outsideLit.length; i++) {
            if (outsideLit[i]) {
                litOutside.add(outsideCells[i]);
            }
        }

        // Restart spark animations
        sparkTimerA.start();
        // Only the spark tweens restart here; the marker's flashTimer starts in showSelectedChip.
        sparkTimerB.start();
        sparkTimerC.start();
        sparkTimerD.start();

        // Show highlighted cells
        for (Sprite cell : litZero) {
            cell.show();
        }
        for (Sprite cell : litNumbers) {
            cell.show();
        }
        for (Sprite cell : litColumns) {
            cell.show();
        }
        for (Sprite cell : litDozens) {
            cell.show();
        }
        for (Sprite cell : litOutside) {
            cell.show();
        }
    }

    /**
     * Advances each running tween by delta and applies the current frame, a drawable id, as the
     * texture of its group of lit cells. The zero cell gets its 74x142 size again after every
     * texture change. Nothing happens while animating is false.
     */
    public final void animate(long delta) {
        if (animating) {
            sparkTimerA.update(delta);
            sparkTimerB.update(delta);
            sparkTimerC.update(delta);
            sparkTimerD.update(delta);
            int idxA = (Integer)sparkTimerA.getValue();
            for (Sprite cell : litZero) {
                cell.setTexture(idxA);
                cell.setSize(74, 142);
            }
            int idxB = (Integer)sparkTimerB.getValue();
            for (Sprite cell : litNumbers) {
                cell.setTexture(idxB);
            }
            for (Sprite cell : litColumns) {
                cell.setTexture(idxB);
            }
            int idxC = (Integer)sparkTimerC.getValue();
            for (Sprite cell : litDozens) {
                cell.setTexture(idxC);
            }
            int idxD = (Integer)sparkTimerD.getValue();
            for (Sprite cell : litOutside) {
                cell.setTexture(idxD);
            }

            // Flashing marker
            flashTimer.update(delta);
            // The marker is hidden on every false frame and shown only when a true frame begins.
            if ((Boolean)flashTimer.getValue()) {
                if (flashTimer.hasFrameChanged()) {
                    chipSprite.show();
                }
            } else {
                chipSprite.hide();
            }
        }
    }

    /**
     * Builds the board at its unzoomed layout: it creates every cell sprite, sets textures and
     * positions, creates chipSprite and adds the tween frames. update, animate, handleTouch,
     * placeBet, reset and hide all need the sprites made here.
     */
    public final void setup(SpriteLayer canvas) {
        this.canvas = canvas;

        // Preload assets
        Sprite preload = new Sprite(canvas);
        preload.setPosition(-2048.0F, -2048.0F);
        preload.setTexture(R.drawable.ro_pickwhite01);
        preload.draw();
        preload.setTexture(R.drawable.ro_pickwhite02);
        preload.draw();
        preload.setTexture(R.drawable.ro_pickwhite03);
        preload.draw();
        preload.setTexture(R.drawable.ro_pickwhite04);
        preload.draw();
        preload.setTexture(R.drawable.ro_yellow01);
        preload.draw();
        preload.setTexture(R.drawable.ro_yellow02);
        preload.draw();
        preload.setTexture(R.drawable.ro_yellow03);
        preload.draw();
        preload.setTexture(R.drawable.ro_yellow04);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark01_a01);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark01_a02);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark01_a03);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark01_a04);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark02_a01);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark02_a02);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark02_a03);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark02_a04);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark03_a01);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark03_a02);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark03_a03);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark03_a04);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark04_a01);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark04_a02);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark04_a03);
        preload.draw();
        preload.setTexture(R.drawable.ro_spark04_a04);
        preload.draw();
        preload.setTexture(R.drawable.co_coin01);
        preload.draw();
        preload.setTexture(R.drawable.co_coin02);
        preload.draw();
        preload.setTexture(R.drawable.co_coin03);
        preload.draw();
        preload.setTexture(R.drawable.co_coin04);
        preload.draw();
        preload.setTexture(R.drawable.co_coin05);
        preload.draw();

        // Initialize cell sprites
        initSprites(canvas, numberCells);
        // Zero is a single tall cell left of the number grid, at (31, 74).
        numberCells[0].setTexture(R.drawable.ro_pickwhite01);
        numberCells[0].setPosition(31.0F, 74.0F);
        numberCells[0].setSize(74, 142);
        // Samples only the 74x142 corner of the texture, given as a fraction of ZERO_SIZES.
        numberCells[0].setTexCoords(0.0F, 0.0F, 74.0F
                / RouletteNumbers.ZERO_SIZES[0],
                142.0F / RouletteNumbers.ZERO_SIZES[1]);
        // Fills indices 1 to 12*ROW_Y.length, which matches the 37 cells only when that
        // length is 3. Group i sits at x = i*51 + 91, from 91 up to 652.
        int index = 1;
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < RouletteNumbers.ROW_Y.length; j++) {
                Sprite sprite = numberCells[index];
                sprite.setTexture(R.drawable.ro_pickwhite02);
                sprite.setPosition(
                        (float)(i * 51 + 91),
                        (float)RouletteNumbers.ROW_Y[j]);
                index++;
            }
        }

        // Initialize cell coordinates
        initSprites(canvas, columnCells);
        // Every column cell shares x 703 and takes its y from COLUMN_Y in order.
        for (int i = 0; i < columnCells.length; i++) {
            Sprite sprite = columnCells[i];
            int y = RouletteNumbers.COLUMN_Y[i];
            sprite.setTexture(R.drawable.ro_pickwhite02);
            sprite.setPosition(703.0F, y);
        }

        // Initialize cell coordinates
        initSprites(canvas, dozenCells);
        // The 204-pixel steps equal four groups of 51, so dozens start at x 91, 295 and 499 over
        // numbers 1 to 12, 13 to 24 and 25 to 36.
        int ex = 91;
        for (Sprite sprite : dozenCells) {
            sprite.setTexture(R.drawable.ro_pickwhite03);
            sprite.setPosition(ex, 212.0F);
            ex += 204;
        }

        // Initialize cell coordinates
        initSprites(canvas, outsideCells);
        // Outside cells land at x 91, 193, 295, 397, 499 and 601.
        int x = 91;
        for (Sprite sprite : outsideCells) {
            sprite.setTexture(R.drawable.ro_pickwhite04);
            sprite.setPosition(x, 258.0F);
            x += 102;
        }

        // Flashing marker
        chipSprite = new Sprite(canvas);

        // Initialize spark tweening
        sparkTimerA.addFrame(R.drawable.ro_spark01_a01, 500L);
        sparkTimerA.addFrame(R.drawable.ro_spark01_a02, 500L);
        sparkTimerA.addFrame(R.drawable.ro_spark01_a03, 500L);
        sparkTimerA.addFrame(R.drawable.ro_spark01_a04, 500L);
        sparkTimerB.addFrame(R.drawable.ro_spark02_a01, 500L);
        sparkTimerB.addFrame(R.drawable.ro_spark02_a02, 500L);
        sparkTimerB.addFrame(R.drawable.ro_spark02_a03, 500L);
        sparkTimerB.addFrame(R.drawable.ro_spark02_a04, 500L);
        sparkTimerC.addFrame(R.drawable.ro_spark03_a01, 500L);
        sparkTimerC.addFrame(R.drawable.ro_spark03_a02, 500L);
        sparkTimerC.addFrame(R.drawable.ro_spark03_a03, 500L);
        sparkTimerC.addFrame(R.drawable.ro_spark03_a04, 500L);
        sparkTimerD.addFrame(R.drawable.ro_spark04_a01, 500L);
        sparkTimerD.addFrame(R.drawable.ro_spark04_a02, 500L);
        sparkTimerD.addFrame(R.drawable.ro_spark04_a03, 500L);
        sparkTimerD.addFrame(R.drawable.ro_spark04_a04, 500L);

        // Flashing tween
        flashTimer.addFrame(true, 500L);
        flashTimer.addFrame(false, 500L);
        flashTimer.addFrame(true, 500L);
        flashTimer.addFrame(false, 500L);
    }

    /**
     * Turns the current selection into a chip if the chip value fits the balance. A chip within 2
     * pixels of an existing one on both axes adds to that bet; otherwise a new BetHolder records
     * the visible cells as its numbers. Without a selection nothing is placed. All cells are
     * hidden at the end, outside the lock, in every case.
     */
    public final void placeBet(BetState state) {
        synchronized (lock) {
            if (selectedType != -1) {
                int chipValue = state.getChipValue();
                // A chip worth more than the balance only plays BET_CANCEL; no bet is recorded.
                if (chipValue <= state.getBalance()) {
                    // Chip positions are kept in 16.16 fixed point
                    int dx = chipX << 16;
                    int dy = chipY << 16;
                    int texture = 0;
                    // Chip values 5, 25, 100 and 500 pick coin02 to coin05; any other value shows
                    // coin01.
                    if (chipValue == 5) {
                        texture = R.drawable.co_coin02;
                    } else if (chipValue == 25) {
                        texture = R.drawable.co_coin03;
                    } else if (chipValue == 100) {
                        texture = R.drawable.co_coin04;
                    } else if (chipValue == 500) {
                        texture = R.drawable.co_coin05;
                    } else {
                        texture = R.drawable.co_coin01;
                    }

                    // Check duplicate bets
                    boolean stacked = false;
                    for (BetHolder bet : placedBets) {
                        // 131072 is 2 in 16.16 fixed point and both tests are strict. Example: a
                        // pending chipX of 192 against a chip at 193 differs by 65536 and stacks,
                        // while 195 differs by 131072 and makes a new bet.
                        if ((bet.chip.getFixedX()
                                - 131072 < dx && dx < bet.chip.getFixedX()
                                + 131072)
                                && (bet.chip.getFixedY()
                                        - 131072 < dy && dy < bet.chip.getFixedY()
                                        + 131072)) {
                            listener.playEffect(RouletteEvent.BET_ON);
                            // A stacked bet keeps its first type and numbers; only its amount
                            // grows, and the chip shows the texture of the latest value.
                            bet.amount = bet.amount + chipValue;
                            if (bet.chip != null) {
                                bet.chip.setTexture(texture);
                            }
                            // The balance side is charged the same chipValue whether the chip
                            // stacks or is new.
                            state.addBet(chipValue);
                            stacked = true;
                            break;
                        }
                    }

                    if (!stacked) {
                        // Create new bet
                        BetHolder bet = new BetHolder(this);
                        bet.chip = new Sprite(canvas);
                        bet.numbers = new ArrayList<>(37);
                        bet.chip.setTexture(texture);
                        bet.chip.setTexCoords(0.0F, 0.0F, 0.99f, 0.99f);
                        bet.chip.setFixedPosition(dx, dy);
                        bet.chip.show();
                        bet.type = selectedType;
                        bet.amount = chipValue;

                        // Consume bet
                        state.addBet(chipValue);

                        // Numbers covered by the bet
                        for (int i = 0; i < numberCells.length; i++) {
                            if (numberCells[i].isVisible()) {
                                bet.numbers.add(i);
                            }
                        }

                        placedBets.add(bet);
                        listener.playEffect(RouletteEvent.BET_ON);
                    }
                } else {
                    listener.playEffect(RouletteEvent.BET_CANCEL);
                }
            }
        }
        // Hiding all cells after every call ends the visible selection whether or not a bet was
        // placed.
        this.resetSprites();
    }

    /**
     * Clears the previous selection, then tests areas in a fixed order, and the first match wins:
     * zero with streets, columns, single number cells, dozens, then black, red, low, high, odd and
     * even. A match shows the covered cells and sets chipX, chipY and selectedType for placeBet.
     * Returns false only while disabled or when the touch misses every area.
     */
    public final boolean handleTouch(int x, int y) {
        if (enabled) {
            this.resetSprites();

            // sumX adds up the x of each hit, and hits counts them: zero adds 1 and each
            // street group adds 3.
            int sumX = 0;
            int hits = 0;
            boolean handled = false;

            // Zero
            Sprite zero = numberCells[0];
            // Zero's box is moved down by half its height: at y 74 and 142 tall, y from 145 to 287
            // hits.
            if (hitSprite(x, y, zero, 0, zero.getHeight() / 2)) {
                handled = true;
                this.highlightCell(0);
                sumX = (int)zero.getX();
                chipY = (int)zero.getY() + 48;
                hits++;
            }

            // Streets
            int index = 1;
            // Each group's street band starts two thirds down its first cell and is half a cell
            // tall, so it does not cover the cells' main area.
            for (int i = 0; i < 12; i++) {
                // i * ROW_Y.length + 1 is the first cell of group i; for three rows, group 2
                // starts at 7.
                index = (i * RouletteNumbers.ROW_Y.length) + 1;
                Sprite sprite = numberCells[index];
                if (hitSpriteOffset(x, y, sprite, (int)(sprite.getHeight() / 1.5f), 0,
                        -(sprite.getHeight() / 2))) {
                    handled = true;
                    for (int j = 0; j < RouletteNumbers.ROW_Y.length;
                            j++) {
                        numberCells[(i * RouletteNumbers.ROW_Y.length)
                                + j + 1].show();
                    }
                    sumX = (int)sprite.getX() + sumX;
                    chipY = (int)sprite.getY() + 48;
                    hits += 3;
                }
            }
            if (hits > 0) {
                // Zero alone through this test is not a bet, so the selection is dropped and the
                // touch falls through to the other areas.
                if (hits == 1) {
                    numberCells[0].hide();
                    chipX = 0;
                    chipY = 0;
                    selectedType = -1;
                    handled = false;
                } else {
                    // Zero plus one street: the chip sits halfway between their x values. With
                    // zero at 31 and a street at 91, chipX is 122 / 2 + 25 = 86.
                    if (hits == 4) {
                        chipX = sumX / 2 + 25;
                        selectedType = 4;
                    } else {
                        // hits 3 is one street (type 2); 6 is two streets (type 5). For streets
                        // at x 142 and 193 the chip goes to 335/2 + 25 = 192. chipY comes from the
                        // last street hit.
                        chipX = sumX / (hits / 3)
                                + 25;
                        if (hits == 3) {
                            selectedType = 2;
                        } else {
                            selectedType = 5;
                        }
                    }
                }
            }

            // Column
            if (!handled) {
                boolean columnHit = false;
                // Column i lights numbers i+1, i+1+ROW_Y.length and so on, one per group.
                for (int i = 0; i < columnCells.length; i++) {
                    Sprite column = columnCells[i];
                    if (hitSprite(x, y, column, 0, 0)) {
                        columnHit = true;
                        for (int j = 0; j < 12; j++) {
                            numberCells[(j * RouletteNumbers.ROW_Y.length)
                                    + i + 1].show();
                        }
                        column.show();
                        // Column chips sit 25 right and 22 below the column cell's corner.
                        chipX = (int)column.getX() + 25;
                        chipY = (int)column.getY() + 22;
                        selectedType = RouletteNumbers.COLUMN_TYPES[i];
                        break;
                    }
                }

                // Straight, split and corner
                if (!columnHit) {
                    int splitCount = 0;
                    boolean fully = false;
                    boolean zeroHit = false;
                    // Zero's box here is moved 9 right and 12 down, unlike the zero and street
                    // test above.
                    if (hitSprite(x, y, numberCells[0], 9, 12)) {
                        zeroHit = true;
                        highlightCell(0);
                        splitCount++;
                        fully = true;
                    }
                    int splitChipX = 0;
                    int splitChipY = 0;
                    // Neighbouring cells overlap at their borders, so one touch can land in one
                    // cell, a split of two or a corner of four. Example split between cells at x
                    // 91 and 142: (91 + 142) / 2 + 25 = 141.
                    for (int i = 1; i < numberCells.length; i++) {
                        if (hitSprite(x, y, numberCells[i], 0, 0)) {
                            // While zero is hit, numbers 1 to 3 are counted but not shown, so they
                            // are left out of the recorded bet.
                            if (!zeroHit || i != 1 && i != 2 && i != 3) {
                                this.highlightCell(i);
                            }
                            if (i == 0) {
                                zeroHit = true;
                            }
                            if (!zeroHit) {
                                splitChipX += (int)numberCells[i].getX();
                                splitChipY += (int)numberCells[i].getY();
                            }
                            splitCount++;
                            fully = true;
                        }
                    }

                    if (splitCount > 0) {
                        // A selection that includes zero puts the chip at a fixed point inside
                        // zero, 46 right and 97 down.
                        if (zeroHit) {
                            chipX = ((int)numberCells[0].getX()) + 46;
                            chipY = ((int)numberCells[0].getY()) + 97;
                        } else {
                            chipX = (splitChipX / splitCount) + 25;
                            chipY = (splitChipY / splitCount) + 22;
                        }
                        if (fully) {
                            if (splitCount == 1) {
                                selectedType = 0;
                            } else if (splitCount == 2) {
                                selectedType = 1;
                            } else if (splitCount == 4) {
                                selectedType = 3;
                            }
                        }
                    }

                    // 1st, 2nd and 3rd
                    if (!fully) {
                        // Dozen boxes lose 64 pixels on the right, and they are tested only when
                        // no number cell was hit.
                        boolean dozenHit = false;
                        for (int i = 0; i < 3; i++) {
                            if (hitSpriteOffset(x, y, dozenCells[i], 0, -64, 0)) {
                                dozenHit = true;
                                // Dozen i selects i*12+1 to i*12+12: 1 to 12, 13 to 24, or 25 to
                                // 36.
                                for (int j = i * 12 + 1; j < i * 12 + 12 + 1;
                                        j++) {
                                    this.highlightCell(j);
                                }
                                dozenCells[i].show();
                                // The chip goes STREET_SIZES[0] minus 25 in from the dozen cell's
                                // left edge, 22 down.
                                chipX = ((int)dozenCells[i].getX())
                                        + RouletteNumbers.STREET_SIZES[0] - 25;
                                chipY = ((int)dozenCells[i].getY()) + 22;
                                selectedType = RouletteNumbers.DOZEN_TYPES[i];
                                break;
                            }
                        }

                        if (!dozenHit) {
                            // The outside cells are tested in slot order 3, 2, 0, 5, 1, 4, and
                            // each test runs only if the ones before it missed.
                            Sprite black = outsideCells[3];
                            boolean blackHit = false;
                            if (hitSprite(x, y, black, 0, 0)) {
                                blackHit = true;
                                black.show();
                                for (int n : RouletteNumbers.BLACK_NUMBERS) {
                                    highlightCell(n);
                                }
                                // All six outside cells place the chip the same way: cell x plus
                                // SPLIT_NUMBERS[0] minus 25, and cell y plus 22.
                                chipX = ((int)black.getX())
                                        + RouletteNumbers.SPLIT_NUMBERS[0]
                                        - 25;
                                chipY = ((int)black.getY()) + 22;
                                selectedType = 10;
                            }
                            if (!blackHit) {

                                Sprite red = outsideCells[2];
                                boolean redHit = false;
                                if (hitSprite(x, y, red, 0, 0)) {
                                    redHit = true;
                                    red.show();
                                    for (int n : RouletteNumbers.RED_NUMBERS) {
                                        highlightCell(n);
                                    }
                                    chipX = ((int)red.getX())
                                            + RouletteNumbers.SPLIT_NUMBERS[0]
                                            - 25;
                                    chipY = ((int)red.getY()) + 22;
                                    selectedType = 9;
                                }
                                if (!redHit) {

                                    // Low
                                    Sprite low = outsideCells[0];
                                    boolean lowHit = false;
                                    if (hitSprite(x, y, low, 0, 0)) {
                                        lowHit = true;
                                        // Low selects 1 to 18 and high selects 19 to 36; zero is
                                        // in neither.
                                        for (int i = 1; i < 19; i++) {
                                            this.highlightCell(i);
                                        }
                                        low.show();
                                        chipX = ((int)low.getX())
                                                + RouletteNumbers.SPLIT_NUMBERS[0]
                                                - 25;
                                        chipY = ((int)low.getY()) + 22;
                                        selectedType = 11;
                                    }
                                    if (!lowHit) {

                                        // High
                                        Sprite high = outsideCells[5];
                                        boolean highHit = false;
                                        // High's box is moved 10 pixels left.
                                        if (hitSprite(x, y, high, -10, 0)) {
                                            highHit = true;
                                            for (int i = 19; i < 37; i++) {
                                                this.highlightCell(i);
                                            }
                                            high.show();
                                            chipX = ((int)high.getX())
                                                    + RouletteNumbers.SPLIT_NUMBERS[0]
                                                    - 25;
                                            chipY = ((int)high.getY()) + 22;
                                            selectedType = 12;
                                        }
                                        if (!highHit) {

                                            // Odd
                                            Sprite odd = outsideCells[1];
                                            boolean oddHit = false;
                                            if (hitSprite(x, y, odd, 0, 0)) {
                                                oddHit = true;
                                                // Odd selects 1, 3 up to 35 and even selects 2 up to
                                                // 36, both leaving zero out.
                                                for (int i = 1; i < numberCells.length;
                                                        i++) {
                                                    if (i % 2 == 1) {
                                                        this.highlightCell(i);
                                                    }
                                                }
                                                odd.show();
                                                chipX = ((int)odd.getX())
                                                        + RouletteNumbers.SPLIT_NUMBERS[0]
                                                        - 25;
                                                chipY = ((int)odd.getY()) + 22;
                                                selectedType = 13;
                                            }
                                            if (!oddHit) {

                                                // Even
                                                Sprite even = outsideCells[4];
                                                boolean evenHit = false;
                                                if (hitSprite(x, y, even, 0,
                                                        0)) {
                                                    evenHit = true;
                                                    for (int i = 2; i < numberCells.length;
                                                            i++) {
                                                        if (i % 2 == 0) {
                                                            this.highlightCell(i);
                                                        }
                                                    }
                                                    even.show();
                                                    chipX = ((int)even.getX())
                                                            + RouletteNumbers.SPLIT_NUMBERS[0]
                                                            - 25;
                                                    chipY = ((int)even.getY()) + 22;
                                                    selectedType = 14;
                                                }
                                                // The last area decides the result: a miss on even
                                                // means the touch hit nothing.
                                                return evenHit;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any earlier match ends here as handled.
            return true;
        }
        return false;
    }

    /**
     * Clears every placed bet and all winning state, hides every cell, and restores cell sizes.
     * chipSprite and the tweens are left to stop and hide.
     */
    public final void reset() {
        placedBets.clear();
        this.clearFlags();
        this.clearHighlights();
        this.resetSprites();

        // Update sizes
        numberCells[0].setSize(74, 142);
        // Restores sizes only; positions keep any pan or zoom applied. Number cells get back the
        // 64x64 of their texture, so neighbours overlap only at their borders.
        for (int i = 1; i < numberCells.length; i++) {
            numberCells[i].setSize(RouletteNumbers.NUMBER_SIZES[0],
                    RouletteNumbers.NUMBER_SIZES[1]);
        }
        // Column and outside cells share LINE_SIZES; dozens use DOZEN_SIZES.
        for (Sprite sprite : columnCells) {
            sprite.setSize(RouletteNumbers.LINE_SIZES[0],
                    RouletteNumbers.LINE_SIZES[1]);
        }
        for (Sprite sprite : dozenCells) {
            sprite.setSize(RouletteNumbers.DOZEN_SIZES[0],
                    RouletteNumbers.DOZEN_SIZES[1]);
        }
        for (Sprite sprite : outsideCells) {
            sprite.setSize(RouletteNumbers.LINE_SIZES[0],
                    RouletteNumbers.LINE_SIZES[1]);
        }
    }

    /**
     * Undoes zoomIn for the same voff by removing the offset before dividing by 1.5.
     */
    public final void zoomOut(float voff) {
        for (Sprite sprite : numberCells) {
            sprite.setSize((int)(sprite.getWidth() / 1.5f), (int)(sprite.getHeight() / 1.5f));
            sprite.setPosition((sprite.getX() - voff) / 1.5f, sprite.getY() / 1.5f);
        }
        for (Sprite sprite : columnCells) {
            sprite.setSize((int)(sprite.getWidth() / 1.5f), (int)(sprite.getHeight() / 1.5f));
            sprite.setPosition((sprite.getX() - voff) / 1.5f, sprite.getY() / 1.5f);
        }
        for (Sprite sprite : dozenCells) {
            sprite.setSize((int)(sprite.getWidth() / 1.5f), (int)(sprite.getHeight() / 1.5f));
            sprite.setPosition((sprite.getX() - voff) / 1.5f, sprite.getY() / 1.5f);
        }
        for (Sprite sprite : outsideCells) {
            sprite.setSize((int)(sprite.getWidth() / 1.5f), (int)(sprite.getHeight() / 1.5f));
            sprite.setPosition((sprite.getX() - voff) / 1.5f, sprite.getY() / 1.5f);
        }
        for (BetHolder bet : placedBets) {
            bet.chip.setSize((int)(bet.chip.getWidth() / 1.5f),
                    (int)(bet.chip.getHeight() / 1.5f));
            bet.chip.setPosition((bet.chip.getX() - voff) / 1.5f, bet.chip.getY()
                    / 1.5f);
        }
        // The pending chip position gets the same inverse mapping as the sprites.
        chipX = (int)((chipX - voff) / 1.5f);
        chipY = (int)(chipY / 1.5f);
    }

    /**
     * Puts the yellow marker on the top-left of numberCells[index], using yellow01 for zero and
     * yellow02 for any other number, and starts it blinking. index must be 0 to 36. Setting
     * animating also resumes the spark textures on any lit cells.
     */
    public final void showSelectedChip(int index) {
        animating = true;

        flashTimer.start();

        if (index == 0) {
            chipSprite.setTexture(R.drawable.ro_yellow01);
        } else {
            chipSprite.setTexture(R.drawable.ro_yellow02);
        }

        Sprite cell = numberCells[index];
        chipSprite.setPosition(cell.getX(), cell.getY());
        chipSprite.show();
    }

    /**
     * Tests every cell, hidden or not, with its box moved down by half its height, and stops at
     * the first hit. For a 64-high cell at y 100, y from 132 to 196 hits.
     */
    public final boolean hitsAnyCell(int x, int y) {
        for (Sprite sprite : columnCells) {
            if (hitSprite(x, y, sprite, 0, sprite.getHeight() >> 1)) {
                return true;
            }
        }
        for (Sprite sprite : numberCells) {
            if (hitSprite(x, y, sprite, 0, sprite.getHeight() >> 1)) {
                return true;
            }
        }
        for (Sprite sprite : dozenCells) {
            if (hitSprite(x, y, sprite, 0, sprite.getHeight() >> 1)) {
                return true;
            }
        }
        for (Sprite sprite : outsideCells) {
            if (hitSprite(x, y, sprite, 0, sprite.getHeight() >> 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops and rewinds the spark tweens and hides the winning cells, but leaves them in the lit
     * lists with their current textures. The marker is left to hide.
     */
    public final void stop() {
        animating = false;

        sparkTimerA.stop();
        sparkTimerB.stop();
        sparkTimerC.stop();
        sparkTimerD.stop();

        sparkTimerA.rewind();
        sparkTimerB.rewind();
        sparkTimerC.rewind();
        sparkTimerD.rewind();

        // Hide highlighted cells
        for (Sprite cell : litZero) {
            cell.hide();
        }
        for (Sprite cell : litNumbers) {
            cell.hide();
        }
        for (Sprite cell : litColumns) {
            cell.hide();
        }
        for (Sprite cell : litDozens) {
            cell.hide();
        }
        for (Sprite cell : litOutside) {
            cell.hide();
        }
    }

    /**
     * Moves the x of every cell and placed chip by voff and leaves y unchanged.
     */
    public final void panX(float voff) {
        for (Sprite sprite : numberCells) {
            sprite.setX(sprite.getX() + voff);
        }
        for (Sprite sprite : columnCells) {
            sprite.setX(sprite.getX() + voff);
        }
        for (Sprite sprite : dozenCells) {
            sprite.setX(sprite.getX() + voff);
        }
        for (Sprite sprite : outsideCells) {
            sprite.setX(sprite.getX() + voff);
        }
        for (BetHolder bet : placedBets) {
            bet.chip.setX(bet.chip.getX() + voff);
        }
    }

    /**
     * True when any placed bet lists number among its covered numbers, whatever its type or
     * amount.
     */
    public final boolean hasBetOn(int number) {
        boolean stacked = false;
        for (BetHolder bet : placedBets) {
            for (Integer n : bet.numbers) {
                if (number == n) {
                    stacked = true;
                    break;
                }
            }
            if (stacked) {
                break;
            }
        }
        return stacked;
    }

    /**
     * Adds amount times PAYOUTS[type] for every bet whose numbers include the result. Bets with
     * type -1 or an amount of zero or less add nothing. Example: a bet of 25 covering the result
     * adds 25 times its type's PAYOUTS entry.
     */
    public final int getWinnings(int number) {
        int income = 0;
        for (BetHolder bet : placedBets) {
            int gets = 0;
            if (bet.type != -1 && bet.amount > 0) {
                boolean covered = false;
                for (Integer n : bet.numbers) {
                    if (n == number) {
                        covered = true;
                        break;
                    }
                }
                if (covered) {
                    gets = bet.amount * RouletteNumbers.PAYOUTS[bet.type];
                } else {
                    gets = 0;
                }
            }
            income = gets + income;
        }
        return income;
    }

    /**
     * Stops and rewinds the marker's blinking and hides it; lit cells stay as they are.
     */
    public final void hide() {
        animating = false;

        flashTimer.stop();
        flashTimer.rewind();

        chipSprite.hide();
    }

    /**
     * Lets handleTouch act on touches from now on.
     */
    public final void enableInput() {
        enabled = true;
    }
}

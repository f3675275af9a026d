package jp.ralnofen.android.casinotown.roulette;

/** Resource ID table. */
public final class ChipIds {

    /** Resource IDs. */
    public static final int[] chipIds = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};

}

package unnamed;

/**
 * The eight directions a word can run on the word-search grid. NORTH steps to the row above,
 * SOUTH to the row below, WEST to the column on the left and EAST to the column on the right; a
 * diagonal is both of its halves. The names are stored in saved state, so they must not change.
 */
public enum Direction {
    /**
     * The flags are in the order north, south, east, west. At most one of north and south is set,
     * and at most one of east and west.
     */
    NORTH(true, false, false, false),
    SOUTH(false, true, false, false),
    EAST(false, false, true, false),
    WEST(false, false, false, true),
    NORTH_EAST(true, false, true, false),
    NORTH_WEST(true, false, false, true),
    SOUTH_EAST(false, true, true, false),
    SOUTH_WEST(false, true, false, true);

    private final boolean north;
    private final boolean south;
    private final boolean east;
    private final boolean west;

    Direction(boolean north, boolean south, boolean east, boolean west) {
        this.north = north;
        this.south = south;
        this.east = east;
        this.west = west;
    }

    /**
     * When neither north nor south is set the row stays the same; CariKataLayout relies on this to
     * find a word's end cell.
     */
    public boolean isNorth() {
        return north;
    }

    public boolean isSouth() {
        return south;
    }

    public boolean isEast() {
        return east;
    }

    public boolean isWest() {
        return west;
    }
}

/*
 * Generates a random route of adjacent grid cells, records the player's taps as a path and scores
 * each solved route into shared GameState totals. generateLevel picks one of three padded
 * templates from GameState.gridRows and gridCols, random-walks a route of GameState.routeLength
 * cells into positions, then syncBoard copies it into cells as row and column pairs. tryMove
 * builds history tap by tap, and checkSolved compares history with cells step by step.
 * registerMove then adds points and tracks the streak, and after routeLength calls it raises the
 * level, which can widen the grid and lengthens the next route.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public class GameBoard {

    /**
     * The generated route in order: after syncBoard, entry i holds step i's row in x and column in
     * y, and entries at or past routeLength stay reset to -1.
     */
    public GridCell[] cells = new GridCell[16];
    /**
     * Flat cell numbers of the route, counted row by row over the grid's columns, with -1 in
     * unused slots.
     */
    public short[] positions = new short[16];
    /**
     * Points earned by the latest registerMove call; it is zeroed at the start of each call.
     */
    public int count = 0;
    /**
     * streak counts consecutive registerMove calls and drops to 0 whenever checkSolved rejects a
     * path.
     */
    public int streak = 0, savedScore = 0;
    /**
     * placed becomes true once syncBoard has filled cells; valid is cleared by a step mismatch in
     * checkSolved and is read when the level reaches 11 or 14.
     */
    public boolean placed = false, valid = true;

    /**
     * Padded 5x5 board around a 3x3 play area: border entries are 100 and inner ones 0, so a
     * random-walk step is taken only onto a 0 and can never leave the grid.
     */
    final byte[] boardTemplate5x5 = new byte[]{
            100, 100, 100, 100, 100,
            100, 0, 0, 0, 100,
            100, 0, 0, 0, 100,
            100, 0, 0, 0, 100,
            100, 100, 100, 100, 100
    };

    /**
     * Six rows of five: the same 100 border around a play area of four rows and three columns.
     */
    final byte[] boardTemplate6x5 = new byte[]{
            100, 100, 100, 100, 100,
            100, 0, 0, 0, 100,
            100, 0, 0, 0, 100,
            100, 0, 0, 0, 100,
            100, 0, 0, 0, 100,
            100, 100, 100, 100, 100
    };

    /**
     * Offsets to the eight neighbours of a cell on a board five entries wide, for example +5 one
     * row down, +6 down and right, -4 up and right.
     */
    byte[] neighbors5 = {5, 6, 1, -6, -1, -5, 4, -4};

    /**
     * Six by six padded board around a 4x4 play area.
     */
    final byte[] boardTemplate6x6 = new byte[]{
            100, 100, 100, 100, 100, 100,
            100, 0, 0, 0, 0, 100,
            100, 0, 0, 0, 0, 100,
            100, 0, 0, 0, 0, 100,
            100, 0, 0, 0, 0, 100,
            100, 100, 100, 100, 100, 100
    };

    /**
     * Neighbour offsets for a board six entries wide, in the same direction order as neighbors5.
     */
    byte[] neighbors6 = {6, 7, 1, -7, -1, -6, 5, -5};

    /**
     * Coordinates of the step most recently removed by undoMove; -1 until the first undo.
     */
    public short lastX, lastY;
    /**
     * Player's path so far, one GridCell per tap, with index equal to its place in the list.
     */
    ArrayList<GridCell> history;

    /**
     * Routes registered since the last level-up; reaching routeLength triggers the next level.
     */
    public short moves = 0;

    /**
     * Each cell starts reset and each position at -1; the history list is created before
     * clearHistory, which finds it empty and returns.
     */
    public GameBoard() {
        for (short i = 0; i < 16; i++) {
            cells[i] = new GridCell();
            cells[i].reset();
            positions[i] = -1;
            placed = false;
        }

        lastX = -1;
        lastY = -1;
        history = new ArrayList<GridCell>();

        moves = 0;
        streak = 0;
        count = 0;

        clearHistory();
    }

    /**
     * Returns 20 when the tap extends the path, 21 when it taps the second-to-last step and undoes
     * the last one, 22 when it taps any other step already in the path, and 23 when it is not next
     * to the last step.
     */
    public short tryMove(short x, short y) {
        // An empty history takes the tap as the starting step. The loop below then finds that
        // entry at index 0, which is not size - 2, so the first tap returns 22 with the step
        // already recorded.
        if (history.isEmpty()) {
            GridCell first = new GridCell();
            first.reset();
            first.x = x;
            first.y = y;
            first.index = 0;
            history.add(first);
        }

        for (int i = 0; i < history.size(); i++) {

            if (history.get(i).x == x && history.get(i).y == y) {

                //We are undoing a move
                if (i == (history.size() - 2)) {
                    undoMove();
                    return 21;
                } else {
                    //We are pressing an illegal tile we have already used
                    return 22;
                }
            }
        }

        // Adjacency allows diagonals: the new cell may differ from the last step by at most one in
        // both x and y, so from (1,1) a tap on (2,2) is added while (3,1) gives 23.
        if (Math.abs(history.get(history.size() - 1).y - y) > 1 || Math.abs(history.get(history.size() - 1).x - x) > 1) {
            //Not an adjacent tile
            return 23;
        } else {
            GridCell nxt = new GridCell();
            nxt.reset();

            nxt.y = y;
            nxt.x = x;
            // The new step's index is the list size before adding, so indexes stay 0, 1, 2 and so
            // on in path order.
            nxt.index = (short) history.size();
            history.add(nxt);
        }
        return 20;
    }

    /**
     * Drops the last step and keeps its coordinates in lastX and lastY; history must hold at least
     * one entry.
     */
    public void undoMove() {
        lastX = history.get(history.size() - 1).x;
        lastY = history.get(history.size() - 1).y;

        history.remove(history.size() - 1);
    }

    public void clearHistory() {

        if (history.isEmpty()) {
            return;
        }

        // Removing the list from itself empties it.
        history.removeAll(history);
    }

    /**
     * Nulls every cell; history and positions are nulled only when history still held steps, since
     * an empty history returns first.
     */
    public void release() {

        if (cells != null) {
            for (short i = 0; i < 16; i++) {
                cells[i] = null;
            }
        }

        if (history.isEmpty()) {
            return;
        }

        history.removeAll(history);
        history = null;

        positions = null;
    }

    /**
     * A 3-row grid uses the 3x3 walker, 4 rows by 3 columns the 4x3 walker, and every other size
     * the 4x4 walker; syncBoard then turns positions into cells.
     */
    public void generateLevel() {
        placed = false;

        if (GameState.gridRows == 3) {
            placeShapeB();
        } else if (GameState.gridRows == 4 && GameState.gridCols == 3) {
            placeShapeA();
        } else {
            placeShapeC();
        }

        syncBoard();
    }

    /**
     * All sixteen cells are reset first, so steps left over from a longer earlier route do not
     * linger past routeLength.
     */
    public void syncBoard() {

        //update the map with the positions
        for (int i = 0; i < 16; i++) {
            cells[i].reset();
        }

        // Converts each flat position to row and column using gridCols, e.g. position 7 with 3
        // columns gives row 2, column 1. routeLength must not exceed 16 or the cell array
        // overflows.
        for (short i = 0; i < GameState.routeLength; i++) {
            cells[i].setIndex(i);
            cells[i].setPosition((short) (positions[i] / GameState.gridCols), (short) (positions[i] % GameState.gridCols));
        }

        // Resets the shared GameState.tick and marks the board ready.
        GameState.tick = 0;
        placed = true;
    }

    /**
     * Returns 8 for a solved path and 7 otherwise. A wrong length resets streak but leaves valid
     * set.
     */
    public short checkSolved() {

        // A path is solved only if it has exactly routeLength steps and each step matches the
        // generated cell in order; any mismatch also clears valid.
        if (history.size() != GameState.routeLength) {
            streak = 0;
            return 7;
        }

        for (short i = 0; i < GameState.routeLength; i++) {

            if (history.get(i).x != cells[i].x || history.get(i).y != cells[i].y) {
                streak = 0;
                valid = false;
                return 7;
            }
        }
        return 8;
    }

    /**
     * Logs a fixed id when bonus equals one of seven values from 30 to 300; registerMove passes
     * the streak, so a log happens only when the streak lands exactly on one of them.
     */
    public void awardBonus(int bonus) {
        if (bonus == 300) {
            logId(1511022);
        } else if (bonus == 250) {
            logId(1511032);
        } else if (bonus == 200) {
            logId(1511042);
        } else if (bonus == 150) {
            logId(1511052);
        } else if (bonus == 100) {
            logId(1511062);
        } else if (bonus == 60) {
            logId(1511072);
        } else if (bonus == 30) {
            logId(1511092);
        }
    }

    /**
     * Scores one solved route: count gathers the same amounts added to comboBonus, routePoints,
     * timeBonus and levelBonus, and all of it goes into GameState.totalScore at the end.
     */
    public void registerMove() {

        moves++;
        streak++;

        count = 0;

        //update best streak if necessary
        if (GameState.bestStreak < streak) {
            GameState.bestStreak = streak;
        }

        // Every fifth straight route adds a combo bonus that grows with the streak: streak 5 adds
        // 10, streak 10 adds 20, streak 15 adds 30.
        if (streak % 5 == 0) {
            GameState.comboBonus += ((streak / 5) * 10);
            count += (streak / 5) * 10;
        }

        //award a bonus

        awardBonus(streak);

        // The first route of a fresh streak after level 1 earns (routeLength - 1) * routeLength *
        // 5, otherwise routeLength * 20; for routeLength 6 that is 150 against 120. The product of
        // two consecutive numbers is even, so the halving never truncates.
        if (GameState.level != 1 && streak == 1) {
            GameState.routePoints += (GameState.routeLength - 1) * 10 * GameState.routeLength / 2;
            count += (GameState.routeLength - 1) * 10 * GameState.routeLength / 2;
        } else {
            GameState.routePoints += GameState.routeLength * 20;
            count += GameState.routeLength * 20;
        }

        // Time bonus is a quarter of baseRoundTime plus 15 per route cell minus combo, with
        // integer division: 600 + 5 * 15 - 100 = 575 gives 143.
        GameState.timeBonus += (GameState.baseRoundTime + GameState.routeLength * 15 - GameState.combo) / 4;
        count += (GameState.baseRoundTime + GameState.routeLength * 15 - GameState.combo) / 4;

        // This uses routeLength before the level-up changes it, so a level lasts as many routes as
        // its route has cells.
        if (moves >= GameState.routeLength) {

            GameState.levelUpActive = true;
            GameState.level += 1;

            // Grid size changes take effect at the next generateLevel: rows go to 4 at level 8 and
            // columns to 4 at level 11; at 11 and 14 the id is logged once, or twice when valid is
            // still set.
            if (GameState.level == 8) {
                GameState.gridRows = 4;

                GameState.baseRoundTime += 200;
            } else if (GameState.level == 11) {
                GameState.baseRoundTime += 100;

                GameState.gridCols = 4;

                logId(1511162);

                if (valid) {
                    logId(1511162);
                }
            } else if (GameState.level == 14) {
                GameState.gridCols = 4;

                logId(1511152);

                if (valid) {
                    logId(1511152);
                }
            }

            // The next route has level + 2 cells: level 10 gives 12, filling a 4x3 grid, and level
            // 14 gives 16, filling 4x4. The placeShape walkers restart until they reach
            // routeLength, so it must not exceed the grid's cell count.
            GameState.routeLength = (short) (GameState.level + 2);

            // Past 16 the length stays at 16, combo is set to baseRoundTime and phase becomes 54.
            if (GameState.routeLength > 16) {
                GameState.routeLength = 16;

                GameState.combo = GameState.baseRoundTime;

                GameState.phase = 54;
            }

            // Level bonus uses the new level, e.g. reaching level 4 adds 40.
            GameState.levelBonus += GameState.level * 10;
            count += GameState.level * 10;
            moves = 0;
        }

        // savedScore keeps GameState.totalScore from before this move's points are added to it.
        savedScore = GameState.totalScore;

        GameState.totalScore += count;
    }

    /**
     * Raises GameState.bestLevel to the current level when the level is higher; an equal or lower
     * level leaves it.
     */
    public void updateBestStreak() {
        if (GameState.level <= GameState.bestLevel) {
            return;
        }
        GameState.bestLevel = GameState.level;
    }

    /**
     * Overwrites GameState.bestStreak with the current streak even when that is lower.
     */
    public void saveStreak() {
        GameState.bestStreak = streak;
    }

    public void updateBestScore() {
        if (GameState.totalScore <= GameState.bestScore) {
            return;
        }
        GameState.bestScore = GameState.totalScore;
    }

    /**
     * Random-walks a route over the 4-row, 3-column play area inside boardTemplate6x5. Cell k,
     * numbered row by row, maps to the padded board as (k / 3 + 1) * 5 + k % 3 + 1, so cell 7
     * becomes 17, and 17 maps back as (17 / 5 - 1) * 3 + 17 % 5 - 1 = 7.
     */
    void placeShapeA() {

        // A fresh copy each attempt marks visited cells with 1 without touching the template.
        byte[] boardCopy = new byte[30];

        for (short i = 0; i < 12; i++) {
            positions[i] = -1;
        }

        int index = 1, keptIndex, lastIndex;

        do {
            for (byte i = 0; i < 30; i++) {
                boardCopy[i] = boardTemplate6x5[i];
            }
            // The start cell ranges over gridRows * 3 cells, 12 when gridRows is 4.
            keptIndex = ((int) (Math.random() * 12000)) % (GameState.gridRows * 3);

            positions[0] = (byte) keptIndex;
            lastIndex = (keptIndex / 3 + 1) * 5 + keptIndex % 3 + 1;

            boardCopy[lastIndex] = 1;

            for (index = 1; index < GameState.routeLength; index++) {
                // Random starting direction; the eight directions are then tried in turn from it,
                // and the first free one is taken.
                int msb = ((int) (Math.random() * 8000)) % 8;

                byte i = 0;

                for (; i < 8; i++) {
                    keptIndex = lastIndex + neighbors5[(msb + i) % 8];

                    // Only a 0 is free: 100 marks the border and 1 a cell already on the route.
                    if (boardCopy[keptIndex] == 0) {
                        positions[index] = (short) ((keptIndex / 5 - 1) * 3 + keptIndex % 5 - 1);
                        lastIndex = keptIndex;
                        boardCopy[keptIndex] = 1;
                        break;
                    }
                }
                // A dead end with no free neighbour restarts the whole path from a fresh copy of
                // the template, and the loop only ends when the path reaches routeLength cells.
                if (i == 8) {
                    break;
                }
            }

            if (index >= GameState.routeLength) {
                break;
            }

        } while (true);

    }

    /**
     * Same random walk as placeShapeA, on the 3x3 area inside boardTemplate5x5 with cells 0 to 8.
     */
    void placeShapeB() {

        byte[] boardCopy = new byte[25];

        for (short i = 0; i < 9; i++) {
            positions[i] = -1;
        }

        int index = 1, keptIndex, lastIndex;

        do {
            for (byte i = 0; i < 25; i++) {
                boardCopy[i] = boardTemplate5x5[i];
            }
            // The start cell ranges over gridRows * 3, which is 9 for the 3-row grid this shape is
            // chosen for.
            keptIndex = ((int) (Math.random() * 9000)) % (GameState.gridRows * 3);

            positions[0] = (byte) keptIndex;
            lastIndex = (keptIndex / 3 + 1) * 5 + keptIndex % 3 + 1;

            boardCopy[lastIndex] = 1;

            for (index = 1; index < GameState.routeLength; index++) {
                int msb = ((int) (Math.random() * 8000)) % 8;

                byte i = 0;

                for (; i < 8; i++) {
                    keptIndex = lastIndex + neighbors5[(msb + i) % 8];

                    if (boardCopy[keptIndex] == 0) {
                        positions[index] = (short) ((keptIndex / 5 - 1) * 3 + keptIndex % 5 - 1);
                        lastIndex = keptIndex;
                        boardCopy[keptIndex] = 1;
                        break;
                    }
                }
                // A dead end restarts the whole route, as in placeShapeA.
                if (i == 8) {
                    break;
                }
            }

            if (index >= GameState.routeLength) {
                break;
            }

        } while (true);

    }

    /**
     * Same walk on the 4x4 area inside boardTemplate6x6: cell k maps to (k / 4 + 1) * 6 + k % 4 +
     * 1, so cell 5 becomes 14, and 14 maps back as (14 / 6 - 1) * 4 + 14 % 6 - 1 = 5.
     */
    void placeShapeC() {

        byte[] boardCopy = new byte[36];

        for (short i = 0; i < 16; i++) {
            positions[i] = -1;
        }

        int index = 1, keptIndex, lastIndex;

        do {
            for (byte i = 0; i < 36; i++) {
                boardCopy[i] = boardTemplate6x6[i];
            }
            keptIndex = ((int) (Math.random() * 16000)) % (GameState.gridRows * GameState.gridCols);

            positions[0] = (byte) keptIndex;
            lastIndex = (keptIndex / 4 + 1) * 6 + keptIndex % 4 + 1;

            boardCopy[lastIndex] = 1;

            for (index = 1; index < GameState.routeLength; index++) {
                int msb = ((int) (Math.random() * 8000)) % 8;

                byte i = 0;

                // neighbors6 matches the six-wide padded rows used here.
                for (; i < 8; i++) {
                    keptIndex = lastIndex + neighbors6[(msb + i) % 8];

                    if (boardCopy[keptIndex] == 0) {
                        positions[index] = (short) ((keptIndex / 6 - 1) * 4 + keptIndex % 6 - 1);
                        lastIndex = keptIndex;
                        boardCopy[keptIndex] = 1;
                        break;
                    }
                }
                if (i == 8) {
                    break;
                }
            }

            if (index >= GameState.routeLength) {
                break;
            }

        } while (true);

    }

    /**
     * Writes the id to the Android debug log under tag id--.
     */
    public void logId(int id) {
        Log.d("id--", "" + id);
    }

}

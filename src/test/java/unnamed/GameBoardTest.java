/*
 * Unit-tests GameBoard against the static GameState fields it reads and updates, with no view
 * involved. newGame resets those fields before each test, since static values would otherwise
 * carry over from one test to the next. The tests call tryMove, checkSolved and registerMove
 * directly and compare the returned codes and the changed fields. generateLevel is run repeatedly
 * on several grid shapes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Route Trace's rules: the trace moves, the solved check, the scoring and level up, and the generated routes. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

    /**
     * JUnit creates a new test instance for each method, so each test gets a fresh board.
     */
    private final GameBoard board = new GameBoard();

    @Before
    public void newGame() {
        GameState.level = 1;
        GameState.routeLength = 3;
        GameState.gridRows = 3;
        GameState.gridCols = 3;
        GameState.baseRoundTime = 200;
        GameState.combo = 1;
        GameState.bestStreak = GameState.totalScore = GameState.routePoints = GameState.timeBonus = 0;
        GameState.comboBonus = GameState.levelBonus = 0;
        GameState.levelUpActive = false;
    }

    @Test
    public void tryMoveAcceptsUndoesAndRefuses() {
        // The codes are compared as they stand. (1,3) lies past the three columns set in newGame
        // and gets its own code. The sequence ends with the last cell at (2,2) and two history
        // entries.
        assertEquals(22, board.tryMove((short) 0, (short) 0));
        assertEquals(20, board.tryMove((short) 1, (short) 1));
        assertEquals(23, board.tryMove((short) 1, (short) 3));
        assertEquals(20, board.tryMove((short) 2, (short) 2));
        assertEquals(22, board.tryMove((short) 0, (short) 0));
        assertEquals(21, board.tryMove((short) 1, (short) 1));
        assertEquals(2, board.lastX);
        assertEquals(2, board.lastY);
        assertEquals(2, board.history.size());
    }

    @Test
    public void checkSolvedNeedsTheWholeRouteInOrder() {
        // The route is (0,0), (0,1), (1,1). Two correct cells give 7 with valid still true, and
        // the third gives 8.
        setRoute(0, 0, 0, 1, 1, 1);
        board.tryMove((short) 0, (short) 0);
        board.tryMove((short) 0, (short) 1);
        assertEquals(7, board.checkSolved());
        assertTrue(board.valid);
        board.tryMove((short) 1, (short) 1);
        assertEquals(8, board.checkSolved());

        // The right cells traced in the wrong order also end on 7, but valid turns false.
        board.clearHistory();
        board.tryMove((short) 0, (short) 0);
        board.tryMove((short) 1, (short) 0);
        board.tryMove((short) 1, (short) 1);
        assertEquals(7, board.checkSolved());
        assertFalse(board.valid);
    }

    @Test
    public void registerMoveScoresAndLevelsUpAfterMaxAttemptsRoutes() {
        board.registerMove();
        // 20 per cell plus (200 + 3 * 15 - 1) / 4 for the time
        assertEquals(60, GameState.routePoints);
        assertEquals(61, GameState.timeBonus);
        // 60 route points plus the 61 time bonus, which is 244 / 4, make 121, and the best streak
        // becomes 1.
        assertEquals(121, GameState.totalScore);
        assertEquals(1, GameState.bestStreak);
        board.registerMove();
        // After the second solve, savedScore holds 121.
        assertEquals(121, board.savedScore);
        assertFalse(GameState.levelUpActive);
        // The third solve of the level levels up: level 2, a route length of 4, a level bonus of
        // 20 and moves back to 0.
        board.registerMove();
        assertTrue(GameState.levelUpActive);
        assertEquals(2, GameState.level);
        assertEquals(4, GameState.routeLength);
        assertEquals(20, GameState.levelBonus);
        assertEquals(0, board.moves);

        board.registerMove();
        board.registerMove();
        // the fifth solve in a row adds 10 to the bonus
        assertEquals(10, GameState.comboBonus);

        // moves is set so the next registerMove ends level 7. Level 8 grows the grid to 4 by 3,
        // doubles the base round time to 400 and sets a 10-cell route.
        GameState.level = 7;
        board.moves = 3;
        board.registerMove();
        assertEquals(8, GameState.level);
        assertEquals(4, GameState.gridRows);
        assertEquals(3, GameState.gridCols);
        assertEquals(400, GameState.baseRoundTime);
        assertEquals(10, GameState.routeLength);

        GameState.level = 10;
        // Here moves is one short of the route length. Passing level 10 widens the grid to 4
        // columns and sets a 13-cell route.
        board.moves = (short) (GameState.routeLength - 1);
        board.registerMove();
        assertEquals(4, GameState.gridCols);
        assertEquals(13, GameState.routeLength);
    }

    @Test
    public void generatedRoutesStayAdjacentAndUnrepeatedOnEachGrid() {
        // Each shape gives rows, columns and route length. Lengths 9, 12 and 16 fill the whole
        // grid, which is the hardest case for a route that may not repeat a cell.
        int[][] shapes = {{3, 3, 3}, {3, 3, 9}, {4, 3, 10}, {4, 3, 12}, {4, 4, 13}, {4, 4, 16}};
        for (int[] shape : shapes) {
            GameState.gridRows = shape[0];
            GameState.gridCols = shape[1];
            GameState.routeLength = (short) shape[2];
            // Routes are random, so each shape is generated 20 times.
            for (int round = 0; round < 20; round++) {
                board.generateLevel();
                // Sized 4 by 4 because that is the largest shape listed.
                boolean[][] used = new boolean[4][4];
                for (int i = 0; i < shape[2]; i++) {
                    GridCell c = board.cells[i];
                    assertTrue(c.x >= 0 && c.x < shape[0] && c.y >= 0 && c.y < shape[1]);
                    assertFalse(used[c.x][c.y]);
                    used[c.x][c.y] = true;
                    if (i > 0) {
                        GridCell p = board.cells[i - 1];
                        // Consecutive cells differ by at most one on each axis, so diagonal steps
                        // are allowed.
                        assertTrue(Math.abs(c.x - p.x) <= 1 && Math.abs(c.y - p.y) <= 1);
                    }
                }
            }
        }
    }

    /**
     * Writes consecutive x,y pairs into the route cells from index 0; an odd trailing value is
     * ignored.
     */
    private void setRoute(int... xy) {
        for (short i = 0; i < xy.length / 2; i++) {
            board.cells[i].setPosition((short) xy[2 * i], (short) xy[2 * i + 1]);
        }
    }
}

/*
 * Each checkRowN compares the target stored for row N with GuessBoard.cells[N] column by column
 * and returns true only when every target entry matches. matchCount is shared by all five checks
 * and reset to 0 on both outcomes, so each call starts from zero.
 */
package unnamed;

/**
 * Compares fixed target rows against GuessBoard rows 1 to 5. setRow's level argument is stored in
 * level but no check reads it.
 */
public class RowChecker {

    private String[] targetRow1, targetRow2, targetRow3, targetRow4, targetRow5;
    private int matchCount = 0, level;
    private boolean checked = false;

    /**
     * Rows outside 1 to 5 are ignored; the array is kept as given, and a check on a row never set
     * throws on its null target.
     */
    public void setRow(int level, int row, String[] targetRow) {
        this.level = level;
        switch (row) {
            case 1: {
                targetRow1 = targetRow;
                break;
            }
            case 2: {
                targetRow2 = targetRow;
                break;
            }
            case 3: {
                targetRow3 = targetRow;
                break;
            }
            case 4: {
                targetRow4 = targetRow;
                break;
            }
            case 5: {
                targetRow5 = targetRow;
                break;
            }
        }
    }

    /**
     * target.equals(cell) makes an entry match only identical text: target {"3", "12"} against
     * cells[1] starting "3", "12" gives 2 matches and true, while an empty cell "" fails against
     * "3". A target longer than six entries runs past the row, and an empty target returns true.
     */
    public boolean checkRow1(GuessBoard board) {
        for (int x = 0; x < targetRow1.length; x++) {

            if (targetRow1[x].equals(board.cells[1][x])) {
                matchCount++;
            }
        }

        if (matchCount == targetRow1.length) {
            matchCount = 0;
            return true;
        } else {
            matchCount = 0;
            return false;
        }
    }

    /**
     * Same comparison against cells[2]; checkRow3 to checkRow5 repeat it for rows 3 to 5.
     */
    public boolean checkRow2(GuessBoard board) {
        for (int x = 0; x < targetRow2.length; x++) {

            if (targetRow2[x].equals(board.cells[2][x])) {
                matchCount++;
            }
        }

        if (matchCount == targetRow2.length) {
            matchCount = 0;
            return true;
        } else {
            matchCount = 0;
            return false;
        }
    }

    public boolean checkRow3(GuessBoard board) {
        for (int x = 0; x < targetRow3.length; x++) {

            if (targetRow3[x].equals(board.cells[3][x])) {
                matchCount++;
            }
        }

        if (matchCount == targetRow3.length) {
            matchCount = 0;
            return true;
        } else {
            matchCount = 0;
            return false;
        }
    }

    public boolean checkRow4(GuessBoard board) {
        for (int x = 0; x < targetRow4.length; x++) {

            if (targetRow4[x].equals(board.cells[4][x])) {
                matchCount++;
            }
        }

        if (matchCount == targetRow4.length) {
            matchCount = 0;
            return true;
        } else {
            matchCount = 0;
            return false;
        }
    }

    public boolean checkRow5(GuessBoard board) {
        for (int x = 0; x < targetRow5.length; x++) {

            if (targetRow5[x].equals(board.cells[5][x])) {
                matchCount++;
            }
        }

        if (matchCount == targetRow5.length) {
            matchCount = 0;
            return true;
        } else {
            matchCount = 0;
            return false;
        }
    }
}

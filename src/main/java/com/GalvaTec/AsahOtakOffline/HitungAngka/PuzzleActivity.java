/*
 * Runs one Hitung Angka level. It builds up to five on-screen lines of symbol cells, operator
 * labels and targets from PuzzleLevels, then keeps track of the first unsolved row. GuessBoard
 * owns the cells' values, and RowChecker decides whether a line is right. Each digit key feeds the
 * current row's new-symbol cell and then finds the current row again. When no unsolved row is
 * left, the level is saved in "LVL" prefs, and the next level opens if there is one.
 */
package com.GalvaTec.AsahOtakOffline.HitungAngka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;

import unnamed.ColorHelper;
import unnamed.GuessBoard;
import unnamed.PuzzleLevels;
import unnamed.RowChecker;
import unnamed.SoundPlayer;
import unnamed.ThemeManager;

/**
 * One Hitung Angka level: each PuzzleLevels row on screen row getDepth(i), its operand cells
 * var<row>x<col> tagged with their symbol. The keyboard fills the current row's new symbol
 * everywhere it stands; when every row checks out the level is saved and the next one opens.
 */
public class PuzzleActivity extends AppCompatActivity {

    /**
     * Carries the level number; when the extra is missing, onCreate falls back to level 1.
     */
    public static final String EXTRA_LEVEL = "LEVEL";

    /**
     * row is the screen row being solved, 1 to 5; a value above puzzle.getLastRow() means every
     * row is solved.
     */
    private int level, row;
    private PuzzleLevels puzzle;
    private GuessBoard board;
    private RowChecker checker = new RowChecker();
    private SoundPlayer soundPlayer;
    /**
     * Sized 6 so screen rows 1 to 5 can index directly; slot 0 stays unused.
     */
    private LinearLayout[] lines = new LinearLayout[6];
    private TextView[] newSymbolCells = new TextView[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hitung_puzzle);
        findViewById(R.id.hitung_root).setBackgroundResource(new ThemeManager(this).getBackgroundResId());

        level = getIntent().getIntExtra(EXTRA_LEVEL, 1);
        ((TextView) findViewById(R.id.hitung_title)).setText(getString(R.string.hitung_level, level));
        puzzle = new PuzzleLevels(level);
        soundPlayer = new SoundPlayer(this, getSharedPreferences("SOUNDS", MODE_PRIVATE).getBoolean("ISMUTE", false));
        // GuessBoard is given the same first and last rows that findCurrentRow walks.
        board = new GuessBoard(this, puzzle.getFirstRow(), puzzle.getLastRow(), soundPlayer);

        LinearLayout rows = (LinearLayout) findViewById(R.id.hitung_rows);
        for (int r = 1; r <= 5; r++) {
            lines[r] = new LinearLayout(this);
            lines[r].setGravity(Gravity.CENTER);
            lines[r].setPadding(0, dp(3), 0, dp(3));
            rows.addView(lines[r]);
        }
        // Puzzle row i goes on screen line getDepth(i), so i = 0 lands on the first row and so on
        // up to the last row.
        for (int i = 0; i <= puzzle.getLastRow() - puzzle.getFirstRow(); i++) {
            addRow(i, puzzle.getDepth(i));
        }
        // GuessBoard looks up every var<row>x<col>: screen rows no puzzle row uses get hidden, untagged cells
        for (int r = 1; r <= 5; r++) {
            if (lines[r].getChildCount() == 0) {
                for (int c = 0; c <= 4; c++) {
                    cell(r, c);
                }
            }
        }
        findCurrentRow();
    }

    /** The current row is the first one not solved; a cleared symbol can take it back up. */
    private void findCurrentRow() {
        // If every row checks out, row ends at getLastRow() + 1, and the loop below clears every
        // highlight (color 0 is transparent).
        row = puzzle.getFirstRow();
        while (row <= puzzle.getLastRow() && rowSolved(row)) {
            row++;
        }
        for (int r = 1; r <= 5; r++) {
            lines[r].setBackgroundColor(r == row ? ColorHelper.getColor(this, R.color.hitung_current_row) : 0);
        }
    }

    /**
     * Fills screen line r with puzzle row i. With 3 operands, the order is cell0, operator 0,
     * cell1, operator 1, cell2, then "= target". On the last row, the final operator slot shows
     * "=" and no target follows.
     */
    private void addRow(int i, int r) {
        String[] operands = puzzle.getOperands(i);
        boolean last = r == puzzle.getLastRow();
        for (int c = 0; c <= 4; c++) {
            if (c > 0 && c < operands.length) {
                lines[r].addView(label(last && c == operands.length - 1 ? "=" : puzzle.getOperators(i)[c - 1]));
            }
            // Columns 0 to 4 always get a cell, so every var<r>x<c> id exists; columns past the
            // operands stay GONE.
            TextView cell = cell(r, c);
            if (c < operands.length) {
                String symbol = puzzle.getSymbols(i)[c];
                cell.setVisibility(View.VISIBLE);
                cell.setTag(symbol);
                cell.setBackgroundResource(getResources().getIdentifier("sym_" + symbol, "drawable", getPackageName()));
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(ColorHelper.getColor(this, R.color.hitung_symbol_text));
                cell.setTextSize(30);
                cell.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        board.onTileClick((TextView) v);
                        // Tapping a tile can clear a symbol, so the current row is worked out
                        // again afterwards.
                        findCurrentRow();
                    }
                });
                // Keyboard input for line r goes into the first cell that holds this row's new
                // symbol.
                if (newSymbolCells[r] == null && symbol.equals(puzzle.getSymbol(i))) {
                    newSymbolCells[r] = cell;
                }
            }
        }
        if (!last) {
            lines[r].addView(label("= " + puzzle.getTarget(i)));
        }
        checker.setRow(level, r, operands);
    }

    private TextView cell(int r, int c) {
        TextView cell = new TextView(this);
        cell.setId(getResources().getIdentifier("var" + r + "x" + c, "id", getPackageName()));
        cell.setVisibility(View.GONE);
        lines[r].addView(cell);
        return cell;
    }

    private TextView label(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(22);
        tv.setTextColor(ColorHelper.getColor(this, android.R.color.white));
        tv.setPadding(dp(3), 0, dp(3), 0);
        return tv;
    }

    /**
     * Truncates toward zero: at density 1.5, dp(3) = 4 px (4.5 cut down).
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** A digit key: appended to the current row's new symbol, then that row is checked. */
    public void onKeyClick(View key) {
        // Keys do nothing once all rows are solved.
        if (row > puzzle.getLastRow()) {
            return;
        }
        soundPlayer.playClick(true);
        board.appendDigit(Integer.parseInt(((TextView) key).getText().toString()), newSymbolCells[row]);
        int before = row;
        findCurrentRow();
        // An unchanged current row means the digit did not finish the row.
        if (row == before) {
            return;
        }
        soundPlayer.playCorrectLine();
        // More rows remain, so the level goes on.
        if (row <= puzzle.getLastRow()) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("LVL", MODE_PRIVATE);
        // LEVEL_COUNT keeps the highest level cleared: finishing level 5 with a stored 7 keeps 7.
        // commit() writes at once, before the menu reads it.
        prefs.edit().putBoolean("level" + level, true)
                .putInt("LEVEL_COUNT", Math.max(level, prefs.getInt("LEVEL_COUNT", 0))).commit();
        soundPlayer.playLevelUp(true);
        // Level 60 is the last one; after it the activity just closes.
        if (level < 60) {
            startActivity(new Intent(this, PuzzleActivity.class).putExtra(EXTRA_LEVEL, level + 1));
        }
        finish();
    }

    /**
     * Any row number other than 1 to 4 falls through to the row-5 check.
     */
    private boolean rowSolved(int r) {
        switch (r) {
            case 1: return checker.checkRow1(board);
            case 2: return checker.checkRow2(board);
            case 3: return checker.checkRow3(board);
            case 4: return checker.checkRow4(board);
            default: return checker.checkRow5(board);
        }
    }
}

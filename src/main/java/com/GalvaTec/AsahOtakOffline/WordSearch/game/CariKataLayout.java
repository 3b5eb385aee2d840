/*
 * Draws a square letter grid and turns finger drags into lists of cell indexes. It draws
 * found-word bars first, then the live drag bar, then the letters on top. onTouchEvent moves the
 * drag's end only to cells in a straight line from its start. On release, it reports the covered
 * cells to the listener once. Which words are highlighted is up to the caller through
 * highlightKata and clearHighlights, and that set survives state saving.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.GalvaTec.AsahOtakOffline.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Direction;
import unnamed.PrefsHelper;
import unnamed.ThemeManager;

/**
 * The word-search board: a square grid of letters, sized from the pref_key_grid_size preference.
 * A straight drag (along a row, a column or a diagonal) is handed to the listener as the cell
 * indexes it covers (row * columns + col), in drag order. Found words stay highlighted, also
 * across recreation (saved as a GameStatus).
 */
public class CariKataLayout extends View {

    /**
     * Receives a list of cell indexes; a tap without a drag gives a list with one cell.
     */
    public interface OnWordHighlightedListener {
        void onWordHighlighted(List<Integer> word);
    }

    private final int rows;
    private final int columns;
    /**
     * A 0 char marks an empty cell, which onDraw skips.
     */
    private char[][] letters;
    private final Set<Kata> highlighted = new HashSet<>();
    private OnWordHighlightedListener listener;

    /**
     * -1 means no drag is in progress; otherwise these hold cell indexes, row * columns + col.
     */
    private int dragStart = -1;
    private int dragEnd = -1;

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CariKataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The preference is a string parsed as an integer, "10" by default. A non-numeric value
        // makes parseInt throw.
        int size = Integer.parseInt(PrefsHelper.getString(context, context.getResources().getString(R.string.pref_key_grid_size), "10"));
        rows = size;
        columns = size;
        letters = new char[rows][columns];

        ThemeManager theme = new ThemeManager(context);
        letterPaint.setColor(Color.BLACK);
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(theme.getHighlightColor());
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        dragPaint.setColor(theme.getShadowColor());
        dragPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getNumColumns() {
        return columns;
    }

    public int getNumRows() {
        return rows;
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        this.listener = listener;
    }

    /**
     * The array is kept as given and must be at least rows by columns, because onDraw reads every
     * cell.
     */
    public void setLetterBoard(char[][] board) {
        letters = board;
        invalidate();
    }

    public void highlightKata(Kata kata) {
        highlighted.add(kata);
        invalidate();
    }

    public void clearHighlights() {
        highlighted.clear();
        invalidate();
    }

    /** Square: the smaller of the offered sides, or the width when the height is unbounded. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // In an unbounded parent the height follows the width, so the view stays square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        return (float) getWidth() / columns;
    }

    private float cellHeight() {
        return (float) getHeight() / rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        // Bars are 80% and letters 60% of the smaller cell side: a 600 px view with 10 columns
        // gives 60 px cells, 48 px bars and 36 px text.
        float stroke = Math.min(cw, ch) * 0.8f;
        highlightPaint.setStrokeWidth(stroke);
        dragPaint.setStrokeWidth(stroke);

        for (Kata kata : highlighted) {
            Direction dir = kata.getDirection();
            int steps = kata.getWord().length() - 1;
            // A word of length 4 starting at row 5, column 3 and running NORTH_EAST ends at row 2,
            // column 6.
            int endRow = kata.getRow() + (dir.isNorth() ? -steps : dir.isSouth() ? steps : 0);
            int endCol = kata.getColumn() + (dir.isWest() ? -steps : dir.isEast() ? steps : 0);
            drawBar(canvas, kata.getRow(), kata.getColumn(), endRow, endCol, highlightPaint);
        }
        if (dragStart >= 0) {
            // Index 23 with 10 columns is row 2, column 3.
            drawBar(canvas, dragStart / columns, dragStart % columns, dragEnd / columns, dragEnd % columns, dragPaint);
        }

        letterPaint.setTextSize(Math.min(cw, ch) * 0.6f);
        // ascent is negative, so this offset moves the baseline down to center the glyphs on the
        // cell middle.
        float baseline = -(letterPaint.ascent() + letterPaint.descent()) / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (letters[r][c] != 0) {
                    canvas.drawText(String.valueOf(letters[r][c]), (c + 0.5f) * cw, (r + 0.5f) * ch + baseline, letterPaint);
                }
            }
        }
    }

    private void drawBar(Canvas canvas, int startRow, int startCol, int endRow, int endCol, Paint paint) {
        float cw = cellWidth();
        float ch = cellHeight();
        canvas.drawLine((startCol + 0.5f) * cw, (startRow + 0.5f) * ch, (endCol + 0.5f) * cw, (endRow + 0.5f) * ch, paint);
    }

    /** The cell under a point, clamped to the grid. */
    private int cellAt(float x, float y) {
        // Points outside the view clamp to the nearest edge cell, so a drag past the border still
        // ends on the grid.
        int col = Math.max(0, Math.min(columns - 1, (int) (x / cellWidth())));
        int row = Math.max(0, Math.min(rows - 1, (int) (y / cellHeight())));
        return row * columns + col;
    }

    /**
     * The cells from start to end in that order, when they lie on one row, column or diagonal;
     * null otherwise.
     */
    static List<Integer> cellsBetween(int start, int end, int columns) {
        // With 10 columns, start 23 and end 56 give dRow 3 and dCol 3. The step is 3 * 10 + 3 = 33
        // divided into 3 moves of 11, giving 23, 34, 45, 56. Start equal to end gives just
        // [start].
        int dRow = end / columns - start / columns;
        int dCol = end % columns - start % columns;
        if (dRow != 0 && dCol != 0 && Math.abs(dRow) != Math.abs(dCol)) {
            return null;
        }
        int steps = Math.max(Math.abs(dRow), Math.abs(dCol));
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            cells.add(start + i * (Integer.signum(dRow) * columns + Integer.signum(dCol)));
        }
        return cells;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int cell = cellAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStart = cell;
                dragEnd = cell;
                break;
            case MotionEvent.ACTION_MOVE:
                // a drag off the straight lines keeps the last straight end
                if (dragStart >= 0 && cellsBetween(dragStart, cell, columns) != null) {
                    dragEnd = cell;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release point counts only if it is straight from the start; otherwise the
                // last straight end stands.
                if (dragStart >= 0 && cellsBetween(dragStart, cell, columns) != null) {
                    dragEnd = cell;
                }
                if (dragStart >= 0) {
                    // Never null here: dragEnd is set only to dragStart or to a cell that passed
                    // cellsBetween.
                    List<Integer> word = cellsBetween(dragStart, dragEnd, columns);
                    // The drag is cleared before the listener runs, so the drag bar is gone on the
                    // next draw.
                    dragStart = -1;
                    if (listener != null) {
                        listener.onWordHighlighted(word);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragStart = -1;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The set is copied, so later highlight changes do not alter the saved state.
        GameStatus status = new GameStatus(super.onSaveInstanceState());
        status.katas = new HashSet<>(highlighted);
        return status;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a GameStatus goes to View unchanged.
        if (!(state instanceof GameStatus)) {
            super.onRestoreInstanceState(state);
            return;
        }
        GameStatus status = (GameStatus) state;
        super.onRestoreInstanceState(status.getSuperState());
        // The restored words replace any already highlighted.
        highlighted.clear();
        highlighted.addAll(status.katas);
        invalidate();
    }
}

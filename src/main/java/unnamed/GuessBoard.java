/*
 * Keeps the digits typed into a grid of text views and mirrors them in cells, which RowChecker
 * reads. Views are found on each call by the resource name var<row>x<column> for rows startRow to
 * endRow and columns 0 to 4, so the context must be an Activity whose layout holds every such
 * view. appendDigit adds a digit to each view sharing the selected cell's tag. onTileClick clears
 * those views or, for an empty tile, shakes the keyboard and plays the error sound.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class GuessBoard {

    /**
     * Typed text by row and column; six by six, though only columns 0 to 4 are ever written.
     */
    public String cells[][];
    /**
     * Length of the entry most recently changed: its new length after a digit, 0 after a clear.
     */
    public int lastLength;
    int startRow, endRow;
    Context context;
    SoundPlayer soundPlayer;

    public GuessBoard(Context con, int start, int end, SoundPlayer sl) {
        context = con;
        startRow = start;
        endRow = end;
        soundPlayer = sl;

        // Every entry starts as an empty string, so appending and RowChecker's equals never meet
        // null.
        cells = new String[6][6];
        for (int x = 0; x <= 5; x++) {

            for (int y = 0; y <= 5; y++) {
                cells[x][y] = "";

            }
        }
    }

    public void appendDigit(int value, View selectedCell) {
        // getTag() is dereferenced before the null check below, so a cell without a tag throws
        // here instead of being skipped.
        String tag = selectedCell.getTag().toString();
        String curVar = "var";
        String num = Integer.toString(value);
        String viewName;

        int resourceId;
        TextView tv;

        if (tag != null) {
            for (int x = startRow; x <= endRow; x++) {
                for (int y = 0; y <= 4; y++) {
                    // An unknown name makes findViewById return null, and tv.getTag() below then
                    // throws, so every name in the range must exist.
                    viewName = curVar + x + "x" + y;
                    resourceId = (context.getResources().getIdentifier(viewName, "id", context.getPackageName()));

                    tv = (TextView) (((Activity) context).getWindow().getDecorView().findViewById(resourceId));

                    if (tv.getTag() != null) {
                        // Every view carrying the same tag gets the digit, so tagged cells act as
                        // one linked entry.
                        if (tv.getTag().toString().equals(tag)) {

                            tv.setText(cells[x][y] + (num));

                            animateCorrect(tv);

                            // Text shrinks from size 30 to 19 when the entry reaches two
                            // characters, e.g. typing 4 then 7 shows "47" at 19; longer entries
                            // keep 19.
                            if (tv.getText().length() < 2) {
                                tv.setTextSize(30);
                            } else if (tv.getText().length() == 2) {
                                tv.setTextSize(19);
                            }

                            cells[x][y] += (num);
                            lastLength = cells[x][y].length();
                        }
                    }
                }
            }
        }
    }

    public void onTileClick(TextView clickedTile) {
        String tag = clickedTile.getTag().toString();
        String curVar = "var";
        String viewName;

        TextView tv;

        int resourceId;

        // A tile with text clears every view sharing its tag and resets their size to 30; an empty
        // tile triggers the error feedback instead.
        if (!clickedTile.getText().equals("")) {

            for (int x = startRow; x <= endRow; x++) {
                for (int y = 0; y <= 4; y++) {

                    viewName = curVar + x + "x" + y;
                    resourceId = (context.getResources().getIdentifier(viewName, "id", context.getPackageName()));

                    tv = (TextView) (((Activity) context).getWindow().getDecorView().findViewById(resourceId));

                    if (tv.getTag() != null) {
                        if (tv.getTag().toString().equals(tag)) {

                            tv.setText("");
                            animateErase(tv);
                            tv.setTextSize(30);

                            cells[x][y] = "";
                            lastLength = cells[x][y].length();
                        }
                    }
                }
            }
        } else {
            YoYo.with(Techniques.Shake)
                    .duration(400)
                    .playOn(((Activity) context).getWindow().getDecorView().findViewById(R.id.keyboard));

            soundPlayer.playErrorKeyboard();
        }
    }

    public void animateCorrect(TextView tv) {
        YoYo.with(Techniques.RubberBand)
                .duration(500)
                .playOn(tv);
    }

    public void animateErase(TextView tv) {
        YoYo.with(Techniques.Swing)
                .duration(500)
                .playOn(tv);
    }
}

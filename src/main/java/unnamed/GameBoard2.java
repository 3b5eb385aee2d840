/*
 * Keeps a grid of Tile objects, moves and merges them in a chosen direction, scores the grid and
 * draws it. The constructor sizes square cells from the board width and places one tile. slide
 * shifts tiles one cell per pass, merging equal levels through mergeCard, and spawns a tile when
 * it finishes. canMove checks whether any direction has an empty neighbour or a neighbour of the
 * same level. Colours come from the shared theme on MainGame, and levels index the same resource
 * array that Tile reads.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.puzzle2048.MainGame;
import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

import java.util.Random;

public class GameBoard2 {

	public float width, height;
	Paint backgroundPaint, cellPaint;
	int cornerRadius;
	public int rows;
	public int columns;
	float cellSize;
	float gap;
	Screen screen;
	/**
	 * Indexed as tiles[x][y], with x below columns and y below rows; a null slot is an empty cell.
	 */
	Tile[][] tiles;

	public GameBoard2(int columns, int rows, Screen screen, float width,
			float height) {
		backgroundPaint = new Paint();
		cellPaint = new Paint();
		tiles = new Tile[columns][rows];
		this.width = width;
		this.height = height;
		this.rows = rows;
		this.columns = columns;
		this.screen = screen;
		
		cornerRadius = screen.scaleSize(5);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(MainGame.theme.getHighlightColor());
		backgroundPaint.setAntiAlias(true);

		cellPaint = new Paint();
		cellPaint.setColor(MainGame.theme.getShadowColor());
		cellPaint.setAntiAlias(true);

		// The gap is a tenth of one column's share of the width, and the cells fill the rest: for
		// width 400 and 4 columns, gap is 10 and cellSize is (400 - 40) / 4 = 90. Height is not
		// used, so rows get the same cellSize.
		gap = width / (columns * 10);
		cellSize = (width - gap * columns) / columns;

		spawnCard(1);
	}

	/**
	 * Draws random cells until one is empty, then places a tile whose level is uniform from 0 to
	 * spawnLimit inclusive, so spawnCard(1) gives level 0 or 1. On a full board the loop never
	 * runs and nothing is placed.
	 */
	public void spawnCard(int spawnLimit) {
		Random random = new Random();
		cycle: while (hasEmptyCell()) {
			int x = random.nextInt(columns);
			int y = random.nextInt(rows);
			if (!isEmpty(x, y))
				continue cycle;
			tiles[x][y] = new Tile(random.nextInt(spawnLimit + 1), cellSize,
					cellSize, screen);
			return;
		}
	}

	public boolean isEmpty(int x, int y) {
		return tiles[x][y] == null;
	}

	public boolean hasEmptyCell() {
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (isEmpty(x, y))
					return true;
			}
		}
		return false;
	}

	public void moveCard(int x0, int y0, int x1, int y1) {
		tiles[x1][y1] = tiles[x0][y0];
		tiles[x0][y0] = null;
	}

	/**
	 * The target tile is upgraded and flagged, so slide will not merge it again in this call; the
	 * source tile is dropped.
	 */
	public void mergeCard(int x0, int y0, int x1, int y1) {
		tiles[x1][y1].upgrade();
		tiles[x1][y1].merged = true;
		tiles[x0][y0] = null;
	}

	public boolean canMerge(int x0, int y0, int x1, int y1) {
		if (tiles[x0][y0] == null || tiles[x1][y1] == null)
			return false;
		return tiles[x0][y0].level == tiles[x1][y1].level;
	}

	/**
	 * Dir 0 moves left, 1 right, 2 up (toward y 0) and 3 down. Each pass moves tiles a single cell
	 * and repeats until a pass changes nothing; a tile merges at most once per call.
	 * Returns true as soon as a merge reaches the last level in Card_text_or_image_name, without
	 * spawning; otherwise spawns one tile and returns false, even when nothing moved.
	 */
	public boolean slide(int dir) {
		boolean didWork;
		// Clears the flags left by the previous slide, so each tile may merge once in this one.
		for (Tile[] column : tiles)
			for (Tile tile : column)
				if (tile != null) tile.merged = false;
		do {
			int changeCount = 0;

			if (dir == 0) {
				// Starts at 1 because column 0 has no left neighbour; a tile moved into x - 1 is
				// not visited again in this pass.
				for (int x = 1; x < columns; x++) {
					for (int y = 0; y < rows; y++) {
						if (isEmpty(x, y))
							continue;

						if (isEmpty(x - 1, y)) {
							moveCard(x, y, x - 1, y);
							changeCount++;
						} else if (canMerge(x, y, x - 1, y) && !tiles[x][y].merged && !tiles[x - 1][y].merged) {
							mergeCard(x, y, x - 1, y);

							String[] levels = screen.getResources()
									.getStringArray(R.array.Card_text_or_image_name);
							// The merged tile is on the last name when the array length is at most
							// level + 1: with 11 names, level 10 gives 11 <= 11.
							if (levels.length <= tiles[x - 1][y].level + 1) {
								return true;
							}
							changeCount++;
						}
					}
				}
			}

			if (dir == 1) {
				// Starts at columns - 2 so that x + 1 stays in range, and walks toward column 0.
				for (int x = columns - 2; x >= 0; x--) {
					for (int y = 0; y < rows; y++) {
						if (isEmpty(x, y))
							continue;

						if (isEmpty(x + 1, y)) {
							moveCard(x, y, x + 1, y);
							changeCount++;
						} else if (canMerge(x, y, x + 1, y) && !tiles[x][y].merged && !tiles[x + 1][y].merged) {
							mergeCard(x, y, x + 1, y);

							String[] levels = screen.getResources()
									.getStringArray(R.array.Card_text_or_image_name);
							if (levels.length <= tiles[x + 1][y].level + 1) {
								return true;
							}
							changeCount++;
						}
					}
				}
			}

			if (dir == 2) {
				for (int x = 0; x < columns; x++) {
					for (int y = 1; y < rows; y++) {
						if (isEmpty(x, y))
							continue;

						if (isEmpty(x, y - 1)) {
							moveCard(x, y, x, y - 1);
							changeCount++;
						} else if (canMerge(x, y, x, y - 1) && !tiles[x][y].merged && !tiles[x][y - 1].merged) {
							mergeCard(x, y, x, y - 1);

							String[] levels = screen.getResources()
									.getStringArray(R.array.Card_text_or_image_name);
							if (levels.length <= tiles[x][y - 1].level + 1) {
								return true;
							}
							changeCount++;
						}
					}
				}
			}
			if (dir == 3) {
				for (int x = 0; x < columns; x++) {
					for (int y = rows - 2; y >= 0; y--) {
						if (isEmpty(x, y))
							continue;

						if (isEmpty(x, y + 1)) {
							moveCard(x, y, x, y + 1);
							changeCount++;
						} else if (canMerge(x, y, x, y + 1) && !tiles[x][y].merged && !tiles[x][y + 1].merged) {
							mergeCard(x, y, x, y + 1);

							String[] levels = screen.getResources()
									.getStringArray(R.array.Card_text_or_image_name);
							if (levels.length <= tiles[x][y + 1].level + 1) {
								return true;
							}
							changeCount++;
						}
					}
				}
			}

			// Any move or merge triggers another pass, so a tile advances one cell per pass until
			// blocked.
			didWork = changeCount > 0;
		} while (didWork);

		spawnCard(1);
		return false;
	}

	/**
	 * Uses slide's neighbour rules for all four directions but ignores the merged flags and keeps
	 * scanning after a match. It returns false only when no move or merge exists anywhere.
	 */
	public boolean canMove() {
		boolean doMove = false;

		for (int x = 1; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (isEmpty(x, y))
					continue;

				if (isEmpty(x - 1, y) || canMerge(x, y, x - 1, y)) {
					doMove = true;
				}
			}
		}

		for (int x = columns - 2; x >= 0; x--) {
			for (int y = 0; y < rows; y++) {
				if (isEmpty(x, y))
					continue;

				if (isEmpty(x + 1, y) || canMerge(x, y, x + 1, y)) {
					doMove = true;
				}
			}
		}

		for (int x = 0; x < columns; x++) {
			for (int y = 1; y < rows; y++) {
				if (isEmpty(x, y))
					continue;

				if (isEmpty(x, y - 1) || canMerge(x, y, x, y - 1)) {
					doMove = true;
				}
			}
		}
		for (int x = 0; x < columns; x++) {
			for (int y = rows - 2; y >= 0; y--) {
				if (isEmpty(x, y))
					continue;

				if (isEmpty(x, y + 1) || canMerge(x, y, x, y + 1)) {
					doMove = true;
				}
			}
		}
		return doMove;
	}

	/**
	 * Each tile adds 2 to the power level + 1, so level 0 counts 2 and level 2 counts 8; the sum
	 * is truncated to int at each step.
	 */
	public int computeScore() {
		int out = 0;
		try {
			for (int x = 0; x < columns; x++) {
				for (int y = 0; y < rows; y++) {
					if (!isEmpty(x, y))
						out = (int) (out + Math.pow(2, tiles[x][y].level + 1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return out;
		}
		return out;
	}

	public void reset() {
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				tiles[x][y] = null;
			}
		}
		spawnCard(1);
	}

	public void draw(Canvas canvas, float x, float y) {
		RectF backgroundRect = new RectF(x, y, width + x, height + y);
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius,
				backgroundPaint);
		for (int cellX = 0; cellX < columns; cellX++) {
			for (int cellY = 0; cellY < rows; cellY++) {
				// Each cell sits half a gap inside its slot of width cellSize + gap: with gap 10
				// and cellSize 90, column 3 spans x + 305 to x + 395.
				float ax = (gap / 2) + x + (cellX * (cellSize + gap));
				float ay = (gap / 2) + y + (cellY * (cellSize + gap));
				RectF cellRect = new RectF(ax, ay, ax + cellSize, ay + cellSize);
				canvas.drawRoundRect(cellRect, Tile.cornerRadius,
						Tile.cornerRadius, cellPaint);
				if (tiles[cellX][cellY] != null)
					tiles[cellX][cellY].draw(canvas, ax, ay);
			}
		}
	}
}

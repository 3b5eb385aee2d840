/*
 * Holds the fixed data of one numbered puzzle. The constructor picks the puzzle's loader, and
 * callers then read the data back through indexed getters. Each loader appends one entry per row
 * to each of eight parallel lists, so index i in operandRows, operatorRows, targets, symbolRows,
 * offsets, depths, symbols and results all describe the same row. A row is an arithmetic chain:
 * its numbers pair up by position with its symbol names, its operators sit between the numbers,
 * and its target is the chain's value. The final row has no target and instead carries its answer
 * as the last operand, paired with the symbol q. All data is set during construction and nothing
 * reloads it later.
 */
package unnamed;

import java.util.ArrayList;

// List for all the level

public class PuzzleLevels {

	/**
	 * Set by the level loader and public, so a caller can overwrite it. It is 0 if no loader ran.
	 * Across the shown levels it is 3 when firstRow is 2, and 4 or 5 when firstRow is 1.
	 */
	public int gridSize;
	/**
	 * One String[] per row holding that row's numbers as text, in the same order as that row's
	 * names in symbolRows. On non-final rows the array is one longer than the row's operator
	 * array. On the final row it is two longer, because its last entry is the answer rather than a
	 * term of the chain.
	 */
	private ArrayList<String[]> operandRows = new ArrayList<>(); 
	/**
	 * Operators between consecutive operands of a row, stored as "+", "-", or the timesText and
	 * divideText strings built below. Targets match evaluation with multiplication and division
	 * done before addition and subtraction. Level 38's first row, 6 + 6 × 6, has target 42,
	 * whereas working left to right would give 72.
	 */
	private ArrayList<String[]> operatorRows = new ArrayList<>(); 	
	/**
	 * Value of each row's chain as text. The final row of every level stores an empty string here,
	 * because its answer is kept as the last operand instead.
	 */
	private ArrayList<String> targets = new ArrayList<>();
	/**
	 * Every row of every level adds 0 here, so this list only ever holds zeros.
	 */
	private ArrayList<Integer> offsets = new ArrayList<>();
	/**
	 * Numbers rows in order within a level. Each level starts at firstRow, so 2 for 3-size grids
	 * and 1 for the others, and ends at lastRow. That gives lastRow - firstRow + 1 rows per
	 * level: 4 - 2 + 1 = 3 rows in level 1, and 5 - 1 + 1 = 5 rows in level 53.
	 */
	private ArrayList<Integer> depths = new ArrayList<>();
	/**
	 * Symbol names paired by position with operandRows, one name per operand, so the two arrays of
	 * a row have equal length. A name keeps one value within a level: kf is 4 in every row of
	 * level 7. The same name can take other values in other levels, and the final row always ends
	 * with q, the answer.
	 */
	private ArrayList<String[]> symbolRows = new ArrayList<>();
	/**
	 * Depth given to the level's first row; depths starts counting from this value.
	 */
	private int firstRow;
	/**
	 * Depth given to the level's final row, the one that ends in q.
	 */
	private int lastRow;
	/**
	 * One name per row: the symbol whose value that row reveals. For example, k comes from level
	 * 1's first row, and q comes from every final row. Unlike the lists above, this one is public
	 * and is not re-created in the constructor.
	 */
	public ArrayList<String> symbols = new ArrayList<>();
	/**
	 * Value, as text, of the symbol at the same index of symbols, read from that symbol's position
	 * in its row. Level 1 row 2 pairs o with 3, and the final row's entry equals its own last
	 * operand.
	 */
	private ArrayList<String> results = new ArrayList<>();

	/**
	 * The division sign character. divideText turns it into the one-character String that
	 * operatorRows stores.
	 */
	char divideSign = '\u00F7';
	char timesSign = '\u00D7';
	/**
	 * Built once per instance from the chars above so that loaders can put ÷ and × into
	 * operatorRows. Code that compares operators must therefore expect these characters, not / or
	 * *.
	 */
	String divideText = String.valueOf(divideSign);
	String timesText = String.valueOf(timesSign);

	/**
	 * Keeps the number passed to the constructor; the switch below reads it to pick the loader.
	 */
	private int level;

	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	//--PuzzleLevels() 
	//
	// When called, the constructor takes an integer value and depending on the value
	// given, calls the correct level to be later setup.
	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	public PuzzleLevels(int level_num){
		// Replaces six of the lists with fresh empty ones before any loader runs. symbols and
		// results keep the empty lists from their declarations, so each new instance still starts
		// with all eight lists empty.
		operandRows = new ArrayList<>();
		operatorRows = new ArrayList<>(); 	
		targets = new ArrayList<>();
		offsets = new ArrayList<>();
		depths = new ArrayList<>();
		symbolRows = new ArrayList<>();
		// Any number outside 1 to 60 matches no case, so no loader runs. All lists stay empty,
		// gridSize, firstRow and lastRow stay 0, and every indexed getter then throws
		// IndexOutOfBoundsException.
		level = level_num;

		// Each case calls exactly one loader and then breaks, so one level's rows are appended
		// once and in order. Without a break, the next level's rows would be appended after them
		// and would follow on at the higher indexes.
		switch (level){
			case 1:
				loadLevel1();
				break;
			case 2:
				loadLevel2();
				break;
			case 3:
				loadLevel3();
				break;
			case 4:
				loadLevel4();
				break;
			case 5:
				loadLevel5();
				break;
			case 6:
				loadLevel6();
				break;
			case 7:
				loadLevel7();
				break;
			case 8:
				loadLevel8();
				break;
			case 9:
				loadLevel9();
				break;
			case 10:
				loadLevel10();
				break;
			case 11:
				loadLevel11();
				break;
			case 12:
				loadLevel12();
				break;
			case 13:
				loadLevel13();
				break;
			case 14:
				loadLevel14();
				break;
			case 15:
				loadLevel15();
				break;
			case 16:
				loadLevel16();
				break;
			case 17:
				loadLevel17();
				break;
			case 18:
				loadLevel18();
				break;
			case 19:
				loadLevel19();
				break;
			case 20:
				loadLevel20();
				break;
			case 21:
				loadLevel21();
				break;
			case 22:
				loadLevel22();
				break;
			case 23:
				loadLevel23();
				break;
			case 24:
				loadLevel24();
				break;
			case 25:
				loadLevel25();
				break;
			case 26:
				loadLevel26();
				break;
			case 27:
				loadLevel27();
				break;
			case 28:
				loadLevel28();
				break;
			case 29:
				loadLevel29();
				break;
			case 30:
				loadLevel30();
				break;
			case 31:
				loadLevel31();
				break;
			case 32:
				loadLevel32();
				break;
			case 33:
				loadLevel33();
				break;
			case 34:
				loadLevel34();
				break;
			case 35:
				loadLevel35();
				break;
			case 36:
				loadLevel36();
				break;
			case 37:
				loadLevel37();
				break;
			case 38:
				loadLevel38();
				break;
			case 39:
				loadLevel39();
				break;
			case 40:
				loadLevel40();
				break;
			case 41:
				loadLevel41();
				break;
			case 42:
				loadLevel42();
				break;
			case 43:
				loadLevel43();
				break;
			case 44:
				loadLevel44();
				break;
			case 45:
				loadLevel45();
				break;
			case 46:
				loadLevel46();
				break;
			case 47:
				loadLevel47();
				break;
			case 48:
				loadLevel48();
				break;
			case 49:
				loadLevel49();
				break;
			case 50:
				loadLevel50();
				break;
			case 51:
				loadLevel51();
				break;
			case 52:
				loadLevel52();
				break;
			case 53:
				loadLevel53();
				break;
			case 54:
				loadLevel54();
				break;
			case 55:
				loadLevel55();
				break;
			case 56:
				loadLevel56();
				break;
			case 57:
				loadLevel57();
				break;
			case 58:
				loadLevel58();
				break;
			case 59:
				loadLevel59();
				break;
			case 60:
				loadLevel60();
				break;



		}

	}	

	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	//--get______() 
	//
	// returns a variable of a certain type to the caller
	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------	
	public String[] getOperands(int row) 
	{
		// row is a 0-based index running from 0 to one less than the level's row count; any other
		// value throws IndexOutOfBoundsException from the ArrayList. The stored array itself is
		// returned, so writing into it changes what later calls see.
		return operandRows.get(row); 
	}

	public String[] getOperators(int row) 
	{
		// Element k of the returned array sits between operands k and k+1. In level 7's second
		// row, element 1 is × between the two 3s.
		return operatorRows.get(row); 
	}	
	
	public String getTarget(int i) 
	{
		// For the last row index this returns the empty string rather than a number. The final
		// answer is getResult at that index, or the last element of getOperands.
		return targets.get(i); 
	}
	
	public int getOffset(int i) 
	{
		// Unboxes the stored Integer. Every loader stores 0, so any valid i returns 0.
		return offsets.get(i).intValue(); 
	}
	
	/**
	 * i is 0-based, so getDepth(0) is firstRow; in level 1, getDepth(2) returns 4.
	 */
	public int getDepth(int i) 
	{
		// Goes from firstRow on the first row up to lastRow on the last.
		return depths.get(i).intValue(); 
	}
	
	public String[] getSymbols(int i) 
	{
		// Same length as getOperands(i), so getSymbols(i)[k] names the number getOperands(i)[k].
		return symbolRows.get(i);
	}
	
	/**
	 * For a 3-size grid these return 2 and 4; for the larger grids they return 1 and the grid
	 * size.
	 */
	public int getFirstRow() { return firstRow; }
	public int getLastRow() { return lastRow; }
	/**
	 * getSymbol(i) and getResult(i) together give the value that row i reveals. In level 2,
	 * getSymbol(1) is r and getResult(1) is 10.
	 */
	public String getSymbol(int i) { return symbols.get(i);}
	public String getResult(int i) { return results.get(i); }
	public int getGridSize() { return gridSize; }	

	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	//--loadLevel_ () 
	//
	// Each level sets the grid size, input count and step limit, then adds its rows
	// in order.
	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------

	private void loadLevel1(){
		// Three rows at depths 2, 3 and 4. Rows one and two reveal k = 2 from 2 + 2 = 4 and o = 3
		// from 3 + 3 = 6. The final row, 2 + 3, ends with 5, the value of q.
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"2", "2"});
		targets.add("4");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"k", "k"});
			// The first row gets offset 0 and depth equal to firstRow; each later row raises the
			// depth by one.
			offsets.add(0);
			depths.add(2);
			symbols.add("k");
			results.add("2");
			
		operandRows.add(new String[]{"3", "3"});
		targets.add("6");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"o", "o"});
			offsets.add(0);
			depths.add(3);
			symbols.add("o");
			results.add("3");

		// The final row reuses the earlier symbols: k and o stand at positions 0 and 1 with their
		// values 2 and 3, and q takes position 2 with the answer.
		operandRows.add(new String[]{"2", "3", "5"});
		targets.add("");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"k", "o", "q"});
			offsets.add(0);
			depths.add(4);
			// results is added before symbols here, unlike the rows above. Because they are
			// separate lists, each still gets exactly one entry for this row at the same index.
			results.add("5");
			symbols.add("q");
	}

	/**
	 * Reveals oz = 5 from 5 + 5 = 10, then r = 10 from 5 + 5 + 10 = 20, a row that uses oz twice
	 * alongside the new symbol.
	 */
	private void loadLevel2(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;
		
		operandRows.add(new String[]{"5", "5"});
		targets.add("10");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"oz", "oz"});
			offsets.add(0);
			depths.add(2);
			symbols.add("oz");
			results.add("5");

		operandRows.add(new String[]{"5", "5", "10"});
		targets.add("20");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"oz", "oz", "r"});
			offsets.add(0);
			depths.add(3);
			symbols.add("r");
			results.add("10");

		// Final row oz + r, 5 + 10, gives q = 15.
		operandRows.add(new String[]{"5", "10", "15"});
		targets.add("");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"oz", "r", "q"});
			offsets.add(0);
			depths.add(4);
			results.add("15");
			symbols.add("q");
	}

	/**
	 * First level whose chains subtract. It reveals ok = 1 and s = 2, then s - ok, 2 - 1, gives q
	 * = 1.
	 */
	private void loadLevel3(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"1", "1"});
		targets.add("2");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"ok", "ok"});
		offsets.add(0);
		depths.add(2);
		symbols.add("ok");
		results.add("1");

		operandRows.add(new String[]{"2", "2"});
		targets.add("4");
		operatorRows.add(new String[]{"+"});
		// The trailing comma inside the array initializer is legal Java and adds no element, so
		// this array still has length 2 to match the two operands.
		symbolRows.add(new String[]{"s", "s",});
		offsets.add(0);
		depths.add(3);
		symbols.add("s");
		results.add("2");

		operandRows.add(new String[]{"2", "1", "1"});
		targets.add("");
		operatorRows.add(new String[]{"-"});
		symbolRows.add(new String[]{"s", "ok", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("1");
		symbols.add("q");
	}

	/**
	 * First use of timesText. The second row, 2 × 2 + 3 = 7, reveals rf = 3 given o = 2, and the
	 * final row o + rf + rf, 2 + 3 + 3, gives q = 8.
	 */
	private void loadLevel4(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"2", "2", "2"});
		targets.add("6");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"o", "o", "o"});
		offsets.add(0);
		depths.add(2);
		symbols.add("o");
		results.add("2");

		operandRows.add(new String[]{"2", "2", "3"});
		targets.add("7");
		operatorRows.add(new String[]{timesText, "+"});
		symbolRows.add(new String[]{"o", "o", "rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rf");
		results.add("3");

		operandRows.add(new String[]{"2", "3", "3", "8"});
		targets.add("");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"o", "rf", "rf", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("8");
		symbols.add("q");
	}

	/**
	 * Opens with a product, 3 × 3 = 9 for oz. Then 3 + 2 = 5 reveals ok = 2, and the final row 3 +
	 * 2 + 2 gives q = 7.
	 */
	private void loadLevel5(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"3", "3"});
		targets.add("9");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"oz", "oz"});
			offsets.add(0);
			depths.add(2);
			symbols.add("oz");
			results.add("3");

		operandRows.add(new String[]{"3", "2"});
		targets.add("5");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"oz", "ok"});
			offsets.add(0);
			depths.add(3);
			symbols.add("ok");
			results.add("2");

		operandRows.add(new String[]{"3", "2", "2", "7"});
		targets.add("");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"oz", "ok", "ok", "q"});
			offsets.add(0);
			depths.add(4);
			results.add("7");
			symbols.add("q");
	}

	/**
	 * k = 1 comes from 1 + 1 + 1 = 3 and r = 3 from 1 + 3 + 3 = 7. The final row switches to
	 * products: 1 × 3 × 3 = 9 for q.
	 */
	private void loadLevel6(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"1", "1", "1"});
	 	targets.add("3");
	 	operatorRows.add(new String[]{"+", "+"});
	 	symbolRows.add(new String[]{"k", "k", "k"});
	 	offsets.add(0);
	 	depths.add(2);
	 	symbols.add("k");
	 	results.add("1");

	 	operandRows.add(new String[]{"1", "3", "3"});
	 	targets.add("7");
	 	operatorRows.add(new String[]{"+", "+"});
	 	symbolRows.add(new String[]{"k", "r", "r"});
	 	offsets.add(0);
	 	depths.add(3);
	 	symbols.add("r");
	 	results.add("3");

	 	operandRows.add(new String[]{"1", "3", "3", "9"});
	 	targets.add("");
	 	operatorRows.add(new String[]{timesText, timesText});
	 	symbolRows.add(new String[]{"k", "r", "r", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("9");
	 	symbols.add("q");

	}

	/**
	 * The second row, 4 + 3 × 3 = 13, only holds with the product taken first (left to right gives
	 * 21); it reveals rg = 3. The final row kf × rg - kf is 4 × 3 - 4 = 8.
	 */
	private void loadLevel7(){ 
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"4", "4"});
		targets.add("8");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"kf", "kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("4");

		operandRows.add(new String[]{"4", "3", "3"});
	 	targets.add("13");
	 	operatorRows.add(new String[]{"+", timesText});
	 	symbolRows.add(new String[]{"kf", "rg", "rg"});
	 	offsets.add(0);
	 	depths.add(3);
	 	symbols.add("rg");
	 	results.add("3");

	 	operandRows.add(new String[]{"4", "3", "4", "8"});
	 	targets.add("");
	 	operatorRows.add(new String[]{timesText, "-"});
	 	symbolRows.add(new String[]{"kf", "rg", "kf", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("8");
	 	symbols.add("q");
	}

	/**
	 * r = 6 comes from 6 + 6 + 6 = 18 and rf = 2 from 6 + 6 + 2 + 2 = 16. Then r × rf + r is 6 × 2
	 * + 6 = 18 for q.
	 */
	private void loadLevel8(){ 
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"6", "6", "6"});
		targets.add("18");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"r", "r", "r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("6");

		operandRows.add(new String[]{"6", "6", "2", "2"});
	 	targets.add("16");
	 	operatorRows.add(new String[]{"+", "+", "+"});
	 	symbolRows.add(new String[]{"r", "r", "rf", "rf"});
	 	offsets.add(0);
	 	depths.add(3);
	 	symbols.add("rf");
	 	results.add("2");

	 	operandRows.add(new String[]{"6", "2", "6", "18"});
	 	targets.add("");
	 	operatorRows.add(new String[]{timesText, "+"});
	 	symbolRows.add(new String[]{"r", "rf", "r", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("18");
	 	symbols.add("q");
	}

	/**
	 * kb = 7 comes from 7 + 7 = 14. Then 7 + 7 + 3 × 3 = 23 reveals s = 3, which holds only with
	 * the product first. The final row is 3 + 7 + 3 = 13.
	 */
	private void loadLevel9(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"7", "7"});
		targets.add("14");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"kb", "kb"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kb");
		results.add("7");

		operandRows.add(new String[]{"7", "7", "3", "3"});
		targets.add("23");
		operatorRows.add(new String[]{"+", "+", timesText});
		symbolRows.add(new String[]{"kb", "kb", "s", "s"});
		offsets.add(0);
		depths.add(3);
		symbols.add("s");
		results.add("3");

		operandRows.add(new String[]{"3", "7", "3", "13"});
	 	targets.add("");
	 	operatorRows.add(new String[]{"+", "+"});
	 	symbolRows.add(new String[]{"s", "kb", "s", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("13");
	 	symbols.add("q");
	}

	/**
	 * ok = 9 comes from 9 + 9 = 18 and o = 3 from 9 + 9 + 3 = 21. The final row is 9 × 3 = 27.
	 */
	private void loadLevel10(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;
		operandRows.add(new String[]{"9", "9",});
		targets.add("18");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"ok", "ok"});
		offsets.add(0);
		depths.add(2);
		symbols.add("ok");
		results.add("9");

		operandRows.add(new String[]{"9", "9", "3"});
		targets.add("21");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"ok", "ok", "o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("3");

		operandRows.add(new String[]{"9", "3", "27"});
	 	targets.add("");
	 	operatorRows.add(new String[]{timesText});
	 	symbolRows.add(new String[]{"ok", "o", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("27");
	 	symbols.add("q");
	}

	/**
	 * First 4-size grid, so firstRow 1 gives four rows at depths 1 to 4. rf = 8, ok = 1 from 8 + 1
	 * + 1 + 1 = 11, and s = 4 from 8 + 4 + 4 = 16. The final row adds one of each symbol: 4 + 8 +
	 * 4 + 1 = 17.
	 */
	private void loadLevel11(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"8", "8", "8"});
		targets.add("24");
		operatorRows.add(new String[]{"+", "+"});
		symbolRows.add(new String[]{"rf", "rf", "rf"});
		offsets.add(0);
		// Depth starts at 1 here, not 2, because firstRow is 1 for this grid size.
		depths.add(1);
		symbols.add("rf");
		results.add("8");

		operandRows.add(new String[]{"8", "1", "1", "1"});
	 	targets.add("11");
	 	operatorRows.add(new String[]{"+", "+", "+"});
	 	symbolRows.add(new String[]{"rf", "ok", "ok", "ok"});
	 	offsets.add(0);
	 	depths.add(2);
	 	symbols.add("ok");
	 	results.add("1");

	 	operandRows.add(new String[]{"8", "4", "4"});
	 	targets.add("16");
	 	operatorRows.add(new String[]{"+", "+"});
	 	symbolRows.add(new String[]{"rf", "s", "s"});
	 	offsets.add(0);
	 	depths.add(3);
	 	symbols.add("s");
	 	results.add("4");

	 	operandRows.add(new String[]{"4", "8", "4", "1", "17"});
		targets.add("");
		operatorRows.add(new String[]{"+", "+", "+"});
		symbolRows.add(new String[]{"s", "rf", "s", "ok", "q"});
	 	offsets.add(0);
	 	depths.add(4);
	 	results.add("17");
	 	symbols.add("q");
	}

	/**
	 * Both non-final rows are products: 2 × 2 × 2 = 8 for k and 2 × 3 × 3 = 18 for s. The final
	 * row adds them, 2 + 3 = 5.
	 */
	private void loadLevel12(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;
		operandRows.add(new String[]{"2","2","2"});
		targets.add("8");
		operatorRows.add(new String[]{timesText, timesText});
		symbolRows.add(new String[]{"k","k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("2");

		operandRows.add(new String[]{"2","3","3"});
		targets.add("18");
		operatorRows.add(new String[]{timesText, timesText});
		symbolRows.add(new String[]{"k","s","s"});
		offsets.add(0);
		depths.add(3);
		symbols.add("s");
		results.add("3");

		operandRows.add(new String[]{"2","3","5"});
		targets.add("");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"k","s","q"});
		offsets.add(0);
		depths.add(4);
		results.add("5");
		symbols.add("q");
	}

	/**
	 * Each non-final row is three additions followed by one subtraction. 5 + 5 + 5 - 5 = 10 gives
	 * oz = 5, 5 + 5 + 5 - 3 = 12 gives kf = 3, and 3 + 3 + 3 - 4 = 5 gives o = 4. The final row is
	 * 5 - 3 + 4 = 6.
	 */
	private void loadLevel13(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5","5"});
		targets.add("10");
		operatorRows.add(new String[]{"+","+","-"});
		symbolRows.add(new String[]{"oz","oz","oz","oz"});
		offsets.add(0);
		depths.add(1);
		symbols.add("oz");
		results.add("5");


		operandRows.add(new String[]{"5","5","5","3"});
		targets.add("12");
		operatorRows.add(new String[]{"+","+","-"});
		symbolRows.add(new String[]{"oz","oz","oz","kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("3");

		operandRows.add(new String[]{"3","3","3","4"});
		targets.add("5");
		operatorRows.add(new String[]{"+","+","-"});
		symbolRows.add(new String[]{"kf","kf","kf","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("4");

		operandRows.add(new String[]{"5","3","4","6"});
		targets.add("");
		operatorRows.add(new String[]{"-","+"});
		symbolRows.add(new String[]{"oz","kf","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("6");
		symbols.add("q");
	}


	/**
	 * The second row, 2 × 2 × 2 + 4 = 12, reuses r = 4 from the first row to reveal k = 2. The
	 * third row, 4 + 3 × 3 = 13, gives s = 3, and the final row is 4 + 2 + 3 = 9.
	 */
	private void loadLevel14(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"4","4","4"});
		targets.add("12");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"r","r","r"});
		offsets.add(0);
		depths.add(1);
		symbols.add("r");
		results.add("4");

		operandRows.add(new String[]{"2","2","2","4"});
		targets.add("12");
		operatorRows.add(new String[]{timesText,timesText,"+"});
		symbolRows.add(new String[]{"k","k","k","r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("2");

		operandRows.add(new String[]{"4","3","3"});
		targets.add("13");
		operatorRows.add(new String[]{"+",timesText});
		symbolRows.add(new String[]{"r","s","s"});
		offsets.add(0);
		depths.add(3);
		symbols.add("s");
		results.add("3");

		operandRows.add(new String[]{"4","2","3","9"});
		targets.add("");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"r","k","s","q"});
		offsets.add(0);
		depths.add(4);
		results.add("9");
		symbols.add("q");

	}


	/**
	 * kb = 7 comes from 21. Then 7 + 4 + 4 + 4 = 19 gives rg = 4, and the final row kb × rg is 28.
	 */
	private void loadLevel15(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"7","7","7"});
		targets.add("21");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"kb","kb","kb"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kb");
		results.add("7");

		operandRows.add(new String[]{"7","4","4","4"});
		targets.add("19");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"kb","rg","rg","rg"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("4");

		operandRows.add(new String[]{"7","4","28"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"kb","rg","q"});
		offsets.add(0);
		depths.add(4);
		results.add("28");
		symbols.add("q");
	}


	/**
	 * Each row starts with a subtraction that cancels its first two operands: 3 - 3 + 3 + 3 = 6
	 * gives k = 3 and 2 - 2 + 2 + 2 = 4 gives kf = 2. The final row, 3 - 2 + 3 + 2 = 6, has four
	 * operands before the answer.
	 */
	private void loadLevel16(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"3","3","3","3"});
		targets.add("6");
		operatorRows.add(new String[]{"-","+","+"});
		symbolRows.add(new String[]{"k","k","k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("3");

		operandRows.add(new String[]{"2","2","2","2"});
		targets.add("4");
		operatorRows.add(new String[]{"-","+","+"});
		symbolRows.add(new String[]{"kf","kf","kf","kf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kf");
		results.add("2");

		operandRows.add(new String[]{"3","2","3","2","6"});
		targets.add("");
		operatorRows.add(new String[]{"-","+","+"});
		symbolRows.add(new String[]{"k","kf","k","kf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("6");
		symbols.add("q");

	}


	/**
	 * Only products until the last row: k = 3 from 27, s = 2 from 2 × 2 × 2 × 3 = 24, and o = 4
	 * from 3 × 2 × 4 × 4 = 96. The final row, 4 + 3 × 2 = 10, needs the product first (left to
	 * right gives 14).
	 */
	private void loadLevel17(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"3","3","3"});
		targets.add("27");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"k","k","k"});
		offsets.add(0);
		depths.add(1);
		symbols.add("k");
		results.add("3");

		operandRows.add(new String[]{"2","2","2","3"});
		targets.add("24");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"s","s","s","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("2");

		operandRows.add(new String[]{"3","2","4","4"});
		targets.add("96");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"k","s","o","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("4");

		operandRows.add(new String[]{"4","3","2","10"});
		targets.add("");
		operatorRows.add(new String[]{"+",timesText});
		symbolRows.add(new String[]{"o","k","s","q"});
		offsets.add(0);
		depths.add(4);
		results.add("10");
		symbols.add("q");


	}


	/**
	 * First use of divideText. o = 5 comes from 5 × 5 - 5 = 20, and 5 ÷ 5 + 15 = 16 reveals k =
	 * 15. The final row, 5 × 4 ÷ 4 + 15, works 20 ÷ 4 = 5 and then 5 + 15 = 20.
	 */
	private void loadLevel18(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5"});
		targets.add("20");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"o","o","o"});
		offsets.add(0);
		depths.add(1);
		symbols.add("o");
		results.add("5");

		operandRows.add(new String[]{"5","5","15"});
		targets.add("16");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"o","o","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("15");

		operandRows.add(new String[]{"5","4","4"});
		targets.add("24");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"o","s","s"});
		offsets.add(0);
		depths.add(3);
		symbols.add("s");
		results.add("4");

		operandRows.add(new String[]{"5","4","4","15","20"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText,"+"});
		symbolRows.add(new String[]{"o", "s", "s", "k", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("20");
		symbols.add("q");


	}


	/**
	 * rf = 4 comes from 4 × 4 + 4 = 20. oz = 20 comes from 20 + 20 + 4 = 44, where the row starts
	 * with the new symbol. The final row is 20 × 4 = 80.
	 */
	private void loadLevel19(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"4","4","4"});
		targets.add("20");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"rf","rf","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("4");

		operandRows.add(new String[]{"20","20","4"});
		targets.add("44");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"oz","oz","rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("20");

		operandRows.add(new String[]{"20","4","80"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"oz","rf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("80");
		symbols.add("q");
	}


	/**
	 * Each row joins two products with +: 2 × 2 + 2 × 2 = 8 for ok = 2, 2 × 2 + 3 × 3 = 13 for r =
	 * 3, and finally 3 × 2 + 3 × 2 = 12.
	 */
	private void loadLevel20(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"2","2","2","2"});
		targets.add("8");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"ok","ok","ok","ok"});
		offsets.add(0);
		depths.add(2);
		symbols.add("ok");
		results.add("2");

		operandRows.add(new String[]{"2","2","3","3"});
		targets.add("13");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"ok","ok","r","r"});
		offsets.add(0);
		depths.add(3);
		symbols.add("r");
		results.add("3");

		operandRows.add(new String[]{"3","2","3","2","12"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"r","ok","r","ok","q"});
		offsets.add(0);
		depths.add(4);
		results.add("12");
		symbols.add("q");

	}


	/**
	 * kf = 9 comes from 9 × 9 = 81, and 9 × 9 ÷ 3 = 27 reveals o = 3. The final row is 9 × 3 × 3 +
	 * 3 = 84.
	 */
	private void loadLevel21(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"9","9"});
		targets.add("81");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"kf","kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("9");

		operandRows.add(new String[]{"9","9","3"});
		targets.add("27");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"kf","kf","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("3");

		operandRows.add(new String[]{"9","3","3","3","84"});
		targets.add("");
		operatorRows.add(new String[]{timesText,timesText,"+"});
		symbolRows.add(new String[]{"kf","o","o","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("84");
		symbols.add("q");


	}


	/**
	 * Division comes first in the first two rows: 5 ÷ 5 + 5 = 6 for oz = 5 and 10 ÷ 5 + 5 = 7 for
	 * rf = 10. The final row is 10 × 5 + 10 = 60.
	 */
	private void loadLevel22(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5"});
		targets.add("6");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"oz","oz","oz"});
		offsets.add(0);
		depths.add(2);
		symbols.add("oz");
		results.add("5");

		operandRows.add(new String[]{"10","5","5"});
		targets.add("7");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"rf","oz","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rf");
		results.add("10");

		operandRows.add(new String[]{"10","5","10","60"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"rf","oz","rf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("60");
		symbols.add("q");


	}


	/**
	 * rg = 2, s = 4 from 2 × 2 × 4 × 4 = 64, and oz = 7 from 2 × 7 + 7 = 21. The final row, 7 × 2
	 * ÷ 2 × 4, works left to right across × and ÷: 14, 7, 28.
	 */
	private void loadLevel23(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"2","2","2"});
		targets.add("8");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"rg","rg","rg"});
		offsets.add(0);
		depths.add(1);
		symbols.add("rg");
		results.add("2");

		operandRows.add(new String[]{"2","2","4","4"});
		targets.add("64");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"rg","rg","s","s"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("4");

		operandRows.add(new String[]{"2","7","7"});
		targets.add("21");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"rg","oz","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("7");

		operandRows.add(new String[]{"7","2","2","4","28"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText,timesText});
		symbolRows.add(new String[]{"oz","rg","rg","s","q"});
		offsets.add(0);
		depths.add(4);
		results.add("28");
		symbols.add("q");


	}


	/**
	 * o = 5, oz = 7 from 5 + 7 + 7 = 19, and ok = 10 from 7 × 5 + 10 = 45. The final row is 10 ÷ 5
	 * + 7 = 9.
	 */
	private void loadLevel24(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5","5"});
		targets.add("20");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"o","o","o","o"});
		offsets.add(0);
		depths.add(1);
		symbols.add("o");
		results.add("5");

		operandRows.add(new String[]{"5","7","7"});
		targets.add("19");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"o","oz","oz"});
		offsets.add(0);
		depths.add(2);
		symbols.add("oz");
		results.add("7");

		operandRows.add(new String[]{"7","5","10"});
		targets.add("45");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"oz","o","ok"});
		offsets.add(0);
		depths.add(3);
		symbols.add("ok");
		results.add("10");

		operandRows.add(new String[]{"10","5","7","9"});
		targets.add("");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"ok","o","oz","q"});
		offsets.add(0);
		depths.add(4);
		results.add("9");
		symbols.add("q");


	}


	/**
	 * The first row, 3 × 3 ÷ 3 = 3, has a target equal to rf itself. r = 15 comes from 3 + 15 + 15
	 * = 33, and the final row is 15 ÷ 3 = 5.
	 */
	private void loadLevel25(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"3","3","3"});
		targets.add("3");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"rf","rf","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("3");

		operandRows.add(new String[]{"3","15","15"});
		targets.add("33");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"rf","r","r"});
		offsets.add(0);
		depths.add(3);
		symbols.add("r");
		results.add("15");

		operandRows.add(new String[]{"15","3","5"});
		targets.add("");
		operatorRows.add(new String[]{divideText});
		symbolRows.add(new String[]{"r","rf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("5");
		symbols.add("q");


	}


	/**
	 * k = 10 comes from 30, and rg = 7 from 7 × 10 + 10 = 80. The final row, 10 × 7 ÷ 10 = 7,
	 * makes q equal to rg.
	 */
	private void loadLevel26(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"10","10","10"});
		targets.add("30");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"k","k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("10");

		operandRows.add(new String[]{"7","10","10"});
		targets.add("80");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"rg","k","k"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("7");

		operandRows.add(new String[]{"10","7","10","7"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"k","rg","k","q"});
		offsets.add(0);
		depths.add(4);
		results.add("7");
		symbols.add("q");

	}


	/**
	 * Every row has the form a × b - c: 7 × 7 - 7 = 42, 8 × 8 - 8 = 56, 9 × 9 - 9 = 72, and
	 * finally 7 × 8 - 9 = 47.
	 */
	private void loadLevel27(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"7","7","7"});
		targets.add("42");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"kf","kf","kf"});
		offsets.add(0);
		depths.add(1);
		symbols.add("kf");
		results.add("7");

		operandRows.add(new String[]{"8","8","8"});
		targets.add("56");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"rf","rf","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("8");

		operandRows.add(new String[]{"9","9","9"});
		targets.add("72");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"o","o","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("9");

		operandRows.add(new String[]{"7","8","9","47"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"kf","rf","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("47");
		symbols.add("q");


	}


	/**
	 * rg = 5 comes from 5 × 5 ÷ 5 = 5, and r = 2 from 2 × 5 ÷ 5 = 2, where each target equals the
	 * value revealed. k = 3 comes from 3 × 3 + 5 × 2 = 19, and the final row is 3 × 2 + 5 × 5 =
	 * 31.
	 */
	private void loadLevel28(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5"});
		targets.add("5");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"rg","rg","rg"});
		offsets.add(0);
		depths.add(1);
		symbols.add("rg");
		results.add("5");

		operandRows.add(new String[]{"2","5","5"});
		targets.add("2");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"r","rg","rg"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("2");

		operandRows.add(new String[]{"3","3","5","2"});
		targets.add("19");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"k","k","rg","r"});
		offsets.add(0);
		depths.add(3);
		// results comes before symbols in this row; k is still paired with 3, since each list gets
		// one entry at the same index.
		results.add("3");
		symbols.add("k");

		operandRows.add(new String[]{"3","2","5","5","31"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"k", "r", "rg", "rg", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("31");
		symbols.add("q");



	}


	/**
	 * oz = 4 comes from 4 × 4 + 4 + 4 = 24, and kb = 10 from 4 × 10 + 10 = 50. The final row is 10
	 * × 4 + 4 × 4 = 56.
	 */
	private void loadLevel29(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"4","4","4","4"});
		targets.add("24");
		operatorRows.add(new String[]{timesText,"+","+"});
		symbolRows.add(new String[]{"oz","oz","oz","oz"});
		offsets.add(0);
		depths.add(2);
		symbols.add("oz");
		results.add("4");

		operandRows.add(new String[]{"4","10","10"});
		targets.add("50");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"oz","kb","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kb");
		results.add("10");

		operandRows.add(new String[]{"10","4","4","4","56"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"kb", "oz", "oz", "oz", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("56");
		symbols.add("q");




	}


	/**
	 * r = 4 comes from 4 × 4 + 4 × 4 = 32, and rf = 2 from 4 × 4 ÷ 2 × 2 = 16. The final row is 8
	 * - 2 + 4 = 10.
	 */
	private void loadLevel30(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"4","4","4","4"});
		targets.add("32");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"r","r","r","r"});
		offsets.add(0);
		depths.add(1);
		symbols.add("r");
		results.add("4");

		operandRows.add(new String[]{"4","4","2","2"});
		targets.add("16");
		operatorRows.add(new String[]{timesText,divideText,timesText});
		symbolRows.add(new String[]{"r","r","rf","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("2");

		operandRows.add(new String[]{"4","4","2","8"});
		// This target is the text "0", not empty: 4 × 4 ÷ 2 - 8 works 16 ÷ 2 = 8, then 8 - 8 = 0,
		// revealing oz = 8.
		targets.add("0");
		operatorRows.add(new String[]{timesText,divideText,"-"});
		symbolRows.add(new String[]{"r","r","rf","oz"});
		offsets.add(0);
		depths.add(3);
		results.add("8");
		symbols.add("oz");

		operandRows.add(new String[]{"8","2","4","10"});
		targets.add("");
		operatorRows.add(new String[]{"-","+"});
		symbolRows.add(new String[]{"oz", "rf", "r", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("10");
		symbols.add("q");



	}


	/**
	 * kf = 11 comes from 22 and rf = 12 from 36. The final row, 11 + 11 × 12 = 143, only holds
	 * with the product first (left to right gives 264).
	 */
	private void loadLevel31(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"11","11"});
		targets.add("22");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"kf","kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("11");

		operandRows.add(new String[]{"12","12","12"});
		targets.add("36");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"rf","rf", "rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rf");
		results.add("12");

		operandRows.add(new String[]{"11","11", "12", "143"});
		targets.add("");
		operatorRows.add(new String[]{"+", timesText});
		symbolRows.add(new String[]{"kf", "kf", "rf", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("143");
		symbols.add("q");



	}


	/**
	 * s = 3 comes from 3 × 3 + 3 + 3 = 15, and rg = 15 from 15 + 3 + 3 + 3 = 24. The final row is
	 * 15 + 3 + 15 = 33.
	 */
	private void loadLevel32(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"3","3","3","3"});
		targets.add("15");
		operatorRows.add(new String[]{timesText,"+","+"});
		symbolRows.add(new String[]{"s","s","s","s"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("3");

		operandRows.add(new String[]{"15","3","3","3"});
		targets.add("24");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"rg","s","s","s"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("15");

		operandRows.add(new String[]{"15","3","15","33"});
		targets.add("");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"rg", "s", "rg", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("33");
		symbols.add("q");



	}


	/**
	 * Each of the first three rows sums four copies of one number: 4 × 20 = 80, 4 × 30 = 120, 4 ×
	 * 50 = 200. The final row adds one of each, 20 + 30 + 50 = 100.
	 */
	private void loadLevel33(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"20","20","20","20"});
		targets.add("80");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"o","o","o","o"});
		offsets.add(0);
		depths.add(1);
		symbols.add("o");
		results.add("20");

		operandRows.add(new String[]{"30","30","30","30"});
		targets.add("120");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"s","s","s","s"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("30");

		operandRows.add(new String[]{"50","50","50","50"});
		targets.add("200");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"kb","kb","kb","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kb");
		results.add("50");

		operandRows.add(new String[]{"20","30","50","100"});
		targets.add("");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"o","s","kb","q"});
		offsets.add(0);
		depths.add(4);
		results.add("100");
		symbols.add("q");



	}


	/**
	 * r = 7 comes from 49, k = 5 from 7 × 7 + 5 + 5 = 59, and oz = 85 from 5 + 5 + 5 + 85 = 100.
	 * The final row is 85 ÷ 5 + 7 = 24.
	 */
	private void loadLevel34(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"7","7"});
		targets.add("49");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"r","r"});
		offsets.add(0);
		depths.add(1);
		results.add("7");
		symbols.add("r");

		operandRows.add(new String[]{"7","7","5","5"});
		targets.add("59");
		operatorRows.add(new String[]{timesText,"+","+"});
		symbolRows.add(new String[]{"r","r","k","k"});
		offsets.add(0);
		depths.add(2);
		results.add("5");
		symbols.add("k");

		operandRows.add(new String[]{"5","5","5","85"});
		targets.add("100");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"k","k","k","oz"});
		offsets.add(0);
		depths.add(3);
		results.add("85");
		symbols.add("oz");

		operandRows.add(new String[]{"85","5","7","24"});
		targets.add("");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"oz", "k", "r", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("24");
		symbols.add("q");



	}


	/**
	 * kf = 10 comes from 10 ÷ 10 + 10 = 11, and oz = 2 from 10 + 10 ÷ 2 = 15. The final row chains
	 * two divisions left to right: 10 × 10 = 100, then ÷ 10 = 10, then ÷ 2 = 5.
	 */
	private void loadLevel35(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"10","10","10"});
		targets.add("11");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"kf","kf","kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("10");

		operandRows.add(new String[]{"10","10","2"});
		targets.add("15");
		operatorRows.add(new String[]{"+",divideText});
		symbolRows.add(new String[]{"kf","kf","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("2");

		operandRows.add(new String[]{"10","10","10","2","5"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText,divideText});
		symbolRows.add(new String[]{"kf","kf","kf","oz","q"});
		offsets.add(0);
		depths.add(4);
		results.add("5");
		symbols.add("q");



	}


	/**
	 * The first two rows are cubes: 4 × 4 × 4 = 64 for rf and 5 × 5 × 5 = 125 for rg. The final
	 * row is 5 ÷ 5 + 4 = 5.
	 */
	private void loadLevel36(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"4","4","4"});
		targets.add("64");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"rf","rf","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("4");

		operandRows.add(new String[]{"5","5","5"});
		targets.add("125");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"rg","rg","rg"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("5");

		operandRows.add(new String[]{"5","5","4","5"});
		targets.add("");
		operatorRows.add(new String[]{divideText,"+"});
		symbolRows.add(new String[]{"rg","rg","rf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("5");
		symbols.add("q");



	}


	/**
	 * s = 9, kf = 10 from 9 × 9 + 10 + 9 = 100, and rg = 11 from 121. The final row is 10 × 9 + 11
	 * = 101.
	 */
	private void loadLevel37(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"9","9"});
		targets.add("81");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"s","s"});
		offsets.add(0);
		depths.add(1);
		results.add("9");
		symbols.add("s");

		operandRows.add(new String[]{"9","9","10","9"});
		targets.add("100");
		operatorRows.add(new String[]{timesText,"+","+"});
		symbolRows.add(new String[]{"s","s","kf","s"});
		offsets.add(0);
		depths.add(2);
		results.add("10");
		symbols.add("kf");

		operandRows.add(new String[]{"11","11"});
		targets.add("121");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"rg","rg"});
		offsets.add(0);
		depths.add(3);
		results.add("11");
		symbols.add("rg");

		operandRows.add(new String[]{"10","9","11","101"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"kf","s","rg","q"});
		offsets.add(0);
		depths.add(4);
		results.add("101");
		symbols.add("q");



	}


	/**
	 * oz = 6 comes from 42, and the second row, 6 × 6 + 36 = 72, reveals rg = 36. The final row, 6
	 * × 6 ÷ 36 + 6, works 36 ÷ 36 = 1, then 1 + 6 = 7.
	 */
	private void loadLevel38(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"6","6","6"});
		targets.add("42");
		operatorRows.add(new String[]{"+",timesText});
		symbolRows.add(new String[]{"oz","oz","oz"});
		offsets.add(0);
		depths.add(2);
		symbols.add("oz");
		results.add("6");

		operandRows.add(new String[]{"6","6","36"});
		targets.add("72");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"oz","oz","rg"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("36");

		operandRows.add(new String[]{"6","6","36","6","7"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText,"+"});
		symbolRows.add(new String[]{"oz","oz","rg","oz","q"});
		offsets.add(0);
		depths.add(4);
		results.add("7");
		symbols.add("q");



	}


	/**
	 * Two rows share the target 200: 10 × 10 + 10 × 10 gives k = 10, and 10 × 10 × 2 gives o = 2.
	 * The final row is 10 × 10 ÷ 2 = 50.
	 */
	private void loadLevel39(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"10","10","10","10"});
		targets.add("200");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"k","k","k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("10");

		operandRows.add(new String[]{"10","10","2"});
		targets.add("200");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"k","k","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("2");

		operandRows.add(new String[]{"10","10","2","50"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"k","k","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("50");
		symbols.add("q");



	}


	/**
	 * kb = 12 comes from 36, and ok = 13 from 13 + 13 + 12 = 38. The final row is 13 × 12 = 156.
	 */
	private void loadLevel40(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"12","12","12"});
		targets.add("36");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"kb","kb","kb"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kb");
		results.add("12");

		operandRows.add(new String[]{"13","13","12"});
		targets.add("38");
		operatorRows.add(new String[]{"+","+"});
		symbolRows.add(new String[]{"ok","ok","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("ok");
		results.add("13");

		operandRows.add(new String[]{"13","12","156"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"ok","kb","q"});
		offsets.add(0);
		depths.add(4);
		results.add("156");
		symbols.add("q");



	}


	/**
	 * rg = 11 comes from 121, s = 2 from 2 × 2 × 2 × 2 = 16, and rf = 3 from 3 × 3 × 3 × 3 = 81.
	 * The final row is 2 × 3 × 11 = 66.
	 */
	private void loadLevel41(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"11","11"});
		targets.add("121");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"rg","rg"});
		offsets.add(0);
		depths.add(1);
		symbols.add("rg");
		results.add("11");

		operandRows.add(new String[]{"2","2","2","2"});
		targets.add("16");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"s","s","s","s"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("2");

		operandRows.add(new String[]{"3","3","3","3"});
		targets.add("81");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"rf","rf","rf","rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rf");
		results.add("3");

		operandRows.add(new String[]{"2","3","11","66"});
		targets.add("");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"s","rf","rg","q"});
		offsets.add(0);
		depths.add(4);
		results.add("66");
		symbols.add("q");



	}


	/**
	 * k = 100 comes from 10000, rf = 3 from 3 × 100 = 300, and oz = 12 from 12 × 100 ÷ 3 = 400.
	 * The final row is 3 × 12 + 100 = 136.
	 */
	private void loadLevel42(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"100","100"});
		targets.add("10000");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"k","k"});
		offsets.add(0);
		depths.add(1);
		symbols.add("k");
		results.add("100");

		operandRows.add(new String[]{"3","100"});
		targets.add("300");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"rf","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("3");

		operandRows.add(new String[]{"12","100","3"});
		targets.add("400");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"oz","k","rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("12");

		operandRows.add(new String[]{"3","12","100","136"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"rf","oz","k","q"});
		offsets.add(0);
		depths.add(4);
		results.add("136");
		symbols.add("q");

	}


	/**
	 * ok = 5 comes from 5 × 5 × 5 ÷ 5 = 25, and kf = 125 from 125 + 5 = 130. The final row is 125
	 * × 5 = 625.
	 */
	private void loadLevel43(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5","5"});
		targets.add("25");
		operatorRows.add(new String[]{timesText,timesText,divideText});
		symbolRows.add(new String[]{"ok","ok","ok","ok"});
		offsets.add(0);
		depths.add(2);
		symbols.add("ok");
		results.add("5");

		operandRows.add(new String[]{"125","5"});
		targets.add("130");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"kf","ok"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kf");
		results.add("125");

		operandRows.add(new String[]{"125","5","625"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"kf","ok","q"});
		offsets.add(0);
		depths.add(4);
		results.add("625");
		symbols.add("q");

	}


	/**
	 * rg = 7 comes from 7 × 7 + 7 = 56, and kb = 93 from 7 + 93 = 100. The final row is 93 × 7 =
	 * 651.
	 */
	private void loadLevel44(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"7","7","7"});
		targets.add("56");
		operatorRows.add(new String[]{timesText, "+"});
		symbolRows.add(new String[]{"rg","rg","rg"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rg");
		results.add("7");

		operandRows.add(new String[]{"7","93"});
		targets.add("100");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"rg","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kb");
		results.add("93");

		operandRows.add(new String[]{"93","7","651"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"kb","rg","q"});
		offsets.add(0);
		depths.add(4);
		results.add("651");
		symbols.add("q");

	}


	/**
	 * o = 200 comes from 40000, the largest target across the levels, and oz = 800 from 200 + 800
	 * = 1000. The final row, 800 - 200 ÷ 200 = 799, needs the division first (left to right gives
	 * 3).
	 */
	private void loadLevel45(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"200","200"});
		targets.add("40000");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"o","o"});
		offsets.add(0);
		depths.add(2);
		symbols.add("o");
		results.add("200");

		operandRows.add(new String[]{"200","800"});
		targets.add("1000");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"o","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("800");

		operandRows.add(new String[]{"800","200","200","799"});
		targets.add("");
		operatorRows.add(new String[]{"-",divideText});
		symbolRows.add(new String[]{"oz","o","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("799");
		symbols.add("q");

	}


	/**
	 * s = 16 comes from 256, kf = 56 from 16 × 16 - 56 = 200, and ok = 44 from 56 + 44 = 100. The
	 * final row is 44 × 16 + 56 = 760.
	 */
	private void loadLevel46(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"16","16"});
		targets.add("256");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"s","s"});
		offsets.add(0);
		depths.add(1);
		symbols.add("s");
		results.add("16");

		operandRows.add(new String[]{"16","16","56"});
		targets.add("200");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"s","s", "kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("56");

		operandRows.add(new String[]{"56","44"});
		targets.add("100");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"kf","ok"});
		offsets.add(0);
		depths.add(3);
		results.add("44");
		symbols.add("ok");

		operandRows.add(new String[]{"44","16","56","760"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"ok","s","kf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("760");
		symbols.add("q");

	}


	/**
	 * k = 7 comes from 343, and rg = 10 from 7 × 10 = 70. The final row is 10 + 10 + 10 + 7 = 37.
	 */
	private void loadLevel47(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"7","7","7"});
		targets.add("343");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"k","k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("7");

		operandRows.add(new String[]{"7","10"});
		targets.add("70");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"k","rg"});
		offsets.add(0);
		depths.add(3);
		results.add("10");
		symbols.add("rg");

		operandRows.add(new String[]{"10","10","10","7","37"});
		targets.add("");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"rg", "rg", "rg", "k", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("37");
		symbols.add("q");

	}


	/**
	 * ok = 20 comes from 400 and rf = 10 from 200. oz = 200 then comes from 20 × 10 ÷ 200 = 1, and
	 * the final row is 20 × 10 + 200 = 400.
	 */
	private void loadLevel48(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"20","20"});
		targets.add("400");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"ok","ok"});
		offsets.add(0);
		depths.add(1);
		symbols.add("ok");
		results.add("20");

		operandRows.add(new String[]{"20","10"});
		targets.add("200");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"ok","rf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("rf");
		results.add("10");

		operandRows.add(new String[]{"20","10","200"});
		targets.add("1");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"ok","rf","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("200");

		operandRows.add(new String[]{"20","10","200","400"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+"});
		symbolRows.add(new String[]{"ok","rf","oz","q"});
		offsets.add(0);
		depths.add(4);
		results.add("400");
		symbols.add("q");

	}


	/**
	 * r = 30 comes from 900 and kf = 3 from 90. The final row is 30 × 3 + 30 × 30 = 90 + 900 =
	 * 990.
	 */
	private void loadLevel49(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"30","30"});
		targets.add("900");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"r","r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("30");

		operandRows.add(new String[]{"30","3"});
		targets.add("90");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"r","kf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kf");
		results.add("3");

		operandRows.add(new String[]{"30","3","30","30","990"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"r","kf","r","r","q"});
		offsets.add(0);
		depths.add(4);
		results.add("990");
		symbols.add("q");

	}


	/**
	 * r = 5 comes from 5 × 5 × 5 × 5 = 625, and kb = 3 from 5 × 3 × 3 × 3 = 135. The final row is
	 * 5 × 3 ÷ 5 = 3.
	 */
	private void loadLevel50(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"5","5","5","5"});
		targets.add("625");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"r","r","r","r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("5");

		operandRows.add(new String[]{"5","3","3","3"});
		targets.add("135");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"r","kb","kb","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kb");
		results.add("3");

		operandRows.add(new String[]{"5","3","5","3"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"r", "kb", "r", "q"});
		offsets.add(0);
		depths.add(4);
		results.add("3");
		symbols.add("q");

	}


	/**
	 * r = 3 comes from 3 × 3 × 3 - 3 = 24, kb = 4 from 4 × 4 × 4 - 4 = 60, and s = 6 from 3 × 4 -
	 * 6 = 6. The final row is 6 + 6 + 3 × 4 = 24.
	 */
	private void loadLevel51(){
		gridSize = 4;
		firstRow = 1;
		lastRow = 4;

		operandRows.add(new String[]{"3","3","3","3"});
		targets.add("24");
		operatorRows.add(new String[]{timesText,timesText,"-"});
		symbolRows.add(new String[]{"r","r","r","r"});
		offsets.add(0);
		depths.add(1);
		symbols.add("r");
		results.add("3");

		operandRows.add(new String[]{"4","4","4","4"});
		targets.add("60");
		operatorRows.add(new String[]{timesText,timesText,"-"});
		symbolRows.add(new String[]{"kb","kb","kb","kb"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kb");
		results.add("4");

		operandRows.add(new String[]{"3","4","6"});
		targets.add("6");
		operatorRows.add(new String[]{timesText,"-"});
		symbolRows.add(new String[]{"r","kb", "s"});
		offsets.add(0);
		depths.add(3);
		results.add("6");
		symbols.add("s");

		operandRows.add(new String[]{"6","6","3","4","24"});
		targets.add("");
		operatorRows.add(new String[]{"+","+",timesText});
		symbolRows.add(new String[]{"s","s","r","kb","q"});
		offsets.add(0);
		depths.add(4);
		results.add("24");
		symbols.add("q");

	}


	/**
	 * oz = 8 comes from 512, and k = 2 from 8 × 8 × 8 × 2 = 1024. The final row is 8 × 8 ÷ 2 = 32.
	 */
	private void loadLevel52(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"8","8","8"});
		targets.add("512");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"oz","oz","oz"});
		offsets.add(0);
		depths.add(2);
		symbols.add("oz");
		results.add("8");

		operandRows.add(new String[]{"8","8","8","2"});
		targets.add("1024");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"oz","oz","oz","k"});
		offsets.add(0);
		depths.add(3);
		symbols.add("k");
		results.add("2");

		operandRows.add(new String[]{"8","8","2","32"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"oz","oz","k","q"});
		offsets.add(0);
		depths.add(4);
		results.add("32");
		symbols.add("q");

	}


	/**
	 * ok = 4 comes from 256, k = 2 from 4 × 2 ÷ 4 = 2, o = 3 from 3 × 2 × 4 × 4 = 96, and rg = 8
	 * from 512. The final row, 8 × 3 ÷ 4 ÷ 2, goes 24, 6, 3.
	 */
	private void loadLevel53(){
		// Grid size 5 raises lastRow to 5, so depths run 1 to 5 over five rows.
		gridSize = 5;
		firstRow = 1;
		lastRow = 5;

		operandRows.add(new String[]{"4","4","4","4"});
		targets.add("256");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"ok","ok","ok","ok"});
		offsets.add(0);
		depths.add(1);
		symbols.add("ok");
		results.add("4");

		operandRows.add(new String[]{"4","2","4"});
		targets.add("2");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"ok","k","ok"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("2");

		operandRows.add(new String[]{"3","2","4","4"});
		targets.add("96");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"o","k","ok","ok"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("3");

		operandRows.add(new String[]{"8","8","8"});
		targets.add("512");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"rg","rg","rg"});
		offsets.add(0);
		depths.add(4);
		results.add("8");
		symbols.add("rg");

		operandRows.add(new String[]{"8","3","4","2","3"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText,divideText});
		symbolRows.add(new String[]{"rg","o","ok","k","q"});
		offsets.add(0);
		depths.add(5);
		results.add("3");
		symbols.add("q");

	}


	/**
	 * o = 6 comes from 6 × 6 × 6 × 6 = 1296, and rf = 5 from 6 × 5 = 30. The final row is 6 × 5 +
	 * 6 × 6 = 66.
	 */
	private void loadLevel54(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"6","6","6","6"});
		targets.add("1296");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"o","o","o","o"});
		offsets.add(0);
		depths.add(2);
		symbols.add("o");
		results.add("6");

		operandRows.add(new String[]{"6","5"});
		targets.add("30");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"o","rf"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rf");
		results.add("5");

		operandRows.add(new String[]{"6","5","6","6","66"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"o","rf","o","o","q"});
		offsets.add(0);
		depths.add(4);
		results.add("66");
		symbols.add("q");

	}


	/**
	 * k = 8 comes from 64, and rg = 2 from 8 × 8 × 2 = 128. The final row is 8 × 8 + 2 × 8 = 80.
	 */
	private void loadLevel55(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"8","8"});
		targets.add("64");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"k","k"});
		offsets.add(0);
		depths.add(2);
		symbols.add("k");
		results.add("8");

		operandRows.add(new String[]{"8","8","2"});
		targets.add("128");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"k","k","rg"});
		offsets.add(0);
		depths.add(3);
		symbols.add("rg");
		results.add("2");

		operandRows.add(new String[]{"8","8","2","8","80"});
		targets.add("");
		operatorRows.add(new String[]{timesText,"+",timesText});
		symbolRows.add(new String[]{"k","k","rg","k","q"});
		offsets.add(0);
		depths.add(4);
		results.add("80");
		symbols.add("q");

	}


	/**
	 * The other 5-size grid, with five rows at depths 1 to 5. Each earlier row sums four copies of
	 * one number (44, 60, 68, 76), revealing 11, 15, 17 and 19, and the final row sums one of
	 * each, 62.
	 */
	private void loadLevel56(){
		gridSize = 5;
		firstRow = 1;
		lastRow = 5;

		operandRows.add(new String[]{"11","11","11","11"});
		targets.add("44");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"rf","rf","rf","rf"});
		offsets.add(0);
		depths.add(1);
		symbols.add("rf");
		results.add("11");

		operandRows.add(new String[]{"15","15","15","15"});
		targets.add("60");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"r","r","r","r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("15");

		operandRows.add(new String[]{"17","17","17","17"});
		targets.add("68");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"o","o","o","o"});
		offsets.add(0);
		depths.add(3);
		symbols.add("o");
		results.add("17");

		operandRows.add(new String[]{"19","19","19","19"});
		targets.add("76");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"ok","ok","ok","ok"});
		offsets.add(0);
		depths.add(4);
		symbols.add("ok");
		results.add("19");

		operandRows.add(new String[]{"11","15","17","19","62"});
		targets.add("");
		operatorRows.add(new String[]{"+","+","+"});
		symbolRows.add(new String[]{"rf","r","o","ok","q"});
		offsets.add(0);
		depths.add(5);
		symbols.add("q");
		results.add("62");


	}


	/**
	 * kf = 20 comes from 8000, and ok = 300 from 20 × 20 × 20 - 300 = 7700. The final row is 300 ÷
	 * 20 = 15.
	 */
	private void loadLevel57(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"20","20","20"});
		targets.add("8000");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"kf","kf","kf"});
		offsets.add(0);
		depths.add(2);
		symbols.add("kf");
		results.add("20");

		operandRows.add(new String[]{"20","20","20","300"});
		targets.add("7700");
		operatorRows.add(new String[]{timesText,timesText,"-"});
		symbolRows.add(new String[]{"kf","kf","kf","ok"});
		offsets.add(0);
		depths.add(3);
		symbols.add("ok");
		results.add("300");

		operandRows.add(new String[]{"300","20","15"});
		targets.add("");
		operatorRows.add(new String[]{divideText});
		symbolRows.add(new String[]{"ok","kf","q"});
		offsets.add(0);
		depths.add(4);
		results.add("15");
		symbols.add("q");

	}


	/**
	 * o = 15 comes from 225, and oz = 25 from 15 × 15 ÷ 25 = 9. The final row is 15 × 25 = 375.
	 */
	private void loadLevel58(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"15","15"});
		targets.add("225");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"o","o"});
		offsets.add(0);
		depths.add(2);
		symbols.add("o");
		results.add("15");

		operandRows.add(new String[]{"15","15","25"});
		targets.add("9");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"o","o","oz"});
		offsets.add(0);
		depths.add(3);
		symbols.add("oz");
		results.add("25");

		operandRows.add(new String[]{"15","25","375"});
		targets.add("");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"o","oz","q"});
		offsets.add(0);
		depths.add(4);
		results.add("375");
		symbols.add("q");

	}


	/**
	 * r = 6 comes from 1296, and kb = 9 from 6 × 9 × 9 = 486. The final row is 6 × 9 ÷ 6 = 9.
	 */
	private void loadLevel59(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"6","6","6","6"});
		targets.add("1296");
		operatorRows.add(new String[]{timesText,timesText,timesText});
		symbolRows.add(new String[]{"r","r","r","r"});
		offsets.add(0);
		depths.add(2);
		symbols.add("r");
		results.add("6");

		operandRows.add(new String[]{"6","9","9"});
		targets.add("486");
		operatorRows.add(new String[]{timesText,timesText});
		symbolRows.add(new String[]{"r","kb","kb"});
		offsets.add(0);
		depths.add(3);
		symbols.add("kb");
		results.add("9");

		operandRows.add(new String[]{"6","9","6","9"});
		targets.add("");
		operatorRows.add(new String[]{timesText,divideText});
		symbolRows.add(new String[]{"r","kb","r","q"});
		offsets.add(0);
		depths.add(4);
		results.add("9");
		symbols.add("q");

	}


	/**
	 * The first two rows share the target 666: 333 + 333 reveals s = 333, and 333 × 2 reveals k =
	 * 2. The final row is 333 + 2 = 335.
	 */
	private void loadLevel60(){
		gridSize = 3;
		firstRow = 2;
		lastRow = 4;

		operandRows.add(new String[]{"333","333"});
		targets.add("666");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"s","s"});
		offsets.add(0);
		depths.add(2);
		symbols.add("s");
		results.add("333");

		operandRows.add(new String[]{"333","2"});
		targets.add("666");
		operatorRows.add(new String[]{timesText});
		symbolRows.add(new String[]{"s","k"});
		offsets.add(0);
		depths.add(3);
		results.add("2");
		symbols.add("k");

		operandRows.add(new String[]{"333","2","335"});
		targets.add("");
		operatorRows.add(new String[]{"+"});
		symbolRows.add(new String[]{"s","k","q"});
		offsets.add(0);
		depths.add(4);
		results.add("335");
		symbols.add("q");

	}

}

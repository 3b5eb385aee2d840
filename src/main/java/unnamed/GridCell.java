/*
 * Holds one route step: a grid coordinate in x and y and its place in the route, with -1 marking
 * unset after reset.
 */
package unnamed;

public class GridCell {
	short x;
	short y;
	private boolean active;
	short index = -1;

	public void reset() {
		active = false;
		index = -1;
		x = -1;
		y = -1;
	}
	
	public void setPosition(short x, short y) {
		this.x = x;
		this.y = y;
	}
	
	public short getX(){
		return x;
	}
	
	public short getY(){
		return y;
	}
	
	public void setIndex(short index) {
		this.index = index;
	}
}

/*
 * Maps a stored style index to a theme made of colours, drawable resource ids and image file
 * names. The index is read once in the constructor from AdPrefs under "StyleHelper" and then
 * cached; changeStyle writes a new value and reads it back. Every getter follows one pattern:
 * index 0 to 5 selects variant 1 to 6, and any other value, including a negative one, falls back
 * to the same variant as index 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.GalvaTec.AsahOtakOffline.R;

public class ThemeManager {

	private Context context;
	/**
	 * A cached copy; a ThemeManager built elsewhere keeps its own value after changeStyle is
	 * called on this one.
	 */
	private int styleIndex;

	public ThemeManager(Context context) {
		this.context = context;
		this.styleIndex = AdPrefs.getAdInt(this.context, "StyleHelper");
	}

	public void changeStyle(int n) {
		AdPrefs.putAdInt(this.context, "StyleHelper", n);
		// Reading back after the write keeps the cache equal to whatever the store now holds.
		this.styleIndex = AdPrefs.getAdInt(this.context, "StyleHelper");
	}

	/**
	 * GameBoard2 uses this as the cell paint colour. The string is parsed again by
	 * Color.parseColor on each call, as #AARRGGBB.
	 */
	public int getShadowColor() {
		int shadowColor;

		if (this.styleIndex == 0) {
			shadowColor = Color.parseColor("#78020202");
		} else if (this.styleIndex == 1) {
			shadowColor = Color.parseColor("#80a712be");
		} else if (this.styleIndex == 2) {
			shadowColor = Color.parseColor("#80BE8512");
		} else if (this.styleIndex == 3) {
			shadowColor = Color.parseColor("#80BE1220");
		} else if (this.styleIndex == 4) {
			shadowColor = Color.parseColor("#800E9C0C");
		} else if (this.styleIndex == 5) {
			shadowColor = Color.parseColor("#800C299C");
		} else {
			shadowColor = Color.parseColor("#78020202");
		}

		return shadowColor;
	}

	/**
	 * GameBoard2 uses this for the board background. It is built like the shadow colour, and the
	 * index-0 string also serves every out-of-range index.
	 */
	public int getHighlightColor() {
		int highlightColor;
		
		if (this.styleIndex == 0) {
			highlightColor = Color.parseColor("#78898989");
		} else if (this.styleIndex == 1) {
			highlightColor = Color.parseColor("#80DC8BE9");
		} else if (this.styleIndex == 2) {
			highlightColor = Color.parseColor("#80E9CC92");
		} else if (this.styleIndex == 3) {
			highlightColor = Color.parseColor("#80E1838B");
		} else if (this.styleIndex == 4) {
			highlightColor = Color.parseColor("#807ED27D");
		} else if (this.styleIndex == 5) {
			highlightColor = Color.parseColor("#806C84E1");
		} else {
			highlightColor = Color.parseColor("#78898989");
		}

		return highlightColor;
	}
	
	/**
	 * For index 2 this returns R.drawable.bg3; for 7 or -1 it returns R.drawable.bg1.
	 */
	public int getBackgroundResId() {
		int bgResId;
		
		if (this.styleIndex == 0) {
			bgResId = R.drawable.bg1;
		} else if (this.styleIndex == 1) {
			bgResId = R.drawable.bg2;
		} else if (this.styleIndex == 2) {
			bgResId = R.drawable.bg3;
		} else if (this.styleIndex == 3) {
			bgResId = R.drawable.bg4;
		} else if (this.styleIndex == 4) {
			bgResId = R.drawable.bg5;
		} else if (this.styleIndex == 5) {
			bgResId = R.drawable.bg6;
		} else {
			bgResId = R.drawable.bg1;
		}

		return bgResId;
	}
	
	/**
	 * Returns bg_toggle_checked1 to bg_toggle_checked6, with the fallback on 1.
	 */
	public int getToggleCheckedResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.bg_toggle_checked1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.bg_toggle_checked2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.bg_toggle_checked3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.bg_toggle_checked4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.bg_toggle_checked5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.bg_toggle_checked6;
		} else {
			resId = R.drawable.bg_toggle_checked1;
		}
		
		return resId;
	}
	
	/**
	 * Returns ppn_potraits1 to ppn_potraits6, with the fallback on 1.
	 */
	public int getPortraitResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.ppn_potraits1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.ppn_potraits2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.ppn_potraits3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.ppn_potraits4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.ppn_potraits5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.ppn_potraits6;
		} else {
			resId = R.drawable.ppn_potraits1;
		}

		return resId;
	}
	
	/**
	 * For index 5 this returns R.drawable.btn_x6; any index outside 0 to 5 gives btn_x1.
	 */
	public int getCloseButtonResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.btn_x1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.btn_x2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.btn_x3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.btn_x4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.btn_x5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.btn_x6;
		} else {
			resId = R.drawable.btn_x1;
		}
		
		return resId;
	}
	
	/**
	 * Returns btn1 to btn6. The number is one above the index.
	 */
	public int getButtonResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.btn1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.btn2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.btn3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.btn4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.btn5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.btn6;
		} else {
			resId = R.drawable.btn1;
		}
		
		return resId;
	}
	
	/**
	 * Returns tombol1 to tombol6, following the same mapping.
	 */
	public int getPanelButtonResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.tombol1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.tombol2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.tombol3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.tombol4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.tombol5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.tombol6;
		} else {
			resId = R.drawable.tombol1;
		}
		
		return resId;
	}
	
	/**
	 * Returns panel1 to panel6, following the same mapping.
	 */
	public int getPanelResId() {
		int resId;
		
		if (this.styleIndex == 0) {
			resId = R.drawable.panel1;
		} else if (this.styleIndex == 1) {
			resId = R.drawable.panel2;
		} else if (this.styleIndex == 2) {
			resId = R.drawable.panel3;
		} else if (this.styleIndex == 3) {
			resId = R.drawable.panel4;
		} else if (this.styleIndex == 4) {
			resId = R.drawable.panel5;
		} else if (this.styleIndex == 5) {
			resId = R.drawable.panel6;
		} else {
			resId = R.drawable.panel1;
		}
		
		return resId;
	}
	
	/**
	 * Returns a file name, not a resource id, so the caller must look it up by name. Index 3 gives
	 * "dot_selected4.png".
	 */
	public String getSelectedDotName() {
		String dotName;
		
		if (this.styleIndex == 0) {
			dotName = "dot_selected1.png";
		} else if (this.styleIndex == 1) {
			dotName = "dot_selected2.png";
		} else if (this.styleIndex == 2) {
			dotName = "dot_selected3.png";
		} else if (this.styleIndex == 3) {
			dotName = "dot_selected4.png";
		} else if (this.styleIndex == 4) {
			dotName = "dot_selected5.png";
		} else if (this.styleIndex == 5) {
			dotName = "dot_selected6.png";
		} else {
			dotName = "dot_selected1.png";
		}
		
		return dotName;
	}
	
	/**
	 * Same as the selected dot, with the "dot_pressed" prefix.
	 */
	public String getPressedDotName() {
		String dotName;
		
		if (this.styleIndex == 0) {
			dotName = "dot_pressed1.png";
		} else if (this.styleIndex == 1) {
			dotName = "dot_pressed2.png";
		} else if (this.styleIndex == 2) {
			dotName = "dot_pressed3.png";
		} else if (this.styleIndex == 3) {
			dotName = "dot_pressed4.png";
		} else if (this.styleIndex == 4) {
			dotName = "dot_pressed5.png";
		} else if (this.styleIndex == 5) {
			dotName = "dot_pressed6.png";
		} else {
			dotName = "dot_pressed1.png";
		}
		
		return dotName;
	}
	
	/**
	 * Same as the selected dot, with the "dot_normal" prefix.
	 */
	public String getNormalDotName() {
		String dotName;
		
		if (this.styleIndex == 0) {
			dotName = "dot_normal1.png";
		} else if (this.styleIndex == 1) {
			dotName = "dot_normal2.png";
		} else if (this.styleIndex == 2) {
			dotName = "dot_normal3.png";
		} else if (this.styleIndex == 3) {
			dotName = "dot_normal4.png";
		} else if (this.styleIndex == 4) {
			dotName = "dot_normal5.png";
		} else if (this.styleIndex == 5) {
			dotName = "dot_normal6.png";
		} else {
			dotName = "dot_normal1.png";
		}
		
		return dotName;
	}
	
	/**
	 * Uses the same numbering as getBackgroundResId, but returns a file name: index 4 gives
	 * "bg5.jpg".
	 */
	public String getBackgroundImageName() {
		String imageName;
		
		if (this.styleIndex == 0) {
			imageName = "bg1.jpg";
		} else if (this.styleIndex == 1) {
			imageName = "bg2.jpg";
		} else if (this.styleIndex == 2) {
			imageName = "bg3.jpg";
		} else if (this.styleIndex == 3) {
			imageName = "bg4.jpg";
		} else if (this.styleIndex == 4) {
			imageName = "bg5.jpg";
		} else if (this.styleIndex == 5) {
			imageName = "bg6.jpg";
		} else {
			imageName = "bg1.jpg";
		}
		
		return imageName;
	}
	
	/**
	 * Index 1 gives "bg_over2.jpg", and an index of 9 falls back to "bg_over1.jpg".
	 */
	public String getOverlayImageName() {
		String imageName;
		
		if (this.styleIndex == 0) {
			imageName = "bg_over1.jpg";
		} else if (this.styleIndex == 1) {
			imageName = "bg_over2.jpg";
		} else if (this.styleIndex == 2) {
			imageName = "bg_over3.jpg";
		} else if (this.styleIndex == 3) {
			imageName = "bg_over4.jpg";
		} else if (this.styleIndex == 4) {
			imageName = "bg_over5.jpg";
		} else if (this.styleIndex == 5) {
			imageName = "bg_over6.jpg";
		} else {
			imageName = "bg_over1.jpg";
		}
		
		return imageName;
	}
	
}

/*
 * Stand-in for MaterialIconView of the material icon library, which no registry serves.
 * It shows a plain shape for each icon: a green circle for MUSIC, a grey square for MUSIC_OFF.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.IconSet;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(IconSet.Icon icon) {
        ShapeDrawable drawable = new ShapeDrawable(icon == IconSet.Icon.MUSIC ? new OvalShape() : new RectShape());
        drawable.getPaint().setColor(icon == IconSet.Icon.MUSIC ? Color.rgb(40, 170, 60) : Color.GRAY);
        drawable.setIntrinsicWidth(48);
        drawable.setIntrinsicHeight(48);
        setImageDrawable(drawable);
    }
}

// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

/** A text label: it keeps its string, font, size and opacity. */
public class CCLabel extends CCNode {
    public enum TextAlignment { CENTER }

    private String string;
    private final String fontName;
    private final float fontSize;
    private int opacity = 255;

    private CCLabel(String string, String fontName, float fontSize) {
        this.string = string;
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    /**
     * Dimensions and alignment are ignored; cocos2d lays text out by them.
     */
    public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        return new CCLabel(string, fontName, fontSize);
    }

    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        return new CCLabel(string, fontName, fontSize);
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}

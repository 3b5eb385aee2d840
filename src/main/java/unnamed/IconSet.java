package unnamed;

/** The icons that the main menu's MaterialIconView shows. */
public class IconSet {
    /**
     * MUSIC_OFF is the muted counterpart of MUSIC.
     */
    public enum Icon {
        MUSIC, MUSIC_OFF
    }
}

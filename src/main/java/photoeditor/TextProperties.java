package photoeditor;

/**
 * What the text dialog hands back: the text and how it is drawn.
 */
public class TextProperties {
    public String text = "";
    /**
     * ARGB: opaque white. textSize is in pixels, as Paint.setTextSize takes it.
     */
    public int textColor = 0xFFFFFFFF;
    public float textSize = 60.0F;
}

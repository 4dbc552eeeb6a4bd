/*
 * A measured line of text with its width and height; matchesText compares case-insensitively and
 * also accepts the stored text minus one trailing carriage return, so stored Hello plus a carriage
 * return matches hello.
 */
package drawing;

public class TextLine {

    private static final String CARRIAGE_RETURN = "\r";

    public final float height;
    public final float width;

    private final String text;

    public TextLine(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }

    public boolean matchesText(String text) {
        boolean result = false;
        if (this.text.equalsIgnoreCase(text)) {
            result = true;
        }
        else if (this.text.endsWith(CARRIAGE_RETURN) && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(text)) {
            result = true;
        }
        return result;
    }
}

/*
 * Describes a font by family, style, file name and size, all fixed at construction, and carries a
 * Typeface that stays null until setTypeface is called; getTypeface returns whatever was last set.
 */
package drawing;

import android.graphics.Typeface;

public class FontInfo {

    private final String family;
    private final String style;
    private final String fileName;
    private final float size;
    private Typeface typeface;

    public FontInfo(String family, String style, String fileName, float size) {
        this.family = family;
        this.style = style;
        this.fileName = fileName;
        this.size = size;
    }

    public String getFamily() {
        return family;
    }

    public String getStyle() {
        return style;
    }

    public String getFileName() {
        return fileName;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}

/*
 * Mutable text style record: every field is public and can be overwritten at once with assign,
 * which the full constructor delegates to, while the no-arg constructor leaves references null and
 * numbers zero. The offset and shadowOffset points are stored as given, so later changes to those
 * PointF objects show through. hashCode mixes only text, font family, size, alignment, line limit,
 * line spacing and color.
 */
package drawing;

import android.graphics.PointF;

public class TextLayout {

    public String text;
    public String fontFamily;
    public float textSize;
    public Alignment alignment;
    public int maxLines;
    public float lineSpacing;
    public float letterSpacing;
    public int color;
    public int gravity;
    public PointF offset;
    public float shadowRadius;
    public PointF shadowOffset;
    public boolean bold;

    public enum Alignment {
        LEFT_ALIGN, RIGHT_ALIGN, CENTER
    }

    public TextLayout(String text, String fontFamily, float textSize, Alignment alignment, int maxLines, float lineSpacing,
                      float letterSpacing, int color, int gravity, float shadowRadius, boolean bold, PointF offset, PointF shadowOffset) {
        assign(text, fontFamily, textSize, alignment, maxLines, lineSpacing, letterSpacing, color, gravity, shadowRadius, bold, offset, shadowOffset);
    }

    public void assign(String text, String fontFamily, float textSize, Alignment alignment, int maxLines, float lineSpacing,
                       float letterSpacing, int color, int gravity, float shadowRadius, boolean bold, PointF offset, PointF shadowOffset) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.textSize = textSize;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.color = color;
        this.gravity = gravity;
        this.shadowRadius = shadowRadius;
        this.bold = bold;
        this.offset = offset;
        this.shadowOffset = shadowOffset;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when text, fontFamily or alignment is null, as after the
        // no-arg constructor.
        int result = text.hashCode();
        result = (31 * result) + fontFamily.hashCode();
        // The sum is done in float and truncated: 31*10 + 12.5 gives 322.
        result = (int) ((31 * result) + textSize);
        result = (31 * result) + alignment.ordinal();
        result = (31 * result) + maxLines;
        // For non-negative bit patterns the upper half of the widened long is zero, so the raw
        // float bits are added unchanged.
        long lineSpacingBits = Float.floatToRawIntBits(lineSpacing);
        result = (31 * result) + (int) (lineSpacingBits ^ (lineSpacingBits >>> 32));
        result = (31 * result) + color;
        return result;
    }

    public TextLayout() {}
}

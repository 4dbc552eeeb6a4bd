/*
 * Holds three mutable points, two control points and a vertex, and changes them in place: the
 * setters call PointF.set, so any code holding a point from a getter, or the PointF passed to the
 * constructor, sees the new values. The no-arg constructor starts all three at 0,0.
 */
package drawing;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;

public class Seat {

    private final PointF control1;
    private final PointF control2;
    private final PointF vertex;

    public Seat(PointF control1, PointF control2, PointF vertex) {
        this.control1 = control1;
        this.control2 = control2;
        this.vertex = vertex;
    }

    public PointF getControl1() {
        return control1;
    }

    public PointF getControl2() {
        return control2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControl1(float x, float y) {
        control1.set(x, y);
    }

    public void setControl2(float x, float y) {
        control2.set(x, y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    @NonNull
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Formats with the default locale, so the decimal separator may be a comma rather than a
        // dot.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, control1.x, control1.y, control2.x, control2.y);
    }

    public Seat() {
        this.control1 = new PointF();
        this.control2 = new PointF();
        this.vertex = new PointF();
    }
}

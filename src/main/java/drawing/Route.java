/*
 * Immutable record of a route's segments, separator, minX, length, code and name; only segments
 * and length are readable from outside.
 */
package drawing;

import java.util.List;

import shapes.Segment;

public class Route {

    private final List<Segment> segments;
    private final char separator;
    private final double minX;
    private final double length;
    private final String code;
    private final String name;

    public Route(List<Segment> segments, char separator, double minX, double length, String code, String name) {
        this.segments = segments;
        this.separator = separator;
        this.minX = minX;
        this.length = length;
        this.code = code;
        this.name = name;
    }

    /**
     * Static so the same hash can be computed from separator, name and code without building a
     * Route; segments, minX and length never affect it. A '-' separator (45) starts the sum, then
     * 31*45 + name.hashCode(), then that times 31 plus code.hashCode(). A null name or code throws
     * NullPointerException.
     */
    public static int hashOf(char separator, String name, String code) {
        int result = separator;
        result = (31 * result) + name.hashCode();
        result = (31 * result) + code.hashCode();
        return result;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public double getLength() {
        return length;
    }

    @Override
    public int hashCode() {
        return hashOf(separator, name, code);
    }

}

/*
 * Mutable pair of same-typed values, filled by set, with value-based equality: equals accepts any
 * Pair whatever its type argument and compares both slots null-safely.
 */
package drawing;

public class Pair<T> {

    T first;
    T second;

    private static boolean equalOrNull(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public void set(T f, T s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?> p = (Pair<?>) o;
        return equalOrNull(p.first, first) && equalOrNull(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR means (a,b) and (b,a) share a hash, and a pair holding equal values in both slots
        // hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}

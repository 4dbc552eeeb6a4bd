// Stand-in for androidx.room.EmptyResultSetException (Room's rxjava2 module, not served by the
// registry): what a generated DAO's Single fails with when its query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

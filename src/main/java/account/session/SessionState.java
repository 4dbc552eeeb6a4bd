package account.session;

/**
 * Shared session fields. setToken requires a non-null value, unlike the other setters, and
 * sessionId is never null. A Java interface, so Kotlin callers may read its getters as properties
 * or call them, as the code does both.
 */
public interface SessionState {
    String getUserId();

    void setUserId(String userId);

    String getSocialId();

    String getEmail();

    String getToken();

    void setEmail(String email);

    void setPhoneNumber(String phoneNumber);

    void setFirstName(String firstName);

    String getPhoneNumber();

    void setToken(String token);

    String getSessionId();
}

// Stand-in for the Facebook SDK's access token (a sign-in SDK): the values the app reads from it.
package com.facebook;

import java.util.Date;
import java.util.Set;

public class AccessToken {
    private final String token;
    private final String userId;
    private final AccessTokenSource source;
    private final Date lastRefresh;
    private final Date expires;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;

    public AccessToken(String token, String userId, AccessTokenSource source, Date lastRefresh, Date expires,
                       Set<String> permissions, Set<String> declinedPermissions) {
        this.token = token;
        this.userId = userId;
        this.source = source;
        this.lastRefresh = lastRefresh;
        this.expires = expires;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public AccessTokenSource getSource() {
        return source;
    }

    public Date getLastRefresh() {
        return lastRefresh;
    }

    /** The token belongs to the app id the SDK was set up with. */
    public String getApplicationId() {
        return FacebookSdk.getApplicationId();
    }

    /** Data access ends with the token here. */
    public Date getDataAccessExpirationTime() {
        return expires;
    }

    public Date getExpires() {
        return expires;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}

// Stand-in for the Facebook SDK (a sign-in and Graph service that isn't served): nobody is ever
// signed in, so there is no current access token.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}

// Stand-in for the Facebook SDK (a sign-in and Graph service that isn't served): its error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

// Stand-in for the Facebook SDK (a sign-in and Graph service that isn't served): how a share
// reports its end.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

// Stand-in for the Facebook SDK (a sign-in and Graph service that isn't served): shares content
// through the Graph API for the signed-in user. Nobody can sign in here, so canShare() is false and
// a share ends in an error.
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private final ShareContent shareContent;

    public ShareApi(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public boolean canShare() {
        return shareContent != null && AccessToken.getCurrentAccessToken() != null;
    }

    public void share(FacebookCallback<String> callback) {
        if (callback != null) {
            callback.onError(new FacebookException("Insufficient permissions for sharing content via Api."));
        }
    }
}

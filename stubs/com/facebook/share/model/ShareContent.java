// Stand-in for the Facebook SDK (a sign-in and Graph service that isn't served): content to share.
package com.facebook.share.model;

public abstract class ShareContent {
}

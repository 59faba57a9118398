// Stand-in for the Google Mobile Ads Facebook mediation adapter (an ad service that isn't served):
// only its class is named, as the key of the request's mediation extras.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}

// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is reachable,
// so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Mobile Ads' AdRequest (not served here): an empty request. The builder
// keeps the test-device ids it is given; nothing reads them, as no request is ever sent.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    // The error code every load of this stand-in ends with: the request got no ad.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

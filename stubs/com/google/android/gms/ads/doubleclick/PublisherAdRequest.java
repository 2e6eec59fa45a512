package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.List;

/** Google Mobile Ads stand-in: an Ad Manager ad request. */
public class PublisherAdRequest {
    private final List<String> testDevices = new ArrayList<>();
    /** Null when the request carries no child-directed tag. */
    private Boolean childDirected;

    public List<String> getTestDevices() { return testDevices; }
    public Boolean getChildDirected() { return childDirected; }

    public static class Builder {
        private final PublisherAdRequest request = new PublisherAdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            request.childDirected = childDirected;
            return this;
        }

        /**
         * Returns its one shared request, unlike the library, whose build makes a new one.
         */
        public PublisherAdRequest build() { return request; }
    }
}

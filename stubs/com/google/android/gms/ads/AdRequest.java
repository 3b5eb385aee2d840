/*
 * Stand-in for the ads SDK's AdRequest (com.google.android.gms.ads), which cannot be had here.
 * It only carries what the app puts in it.
 */
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final Location location;
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        location = builder.location;
        testDevices = builder.testDevices;
    }

    public static class Builder {
        private Location location;
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

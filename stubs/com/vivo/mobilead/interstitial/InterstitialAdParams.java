// Stand-in for the vivo ad SDK (not served here): the parameters of an ad, its position ID.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    final String positionId;

    private InterstitialAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}

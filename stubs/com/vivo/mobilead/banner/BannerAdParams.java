// Stand-in for the vivo ad SDK (not served here): the parameters of an ad, its position ID.
package com.vivo.mobilead.banner;

public class BannerAdParams {

    final String positionId;

    private BannerAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}

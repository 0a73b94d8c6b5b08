// Stand-in for the vivo ad SDK (not served here): the parameters of an ad, its position ID.
package com.vivo.mobilead.video;

public class VideoAdParams {

    final String positionId;

    private VideoAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}

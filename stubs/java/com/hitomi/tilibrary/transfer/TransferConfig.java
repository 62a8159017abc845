// Stands in for Transferee's TransferConfig (com.hitomi.tilibrary.transfer): what the viewer shows and where it starts.
package com.hitomi.tilibrary.transfer;

import com.vansz.universalimageloader.UniversalImageLoader;

import java.util.List;

public class TransferConfig {

    UniversalImageLoader imageLoader;
    List<String> sourceUrlList;
    int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {

        private final TransferConfig config = new TransferConfig();

        public Builder setImageLoader(UniversalImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder setSourceUrlList(List<String> sourceUrlList) {
            config.sourceUrlList = sourceUrlList;
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            config.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}

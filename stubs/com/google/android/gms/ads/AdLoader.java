// Stand-in for the Google Mobile Ads native AdLoader (no ad SDK, no network here):
// a load fails unless a test made loads succeed.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Loads complete at once, so no load is ever in progress afterwards. */
    public boolean isLoading() {
        return false;
    }

    /**
     * Listeners run at once, inside loadAd. The SDK calls them later, after the load completes.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.loadError() == null) {
            if (builder.nativeListener != null) builder.nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        } else if (builder.adListener != null) {
            builder.adListener.onAdFailedToLoad(2);
        }
    }

    public static class Builder {
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

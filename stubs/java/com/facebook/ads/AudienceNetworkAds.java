// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt): initialising contacts nothing and tells the listener so.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            listener = initListener;
            return this;
        }

        /**
         * The listener is called at once on the calling thread and no server is reached, unlike
         * the real SDK, which initialises asynchronously.
         */
        public void initialize() {
            if (listener != null) {
                listener.onInitialized(new InitResult("Audience Network stand-in initialized for "
                        + context.getPackageName() + "; no ad network contacted"));
            }
        }
    }
}

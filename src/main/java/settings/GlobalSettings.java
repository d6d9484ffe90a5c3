/*
 * current is null until it is assigned; an Options object cannot change once built, so new
 * settings mean a new Options object.
 */
package settings;

/**
 * The app-wide options, set by MyApplication when the app starts.
 */
public final class GlobalSettings {
    public static Options current;

    public static final class Options {
        public final boolean enabled;
        public final String tag;

        public Options(boolean enabled, String tag) {
            this.enabled = enabled;
            this.tag = tag;
        }
    }
}

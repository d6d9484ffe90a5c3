/*
 * The class holds only two arrays of host fragments; the matching against urls is done by code
 * that reads them, and final does not stop their entries from being changed.
 */
package app.ads;

/**
 * Links that the web view hands to the phone instead of loading them itself: ad networks' hosts
 * and Facebook's. A url counts as one when it contains one of these anywhere.
 */
public final class AdsUtil {
    public static final String[] adUrls = {"doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google."};
    public static final String[] fbUrls = {"facebook.com", "fb.me", "fb.com", "messenger.com"};
}

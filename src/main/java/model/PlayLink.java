/*
 * Plain mutable holder; each field stays null until whatever reads the server data sets it.
 */
package model;

/**
 * One play link of a live item or a video, as the server lists it under "player": its quality
 * label ("q"), its type code ("t") and its url.
 */
public class PlayLink {
    public String quality;
    public String type;
    public String url;
}

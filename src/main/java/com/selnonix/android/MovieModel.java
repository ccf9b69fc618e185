/*
 * Read-only holder exposing a track view URL and artwork URL through renamed getters.
 */
package com.selnonix.android;

public class MovieModel {

    private String trackViewUrl;
    private String artworkUrl100;

    public String getUrlCover() {
        return this.artworkUrl100;
    }

    public String getItunesUrl() {
        return this.trackViewUrl;
    }

}

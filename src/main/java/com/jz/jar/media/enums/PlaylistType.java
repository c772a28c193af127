/*
 * Playlist categories; only video is defined here.
 */
package com.jz.jar.media.enums;

public enum PlaylistType {
    video
}

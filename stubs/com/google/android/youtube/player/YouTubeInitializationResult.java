/* Stand-in for the YouTube player (see YouTubePlayerSupportFragment): why a player failed to start. */
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the real enum.
 */
public enum YouTubeInitializationResult {
}

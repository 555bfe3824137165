/*
 * Stand-in for the YouTube player, which is not rebuilt: a fragment that reports success to its
 * listener and shows the id of the video that was cued.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;
    private TextView screen;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The key is unused and nothing starts here; success is reported from onCreateView and a
     * failure never is, unlike the real player.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        if (listener != null) listener.onInitializationSuccess(this, new Player(), false);
        return screen;
    }

    private class Player implements YouTubePlayer {
        String video;
        PlayerStyle style;

        @Override
        public void cueVideo(String videoId) {
            video = videoId;
            screen.setText("Video " + videoId);
        }

        @Override
        public void setPlayerStyle(PlayerStyle playerStyle) {
            style = playerStyle;
        }
    }
}

/*
 * Shows one recipe read from SettingsSharedPref, with its title, description, ingredients,
 * directions and servings as text and its video in an embedded YouTube player. init runs from
 * onCreateView: it records whether the hosting activity was started with the NOTIFICATION extra,
 * loads the stored recipe map, and begins a child fragment transaction. setlink then creates the
 * player fragment, cues the video once the player has initialized, and places it in frameLtoday by
 * filling and committing that transaction.
 */
package com.selreno.tastyrecipies.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.SettingsSharedPref;
import com.selreno.tastyrecipies.R;

import java.util.HashMap;

public class TodayFragment extends Fragment  {
    View rootView;
    private SettingsSharedPref preff;
    private String strTitle,strDesc,strIng,strdirect,strservings,strLink;
    private TextView tvTitle,tvDesc,tvIng,tvdirect,tvservings;
    public FragmentTransaction transaction;
    YouTubePlayerSupportFragment youTubePlayerFragment;

    /**
     * Static, so the value set by the latest init stays visible to other classes after this
     * fragment is gone; false when the activity's intent has no NOTIFICATION extra.
     */
    public static boolean isFromNoti;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_fragment_today, container, false);

        init();

        return rootView;
    }

    private void init() {


        //Getting data from Intents and SharedPreferences
        isFromNoti = getActivity().getIntent().getBooleanExtra("NOTIFICATION",false);
        preff = new SettingsSharedPref(getActivity());
        // A key missing from the map yields null, which the concatenations below render as the
        // text null, for example Serves null.
        HashMap<String,String> map = preff.getRecipie();
        strTitle = map.get("name");
        strDesc = map.get("descrip");
        strIng = map.get("ingred");
        strdirect = map.get("direction");
        strservings = map.get("servings");
        strLink = map.get("link");

        // Must begin before setlink runs, since setlink adds the player to this transaction and
        // commits it.
        transaction = getChildFragmentManager().beginTransaction();
        //Linking controls
        tvTitle = (TextView)rootView.findViewById(R.id.tvrecTitletoday);
        tvTitle.setTypeface(AppController.fontEnglish);
        tvDesc = (TextView)rootView.findViewById(R.id.tvrecDesctoday);
        tvDesc.setTypeface(AppController.fontEnglishOthers);
        tvIng = (TextView)rootView.findViewById(R.id.tvrecIngtoday);
        tvIng.setTypeface(AppController.fontEnglishOthers);
        tvdirect = (TextView)rootView.findViewById(R.id.tvrecDirectionstoday);
        tvdirect.setTypeface(AppController.fontEnglishOthers);
        tvservings = (TextView)rootView.findViewById(R.id.tvrecServtoday);

        //Both cases show the data read from SharedPreferences
        if (isFromNoti){
            tvTitle.setText(strTitle);
            tvDesc.setText(strDesc);
            tvIng.setText("Ingredients:"+"\n"+"\n"+strIng);
            // Headings are followed by a blank line, and directions also start with an extra
            // newline.
            tvdirect.setText("\n"+"Directions:"+"\n"+"\n"+strdirect);
            tvservings.setText("Serves "+strservings);
            setlink(strLink);
        }
        else
        {
            tvTitle.setText(strTitle);
            tvDesc.setText(strDesc);
            tvIng.setText("Ingredients:"+"\n"+"\n"+strIng);
            tvdirect.setText("\n"+"Directions:"+"\n"+"\n"+strdirect);
            tvservings.setText("Serves "+strservings);
            setlink(strLink);
        }
    }

    /**
     * Call at most once after each init, because it commits the transaction init began and a
     * transaction can be committed only once.
     */
    public void setlink(final String link){

        //Creating the YoutubeFragment Support
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();

        // Initialization connects to the YouTube service asynchronously; link is captured by the
        // listener and used only when onInitializationSuccess fires.
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY"
            ,new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                    // A restored player keeps its own state, so the video is cued only on a fresh
                    // start. cueVideo loads the video without playing it.
                    if (!wasRestored){
                        youTubePlayer.cueVideo(link);
                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    }
                }
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });

        // Puts the player as a child fragment into frameLtoday, in place of one restored from saved
        // state.
        transaction.replace(R.id.frameLtoday,youTubePlayerFragment);
        // commit schedules the replacement on the main thread rather than applying it at once.
        transaction.commit();

    }
}

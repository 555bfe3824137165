/*
 * Rebuilds a Today from the extras a list row sends, shows its fields and cues its video in an
 * embedded YouTube player. Fragmentname picks the database node and PostKey the child inside it,
 * giving recref, which every counter write targets. Views rises once per onCreate. Like and share
 * raise their counter locally, write the new total and redraw the counts. Favouriting copies the
 * whole current recipe, counts included, under the user's Favourites node with the same key.
 */
package com.selreno.tastyrecipies.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.Today;
import com.selreno.tastyrecipies.R;

/**
 * Shows the recipe that a list sends, with its video. PostKey and Fragmentname address the same
 * record in that list, whose views, likes and shares this screen counts up.
 */
public class RecipieDetailsActivity extends AppCompatActivity {
    /**
     * Local copy of the record. Counters are written from it and never re-read, so each write
     * replaces the stored number with this screen's value plus one.
     */
    private final Today recipe = new Today();
    private DatabaseReference recref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipie_details);
        Intent in = getIntent();
        recipe.setName(in.getStringExtra("RecName"));
        recipe.setDescrip(in.getStringExtra("RecDescrip"));
        recipe.setIngred(in.getStringExtra("RecIngred"));
        recipe.setDirection(in.getStringExtra("RecDirect"));
        recipe.setDiscuss(in.getStringExtra("RecDiscuss"));
        recipe.setViews(in.getIntExtra("RecViews", 0));
        recipe.setLikes(in.getIntExtra("RecLikes", 0));
        recipe.setShares(in.getIntExtra("RecShares", 0));
        recipe.setComments(in.getIntExtra("RecTotalComments", 0));
        recipe.setServings(in.getStringExtra("RecServings"));
        recipe.setLink(in.getStringExtra("RecLink"));

        String list = in.getStringExtra("Fragmentname");
        // The constant is compared first, so a missing Fragmentname is fine. Any other value, such
        // as Vege, lands on the vegetarian node.
        DatabaseReference listref = "NonVege".equals(list) ? AppController.fbdatabseNV
                : "Sweets".equals(list) ? AppController.fbdatabseSwt
                : "FavActivity".equals(list) ? favourites() : AppController.fbdatabse;
        recref = listref.child(in.getStringExtra("PostKey"));

        TextView title = (TextView) findViewById(R.id.tvDetName);
        title.setText(recipe.getName());
        title.setTypeface(AppController.fontEnglish);
        setText(R.id.tvDetDesc, recipe.getDescrip());
        setText(R.id.tvDetIng, "Ingredients:" + "\n" + "\n" + recipe.getIngred());
        setText(R.id.tvDetDirections, "\n" + "Directions:" + "\n" + "\n" + recipe.getDirection());
        setText(R.id.tvDetDiscuss, recipe.getDiscuss());
        setText(R.id.tvDetServ, "Serves " + recipe.getServings());
        setText(R.id.tvDetComments, "Comments " + recipe.getComments());

        // Runs on every creation, so a recreated screen counts another view. For example, a record
        // sent with 30 views shows and stores 31.
        recipe.setViews(recipe.getViews() + 1);
        recref.child("views").setValue(recipe.getViews());
        showCounts();

        final String link = recipe.getLink();
        YouTubePlayerSupportFragment player = YouTubePlayerSupportFragment.newInstance();
        player.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // wasRestored is true when the player restores its own state, so the video is cued
                // only on a fresh start and a restored position is kept.
                if (!wasRestored) {
                    youTubePlayer.cueVideo(link);
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
        // replace rather than add, so after recreation any restored player in frameLdetails is
        // swapped out and only one remains.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLdetails, player).commit();
    }

    /**
     * Recomputed on each call from the current uid. It is the same path MainActivity follows for
     * arrFav.
     */
    private DatabaseReference favourites() {
        return FirebaseDatabase.getInstance().getReference().child("Favourites").child(AppController.mAuth.getCurrentUser().getUid());
    }

    /**
     * Every body text gets the second typeface; only the title uses fontEnglish.
     */
    private void setText(int id, String text) {
        TextView tv = (TextView) findViewById(id);
        tv.setText(text);
        tv.setTypeface(AppController.fontEnglishOthers);
    }

    private void showCounts() {
        setText(R.id.tvDetViews, "Views " + recipe.getViews());
        setText(R.id.tvDetLikes, "Likes " + recipe.getLikes());
        setText(R.id.tvDetShares, "Shares " + recipe.getShares());
    }

    public void onLikeClick(View v) {
        recipe.setLikes(recipe.getLikes() + 1);
        recref.child("likes").setValue(recipe.getLikes());
        showCounts();
    }

    public void onShareClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // link holds only the video id, so the watch address is built here. Name Dal with id
        // vid_dal gives Dal, a newline, then the address ending in vid_dal.
        share.putExtra(Intent.EXTRA_TEXT, recipe.getName() + "\n" + "https://www.youtube.com/watch?v=" + recipe.getLink());
        startActivity(Intent.createChooser(share, getString(R.string.share)));
        // Counted as soon as the chooser opens, whether or not a target is picked.
        recipe.setShares(recipe.getShares() + 1);
        recref.child("shares").setValue(recipe.getShares());
        showCounts();
    }

    public void onFavoriteClick(View v) {
        // Stores the counts as currently on screen, under the same key as in the source list. A
        // second tap overwrites the entry rather than adding another.
        favourites().child(recref.getKey()).setValue(recipe);
    }
}

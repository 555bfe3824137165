/*
 * Shows the sweets recipes from the database reference AppController.fbdatabseSwt as a vertical
 * list, one card per record, and opens RecipieDetailsActivity with the tapped record's fields.
 * onCreateView inflates the layout and init prepares the RecyclerView. onStart then builds a
 * FirebaseRecyclerAdapter that turns each record into a Today object and binds it through
 * RecipieViewHolder, and onStop calls cleanup on that same adapter. Each tap also advances the
 * shared counter AppController.adPos, which decides when a full-screen ad is shown.
 */
package com.selreno.tastyrecipies.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.selreno.tastyrecipies.Activity.RecipieDetailsActivity;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.Today;
import com.selreno.tastyrecipies.R;
import com.selreno.tastyrecipies.ads.InterstitialAdSingleton;
import com.squareup.picasso.Picasso;

public class SweetsFragment extends Fragment {
    private RecyclerView mRvrecipieswt;
    View rootView;
    FragmentTransaction transaction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before init, which looks up the RecyclerView inside it;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.frag_sweets, container, false);
        init();

        return rootView;
    }

    private void init() {
        // Replaced on every init; nothing in this class adds to or commits it.
        transaction = getChildFragmentManager().beginTransaction();
        mRvrecipieswt = (RecyclerView) rootView.findViewById(R.id.rcViewsweets);
        mRvrecipieswt.setHasFixedSize(true);
        mRvrecipieswt.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh adapter is built on every onStart, to pair with the cleanup in onStop;
        // FirebaseUI creates the holders from the given class and fills them from records
        // deserialized into Today.
        FirebaseRecyclerAdapter<Today,RecipieViewHolder> fbrcadapter = new FirebaseRecyclerAdapter<Today, RecipieViewHolder>
                (
                        Today.class,   //Model Class
                        R.layout.custom_fragment_sweets, //Custom layout for RecyclerView
                        RecipieViewHolder.class,   //View Holder Class
                        AppController.fbdatabseSwt      //Database Reference
                )
        {
            @Override
            protected void populateViewHolder(RecipieViewHolder viewHolder, final Today model, int position) {
                //Getting PostKeys
                final String postkey = getRef(position).getKey();

                // Every field is bound, but the ingredients, directions and servings setters hide
                // their views, so the card shows only title, description, counts and thumbnail.
                viewHolder.setname(model.getName());
                viewHolder.setdesc(model.getDescrip());
                viewHolder.setingredients(model.getIngred());
                viewHolder.setdirec(model.getDirection());
                viewHolder.setviews(model.getViews());
                viewHolder.setlikes(model.getLikes());
                viewHolder.setshares(model.getShares());
                viewHolder.setservings(model.getServings());
                viewHolder.setlink(getContext(),model.getLink());

                viewHolder.myviewswt.findViewById(R.id.veiwoneSweets).setVisibility(View.GONE);

                // A rebound recycled card gets a new listener, so the model and postkey captured
                // here always belong to the record it currently shows.
                viewHolder.myviewswt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(getActivity(),RecipieDetailsActivity.class);
                        //Sending data to RecipieDetails Activity
                        in.putExtra("RecName",model.getName());
                        in.putExtra("RecDescrip",model.getDescrip());
                        in.putExtra("RecIngred",model.getIngred());
                        in.putExtra("RecDirect",model.getDirection());
                        in.putExtra("RecDiscuss", model.getDiscuss());
                        in.putExtra("RecViews",model.getViews());
                        in.putExtra("RecLikes",model.getLikes());
                        in.putExtra("RecShares",model.getShares());
                        in.putExtra("RecTotalComments",model.getComments());
                        in.putExtra("RecServings",model.getServings());
                        in.putExtra("RecLink",model.getLink());
                        in.putExtra("PostKey",postkey);
                        // Names the source list for the details screen; VegeFragment sends Vege
                        // under the same key.
                        in.putExtra("Fragmentname","Sweets");

                        getContext().startActivity(in);

                        //For calling fullscreen ad
                        AppController.adPos++;
                        // adPos counts taps since the last ad: starting from 0, the first tap
                        // leaves it at 1 with no ad, and the second reaches 2, resets it to 0 and
                        // shows the interstitial. It is static on AppController, so any other code
                        // that changes it shifts this rhythm.
                        if (AppController.adPos>=2){
                            AppController.adPos=0;
                            InterstitialAdSingleton interstitialAdSingleton = InterstitialAdSingleton.getInstance(getActivity());
                            interstitialAdSingleton.showInterstitial();
                        }
                    }
                });

            }
        };
        mRvrecipieswt.setAdapter(fbrcadapter);

    }

    /**
     * Relies on onStart having set the adapter; without it getAdapter returns null and the cleanup
     * call throws.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Stops this start's adapter listening to the database; the next onStart builds a new one.
        ((FirebaseRecyclerAdapter) mRvrecipieswt.getAdapter()).cleanup();
    }

    //This is ViewHolder class that holds the custom_fragment_sweets.xml layout
    public static class RecipieViewHolder extends RecyclerView.ViewHolder{

        View myviewswt;
        /**
         * FirebaseUI builds holders by reflection through this public constructor taking one View,
         * which is why the class is public and static.
         */
        public RecipieViewHolder(View itemView){
            super(itemView);
            myviewswt = itemView;
        }

        public void setname(String title){
            TextView tvTitle = (TextView)myviewswt.findViewById(R.id.tvrecTitleSweets);
            tvTitle.setText(title);
            tvTitle.setTypeface(AppController.fontEnglish);
        }

        public void setdesc(String Desc){
            TextView tvDesc = (TextView)myviewswt.findViewById(R.id.tvrecDescSweets);
            tvDesc.setText(Desc);
            tvDesc.setTypeface(AppController.fontEnglishOthers);
        }

        public void setingredients(String ing){
            TextView tvIng = (TextView)myviewswt.findViewById(R.id.tvrecIngSweets);
            // For example, sugar becomes the heading Ingredients:, a blank line, then sugar; the
            // view is then hidden.
            tvIng.setText("Ingredients:"+"\n"+"\n"+ing);
            tvIng.setVisibility(View.GONE);
        }

        public void setdirec(String direc){
            TextView tvDirec = (TextView)myviewswt.findViewById(R.id.tvrecDirectionsSweets);
            tvDirec.setText("Direction:"+"\n"+"\n"+direc);
            tvDirec.setVisibility(View.GONE);
        }

        public void setviews(int views){
            TextView tvViews = (TextView)myviewswt.findViewById(R.id.txtviewsSweets);
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            tvViews.setText(String.valueOf(views));
        }

        public void setlikes(int clikes){
            TextView tvlikes = (TextView)myviewswt.findViewById(R.id.txtlikesSweets);
            tvlikes.setText(String.valueOf(clikes));
        }

        public void setshares(int shares){
            TextView tvshares = (TextView)myviewswt.findViewById(R.id.txtsharesSweets);
            tvshares.setText(String.valueOf(shares));
        }

        public void setservings(String servings){
            TextView tvservings = (TextView)myviewswt.findViewById(R.id.tvrecServSweets);
            tvservings.setText(servings);
            tvservings.setVisibility(View.GONE);
        }
        //Setting thumbnails of youtube videos
        public void setlink(Context cont , String link){
            ImageView imgbtn = (ImageView) myviewswt.findViewById(R.id.ytvidimageSweets);
            // The video id is put into a fixed thumbnail address ending in mqdefault.jpg; Picasso
            // loads it in the background, and a new load into the same ImageView cancels any
            // earlier one still pending.
            Picasso.with(cont).load("http://img.youtube.com/vi/"+link+"/mqdefault.jpg").into(imgbtn);
        }
    }
}

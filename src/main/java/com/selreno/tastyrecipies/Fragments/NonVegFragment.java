/*
 * Lists recipes from the database reference held in AppController.fbdatabseNV in a RecyclerView.
 * onCreateView inflates the layout and init sets up the list. Each onStart sets a fresh
 * FirebaseRecyclerAdapter that maps every child to a Today and binds it through RecipieViewHolder,
 * and onStop cleans that adapter up. Tapping a row opens RecipieDetailsActivity with the recipe
 * fields, its key and the marker NonVege, and bumps the interstitial counter AppController.adPos
 * shared with the favourites list. Rows show title, description, views, likes, shares and
 * thumbnail, with the other fields set but hidden.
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

public class NonVegFragment extends Fragment{
    private RecyclerView mRvrecipieNV;
    View rootView;
    /**
     * Every view creation replaces it with a new transaction.
     */
    FragmentTransaction transactionNV;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public NonVegFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_non_vege_main, container, false);
        init();
        return rootView;

    }

    private void init() {
        transactionNV = getChildFragmentManager().beginTransaction();
        mRvrecipieNV = (RecyclerView)rootView.findViewById(R.id.rcViewnonvege);
        // A vertical linear list; fixed size lets item changes skip resizing the RecyclerView
        // itself.
        mRvrecipieNV.setHasFixedSize(true);
        mRvrecipieNV.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter on each start, bound to AppController.fbdatabseNV; each child becomes one
        // custom_fragment_non_veg row.
        FirebaseRecyclerAdapter<Today, RecipieViewHolder> fbrcadapter = new FirebaseRecyclerAdapter<Today, RecipieViewHolder>(Today.class,R.layout.custom_fragment_non_veg,RecipieViewHolder.class,AppController.fbdatabseNV) {
            @Override
            protected void populateViewHolder(final RecipieViewHolder viewHolder, final Today model, final int position) {

                // Key of this row's database child, captured for the click listener as PostKey.
                final String postkey=getRef(position).getKey();

                viewHolder.setname(model.getName());
                viewHolder.setdesc(model.getDescrip());
                viewHolder.setingredients(model.getIngred());
                viewHolder.setdirec(model.getDirection());
                viewHolder.setviews(model.getViews());
                viewHolder.setlikes(model.getLikes());
                viewHolder.setshares(model.getShares());
                viewHolder.setservings(model.getServings());
                viewHolder.setlink(getContext(),model.getLink());
                // Hides the veiwonenonVeg view in every row.
                viewHolder.myviewnv.findViewById(R.id.veiwonenonVeg).setVisibility(View.GONE);
                viewHolder.myviewnv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent in = new Intent(getActivity(),RecipieDetailsActivity.class);
                        in.putExtra("RecName",model.getName());
                        in.putExtra("RecDescrip",model.getDescrip());
                        in.putExtra("RecIngred",model.getIngred());
                        in.putExtra("RecDirect",model.getDirection());
                        in.putExtra("RecDiscuss",model.getDiscuss());
                        in.putExtra("RecViews",model.getViews());
                        in.putExtra("RecLikes",model.getLikes());
                        in.putExtra("RecShares",model.getShares());
                        in.putExtra("RecTotalComments",model.getComments());
                        in.putExtra("RecServings",model.getServings());
                        in.putExtra("RecLink",model.getLink());
                        in.putExtra("PostKey",postkey);
                        // Marks this list as the origin; the favourites list sends FavActivity.
                        in.putExtra("Fragmentname","NonVege");
                        getContext().startActivity(in);
                        AppController.adPos++;
                        // Same counter as the favourites list: every second tap across both lists,
                        // counted from 0, resets it and shows the interstitial; from 0, taps 1 and
                        // 2 give one ad and tap 3 none.
                        if (AppController.adPos>=2)
                        {
                            AppController.adPos=0;
                            InterstitialAdSingleton interstitialAdSingleton=InterstitialAdSingleton.getInstance(getActivity());
                            interstitialAdSingleton.showInterstitial();
                        }
                    }
                });
            }
        };
        // onStop later reads this adapter back from the list to clean it up.
        mRvrecipieNV.setAdapter(fbrcadapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops this start's adapter listening to the database; the next onStart builds a new one.
        ((FirebaseRecyclerAdapter) mRvrecipieNV.getAdapter()).cleanup();
    }

    public static class RecipieViewHolder  extends RecyclerView.ViewHolder {
        /**
         * The inflated row; setters find their child views inside it on each call.
         */
        View myviewnv;

        public RecipieViewHolder(View itemView) {
            super(itemView);
            myviewnv = itemView;

        }

        public void setname(String title){
            TextView tvTitle = (TextView)myviewnv.findViewById(R.id.tvrecTitlenonVeg);
            tvTitle.setText(title);
            tvTitle.setTypeface(AppController.fontEnglish);
        }

        public void setdesc(String Desc){
            TextView tvDesc= (TextView)myviewnv.findViewById(R.id.tvrecDescnonVeg);
            tvDesc.setText(Desc);
            tvDesc.setTypeface(AppController.fontEnglishOthers);
        }
        public void setingredients(String ing){
            TextView tvIng= (TextView)myviewnv.findViewById(R.id.tvrecIngnonVeg);
            // The prefixes add a blank line before the text, unlike the single newline in the
            // favourites rows; the view is hidden either way.
            tvIng.setText("Ingredients:\n\n"+ing);
            tvIng.setVisibility(View.GONE);
        }
        public void setdirec(String direc){
            TextView tvDirec= (TextView)myviewnv.findViewById(R.id.tvrecDirectionsnonVeg);
            tvDirec.setText("Direction:\n\n"+direc);
            tvDirec.setVisibility(View.GONE);
        }
        public void setviews(int views) {
            TextView tvViews= (TextView)myviewnv.findViewById(R.id.txtviewsnonVeg);
            tvViews.setText(String.valueOf(views));
        }
        /**
         * Likes and shares stay visible in this list, while the favourites list hides them.
         */
        public void setlikes(int clikes) {
            TextView tvlikes= (TextView)myviewnv.findViewById(R.id.txtlikesnonVeg);
            tvlikes.setText(String.valueOf(clikes));
        }
        public void setshares(int shares) {
            TextView tvshares= (TextView)myviewnv.findViewById(R.id.txtsharesnonVeg);
            tvshares.setText(String.valueOf(shares));
        }
        public void setservings(String servings){
            TextView tvservings= (TextView)myviewnv.findViewById(R.id.tvrecServnonVeg);
            tvservings.setText(servings);
            tvservings.setVisibility(View.GONE);
        }
        public void setlink(Context cont,String link) {
            ImageView imgbtn= (ImageView)myviewnv.findViewById(R.id.ytvidimagenonVeg);
            Picasso.with(cont).load("http://img.youtube.com/vi/"+link+"/mqdefault.jpg").into(imgbtn);
        }

    }
}

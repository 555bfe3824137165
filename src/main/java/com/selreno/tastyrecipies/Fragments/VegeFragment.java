/*
 * Lists the vegetarian recipes stored under AppController.fbdatabse, one card per record, and
 * opens RecipieDetailsActivity with the chosen record's fields. init prepares the RecyclerView
 * after inflation. onStart attaches a new FirebaseRecyclerAdapter that turns each record into a
 * Today object and binds it through RecipieViewHolder, and onStop stops that adapter listening to
 * the database with cleanup. Taps here launch the details screen only and do not touch the ad
 * counter.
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
import com.squareup.picasso.Picasso;

public class VegeFragment extends Fragment {
    private RecyclerView mRvrecipie;
    View rootView;
    FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init looks up the RecyclerView inside rootView, so it must follow this assignment; false
        // leaves attaching the view to the fragment manager.
        rootView = inflater.inflate(R.layout.frag_vege_main, container, false);
        init();

        return rootView;
    }

    private void init() {
        // Replaced on every init; this class never adds to or commits it.
        transaction = getChildFragmentManager().beginTransaction();
        mRvrecipie = (RecyclerView) rootView.findViewById(R.id.rcViewvege);
        mRvrecipie.setHasFixedSize(true);
        // LinearLayoutManager with the activity as context gives a single vertical column, its
        // default orientation.
        mRvrecipie.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The holder and the item layout must agree, since the holder looks up ids such as
        // tvrecTitle in custom_fragment_vegetarian.
        FirebaseRecyclerAdapter<Today,RecipieViewHolder> fbrcadapter = new FirebaseRecyclerAdapter<Today, RecipieViewHolder>
                (
                        Today.class,   //Model Class
                        R.layout.custom_fragment_vegetarian, //Custom layout for RecyclerView
                        RecipieViewHolder.class,   //View Holder Class
                        AppController.fbdatabse      //Database Reference
                )
        {
            @Override
            protected void populateViewHolder(RecipieViewHolder viewHolder, final Today model, int position) {
                //Getting PostKeys
                final String postkey = getRef(position).getKey();

                viewHolder.setname(model.getName());
                viewHolder.setdesc(model.getDescrip());
                // This setter, together with setdirec and setservings, fills text that stays
                // hidden in the list card; the same values reach the details screen through the
                // intent.
                viewHolder.setingredients(model.getIngred());
                viewHolder.setdirec(model.getDirection());
                viewHolder.setviews(model.getViews());
                viewHolder.setlikes(model.getLikes());
                viewHolder.setshares(model.getShares());
                viewHolder.setservings(model.getServings());
                viewHolder.setlink(getContext(),model.getLink());

                // veiwone is hidden on every bind, so recycled cards look the same as fresh ones.
                viewHolder.myview.findViewById(R.id.veiwone).setVisibility(View.GONE);

                viewHolder.myview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Extras are copied from the model captured at bind time, so they reflect
                        // the record as last delivered to this card.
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
                        // Vege names the source list; the sweets list sends Sweets under the same
                        // key.
                        in.putExtra("Fragmentname","Vege");

                        getContext().startActivity(in);

                    }
                });

            }
        };
        // Replaces any adapter left from an earlier start; onStop reads it back through
        // getAdapter.
        mRvrecipie.setAdapter(fbrcadapter);

    }

    /**
     * The cast and the cleanup call need the non-null FirebaseRecyclerAdapter that onStart
     * installed.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Stops this start's adapter listening to the database; the next onStart builds a new one.
        ((FirebaseRecyclerAdapter) mRvrecipie.getAdapter()).cleanup();
    }

    //This is ViewHolder class that holds the custom_fragment_vegetarian.xml layout
    public static class RecipieViewHolder extends RecyclerView.ViewHolder{

        /**
         * The card's root view; each setter searches it by id on every bind instead of keeping the
         * child views.
         */
        View myview;
        /**
         * FirebaseUI creates holders by reflection through this public constructor taking a single
         * View, so the class must stay public and static.
         */
        public RecipieViewHolder(View itemView){
            super(itemView);
            myview = itemView;
        }

        public void setname(String title){
            TextView tvTitle = (TextView)myview.findViewById(R.id.tvrecTitle);
            tvTitle.setText(title);
            tvTitle.setTypeface(AppController.fontEnglish);
        }

        public void setdesc(String Desc){
            TextView tvDesc = (TextView)myview.findViewById(R.id.tvrecDesc);
            tvDesc.setText(Desc);
            tvDesc.setTypeface(AppController.fontEnglishOthers);
        }

        public void setingredients(String ing){
            TextView tvIng = (TextView)myview.findViewById(R.id.tvrecIng);
            // For example, eggs becomes the heading Ingredients:, a blank line, then eggs; the
            // view is then hidden.
            tvIng.setText("Ingredients:"+"\n"+"\n"+ing);
            tvIng.setVisibility(View.GONE);
        }

        public void setdirec(String direc){
            TextView tvDirec = (TextView)myview.findViewById(R.id.tvrecDirections);
            tvDirec.setText("Direction:"+"\n"+"\n"+direc);
            tvDirec.setVisibility(View.GONE);
        }

        public void setviews(int views){
            TextView tvViews = (TextView)myview.findViewById(R.id.txtviews);
            // String.valueOf turns the count into text; passing the int straight to setText would
            // look it up as a string resource id.
            tvViews.setText(String.valueOf(views));
        }

        public void setlikes(int clikes){
            TextView tvlikes = (TextView)myview.findViewById(R.id.txtlikes);
            tvlikes.setText(String.valueOf(clikes));
        }

        public void setshares(int shares){
            TextView tvshares = (TextView)myview.findViewById(R.id.txtshares);
            tvshares.setText(String.valueOf(shares));
        }

        public void setservings(String servings){
            TextView tvservings = (TextView)myview.findViewById(R.id.tvrecServ);
            tvservings.setText(servings);
            tvservings.setVisibility(View.GONE);
        }
        //Setting thumbnails of youtube videos
        public void setlink(Context cont , String link){
            ImageView imgbtn = (ImageView) myview.findViewById(R.id.ytvidimage);
            // Builds the thumbnail address from the video id and lets Picasso fetch it in the
            // background; a later load into the same ImageView cancels one still pending.
            Picasso.with(cont).load("http://img.youtube.com/vi/"+link+"/mqdefault.jpg").into(imgbtn);
        }

    }
}

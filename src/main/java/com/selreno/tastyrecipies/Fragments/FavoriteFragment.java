/*
 * Lists the signed-in user's favourite recipes, read from the Firebase node Favourites/<uid>, in a
 * RecyclerView. onCreateView inflates the layout and init builds the database reference and layout
 * manager. Each onStart then sets a new FirebaseRecyclerAdapter that maps every child to a Today
 * and binds it through RecipieViewHolder, and onStop cleans that adapter up. Tapping a row opens
 * RecipieDetailsActivity with the recipe's fields and key, and counts toward an interstitial ad
 * through AppController.adPos, shared with other lists. onResume sends the user back to a new
 * MainActivity when MainActivity.arrFav is empty.
 */
package com.selreno.tastyrecipies.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.selreno.tastyrecipies.Activity.MainActivity;
import com.selreno.tastyrecipies.Activity.RecipieDetailsActivity;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.Today;
import com.selreno.tastyrecipies.R;
import com.selreno.tastyrecipies.ads.InterstitialAdSingleton;
import com.squareup.picasso.Picasso;

public class FavoriteFragment extends Fragment  {
RecyclerView favListRv;
ImageView emptyv;
View rootView;
    private DatabaseReference favref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views already in the container before this fragment's view is added;
        // inflating with attachToRoot false leaves the attaching to the fragment manager.
        container.removeAllViews();
        rootView = inflater.inflate(R.layout.activity_favorite,container, false);
        init();
        return rootView;

    }

    private void init() {
        // Needs a signed-in user: the uid is read from the current user of AppController.mAuth, so
        // each user's favourites sit under their own uid.
        favref = FirebaseDatabase.getInstance().getReference().child("Favourites").child(AppController.mAuth.getCurrentUser().getUid());
        favListRv = (RecyclerView)rootView.findViewById(R.id.fav_list_rview);
        // Tells the RecyclerView that content changes do not change its own size, so it can skip
        // resizing itself.
        favListRv.setHasFixedSize(true);
        favListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new adapter on each start, listening on favref; each child of the node becomes a Today
        // and one custom_items_favorite row.
        FirebaseRecyclerAdapter<Today, RecipieViewHolder> favcadapter = new FirebaseRecyclerAdapter<Today, RecipieViewHolder>(Today.class,R.layout.custom_items_favorite,RecipieViewHolder.class,favref) {
            @Override
            protected void populateViewHolder(final RecipieViewHolder viewHolder, final Today model, final int position) {
                // The child's database key, kept final so the click listener below can pass it on
                // as PostKey.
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
                // Hides the veiwonefav view in every row of this list.
                viewHolder.myviewFav.findViewById(R.id.veiwonefav).setVisibility(View.GONE);

                    viewHolder.myviewFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in = new Intent(getContext(),RecipieDetailsActivity.class);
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
                            // Tells the details screen which list opened it; NonVegFragment sends
                            // NonVege instead.
                            in.putExtra("Fragmentname","FavActivity");
                            startActivity(in);

                            // Show an interstitial on every second opened recipe
                            AppController.adPos++;
                            // adPos is a static counter in AppController that other lists also
                            // bump: from 0, the first tap makes it 1 and shows nothing, the second
                            // makes it 2, resets it to 0 and shows the ad, even if the first tap
                            // was in NonVegFragment.
                            if (AppController.adPos >= 2) {
                                AppController.adPos = 0;
                                InterstitialAdSingleton interstitialAdSingleton = InterstitialAdSingleton.getInstance(getActivity());
                                interstitialAdSingleton.showInterstitial();
                            }
                        }
                    });


            }
        };
        favListRv.setAdapter(favcadapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops this start's adapter listening to the database; the next onStart builds a new one.
        ((FirebaseRecyclerAdapter) favListRv.getAdapter()).cleanup();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        try{
            // An empty arrFav finishes the host activity and starts MainActivity afresh; any
            // exception thrown in this block is caught and reported only by a toast.
            if(MainActivity.arrFav.size()==0)
            {
                getActivity().finish();
                Intent in = new Intent(getActivity(),MainActivity.class);
                getActivity().startActivity(in);
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(), "No favorite recipes!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Wraps one row view; each setter looks up its child view by id on every call and writes one
     * field into it.
     */
    public static class RecipieViewHolder  extends RecyclerView.ViewHolder {
        View myviewFav;

        public RecipieViewHolder(View itemView) {
            super(itemView);
            myviewFav = itemView;

        }

        public void setname(String title){
            TextView tvTitle = (TextView)myviewFav.findViewById(R.id.tvrecTitlefav);
            tvTitle.setText(title);
            tvTitle.setTypeface(AppController.fontEnglish);
        }

        public void setdesc(String Desc){
            TextView tvDesc= (TextView)myviewFav.findViewById(R.id.tvrecDescfav);
            tvDesc.setText(Desc);
            tvDesc.setTypeface(AppController.fontEnglishOthers);
        }
        /**
         * Ingredients, directions, likes, shares and servings are written but then hidden, so a
         * favourites row shows only title, description, views and thumbnail.
         */
        public void setingredients(String ing){
            TextView tvIng= (TextView)myviewFav.findViewById(R.id.tvrecIngfav);
            tvIng.setText("Ingredients:\n"+ing);
            tvIng.setVisibility(View.GONE);
        }
        public void setdirec(String direc){
            TextView tvDirec= (TextView)myviewFav.findViewById(R.id.tvrecDirectionsfav);
            tvDirec.setText("Direction:\n"+direc);
            tvDirec.setVisibility(View.GONE);
        }
        public void setviews(int views) {
            TextView tvViews= (TextView)myviewFav.findViewById(R.id.txtviewsfav);
            tvViews.setText(String.valueOf(views));
        }
        public void setlikes(int clikes) {
            TextView tvlikes= (TextView)myviewFav.findViewById(R.id.txtlikesfav);
            tvlikes.setText(String.valueOf(clikes));
            tvlikes.setVisibility(View.GONE);
        }
        public void setshares(int shares) {
            TextView tvshares= (TextView)myviewFav.findViewById(R.id.txtsharesfav);
            tvshares.setText(String.valueOf(shares));
            tvshares.setVisibility(View.GONE);
        }
        public void setservings(String servings){
            TextView tvservings= (TextView)myviewFav.findViewById(R.id.tvrecServfav);
            tvservings.setText(servings);
            tvservings.setVisibility(View.GONE);
        }
        public void setlink(Context cont,String link) {

            ImageView imgbtn= (ImageView)myviewFav.findViewById(R.id.ytvidimagefav);

            Picasso.with(cont).load("http://img.youtube.com/vi/"+link+"/mqdefault.jpg").into(imgbtn);
        }

    }
}

/*
 * Runs the home screen. On create it follows the signed-in user's Favourites node into the shared
 * arrFav list, then reads the Today node once, stores it through SettingsSharedPref and only then
 * puts TodayFragment into the container. The options menu swaps the fragment in that same
 * container or starts the about and rate screens. Back opens the rate screen instead of closing.
 * running holds the live instance so Finish can close it from elsewhere, and onDestroy detaches
 * the favourites listener and clears running.
 */
package com.selreno.tastyrecipies.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selreno.tastyrecipies.Fragments.FavoriteFragment;
import com.selreno.tastyrecipies.Fragments.NonVegFragment;
import com.selreno.tastyrecipies.Fragments.SweetsFragment;
import com.selreno.tastyrecipies.Fragments.TodayFragment;
import com.selreno.tastyrecipies.Fragments.VegeFragment;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.SettingsSharedPref;
import com.selreno.tastyrecipies.Others.Today;
import com.selreno.tastyrecipies.R;

import java.util.ArrayList;

/**
 * Saves the database's Today recipe and shows it first; the menu switches among the lists.
 */
public class MainActivity extends AppCompatActivity {
    // Keys of the signed-in user's favourites, kept current by favListener.
    public static ArrayList<String> arrFav = new ArrayList<>();
    /**
     * The most recently created instance. onDestroy clears it only while it still points here, so
     * a newer instance created before an older one is destroyed stays reachable.
     */
    private static MainActivity running;
    private DatabaseReference favref;
    /**
     * Rebuilds arrFav from scratch on every change, so it holds exactly the current child keys. A
     * node with no children leaves arrFav empty.
     */
    private final ValueEventListener favListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            arrFav.clear();
            for (DataSnapshot fav : dataSnapshot.getChildren()) arrFav.add(fav.getKey());
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        running = this;
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Favourites are kept per uid, so this needs a signed-in user at the moment the screen is
        // created.
        favref = root.child("Favourites").child(AppController.mAuth.getCurrentUser().getUid());
        favref.addValueEventListener(favListener);
        root.child("Today").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing Today node leaves the previously saved copy untouched, and
                // TodayFragment is still shown, so it can fall back to that stored recipe.
                Today today = dataSnapshot.getValue(Today.class);
                if (today != null) new SettingsSharedPref(MainActivity.this).setRecipie(today);
                showFragment(new TodayFragment());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep rewriting arrFav after the screen is gone. favref
        // is always set in onCreate before this can run.
        favref.removeEventListener(favListener);
        if (running == this) running = null;
    }

    /**
     * Lets another screen close the home screen without holding a reference to it. It does nothing
     * when no instance is alive.
     */
    public static void Finish() {
        if (running != null) running.finish();
    }

    private void showFragment(Fragment fragment) {
        // The Today callback can arrive after state has been saved. commitAllowingStateLoss lets
        // the replace go through there instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_today:
                showFragment(new TodayFragment());
                return true;
            case R.id.action_vege:
                showFragment(new VegeFragment());
                return true;
            case R.id.action_nonveg:
                showFragment(new NonVegFragment());
                return true;
            case R.id.action_sweets:
                showFragment(new SweetsFragment());
                return true;
            case R.id.action_favorite:
                showFragment(new FavoriteFragment());
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutUS.class));
                return true;
            case R.id.action_rate:
                startActivity(new Intent(this, RateUsDialog.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen itself. The rate screen is started with EXITFROMAPP set
        // so that it can offer leaving the app.
        startActivity(new Intent(this, RateUsDialog.class).putExtra("EXITFROMAPP", true));
    }
}

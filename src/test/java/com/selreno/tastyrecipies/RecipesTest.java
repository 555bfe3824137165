/*
 * Robolectric tests that drive the home screen, its lists and the details screen against data
 * written in seed. seed wipes the root, writes a Today recipe and keyed records in the three list
 * nodes, starts MainActivity and drains the main looper so the reads have delivered. open picks a
 * menu item, drains, taps a row and returns the Intent that row started, which several tests feed
 * into a details screen. Counters written by one step are read back by later steps within the same
 * test.
 */
package com.selreno.tastyrecipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.selreno.tastyrecipies.Activity.MainActivity;
import com.selreno.tastyrecipies.Activity.RateUsDialog;
import com.selreno.tastyrecipies.Activity.RecipieDetailsActivity;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.Others.SettingsSharedPref;
import com.selreno.tastyrecipies.Others.Today;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The main screen, Today, the four lists and the details screen, over the in-memory database. */
@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
    private DatabaseReference root;
    private Activity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void seed() {
        root = FirebaseDatabase.getInstance().getReference();
        // Removes everything, favourites included, so each test starts from the same data.
        root.removeValue();
        root.child("Today").setValue(recipe("Upma", "vid_upma", 0));
        // v2 is written before v1, so Palak showing first can only come from key order, not
        // insertion order.
        root.child("Vegetarian/v2").setValue(recipe("Dal", "vid_dal", 30));
        root.child("Vegetarian/v1").setValue(recipe("Palak", "vid_palak", 12));
        root.child("NonVeg/n1").setValue(recipe("Korma", "vid_korma", 5));
        root.child("Sweets/s1").setValue(recipe("Kheer", "vid_kheer", 7));
        // setup runs create, start and resume, so the listeners are attached before idle delivers
        // the seeded data.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private static Today recipe(String name, String link, int views) {
        Today today = new Today();
        today.setName(name);
        today.setDescrip(name + " description");
        today.setServings("2");
        today.setLink(link);
        today.setViews(views);
        return today;
    }

    private static void idle() {
        // Runs every queued main-thread task, including database callbacks posted there. Without
        // it the views still show their initial contents.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Shows a list from the menu and taps its row at the given position: the Intent it starts. */
    private Intent open(int menuItem, int list, int row) {
        shadowOf(main).clickMenuItem(menuItem);
        idle();
        ((RecyclerView) main.findViewById(list)).getChildAt(row).performClick();
        // getChildAt returns only attached rows, so row must be on screen after the drain above.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The Today read fills the title and servings and also persists the recipe, checked through a
     * fresh SettingsSharedPref.
     */
    @Test
    public void mainScreenSavesAndShowsTodaysRecipeWithItsVideo() {
        assertEquals("Upma", text(R.id.tvrecTitletoday));
        assertEquals("Serves 2", text(R.id.tvrecServtoday));
        assertTrue(textShown("Video vid_upma"));
        assertEquals("Upma", new SettingsSharedPref(main).getRecipie().get("name"));
    }

    /**
     * Recreating from saved state must not stack a second player. TodayFragment, found through
     * R.id.container, holds one child fragment, and the details screen holds one fragment in
     * total.
     */
    @Test
    public void restoredTodayAndDetailsScreensHoldOnePlayer() {
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        FragmentActivity restored = Robolectric.buildActivity(MainActivity.class).create(saved).start().get();
        assertEquals(1, restored.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().size());

        Intent intent = open(R.id.action_vege, R.id.rcViewvege, 0);
        // The assignment inside the call gives the details screen its own fresh Bundle, separate
        // from the home screen's.
        Robolectric.buildActivity(RecipieDetailsActivity.class, intent).setup().saveInstanceState(saved = new Bundle());
        restored = Robolectric.buildActivity(RecipieDetailsActivity.class, intent).create(saved).start().get();
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void todayShowsTheSavedRecipeWhenTheDatabaseHasNone() {
        // With Today removed, MainActivity stores nothing, so the Poha copy written below is what
        // the new home screen must show.
        root.child("Today").removeValue();
        Today saved = recipe("Poha", "vid_poha", 0);
        new SettingsSharedPref(main).setRecipie(saved);
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("NOTIFICATION", true)).setup().get();
        idle();
        assertEquals("Poha", text(R.id.tvrecTitletoday));
        assertTrue(textShown("Video vid_poha"));
    }

    private boolean textShown(String wanted) {
        // innerText joins the text of every shown view in the window, so a check passes wherever
        // on screen the text appears.
        return shadowOf(main.getWindow().getDecorView()).innerText().contains(wanted);
    }

    /**
     * Back must start the rate screen with EXITFROMAPP set. There the button reads Exit, and
     * tapping it leaves both screens finishing.
     */
    @Test
    public void menuOpensEachListAndBackOffersExit() {
        shadowOf(main).clickMenuItem(R.id.action_nonveg);
        idle();
        assertTrue(textShown("Korma"));
        shadowOf(main).clickMenuItem(R.id.action_sweets);
        idle();
        assertTrue(textShown("Kheer"));
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals("com.selreno.tastyrecipies.Activity.AboutUS", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertTrue(dialog.getBooleanExtra("EXITFROMAPP", false));
        RateUsDialog rate = Robolectric.buildActivity(RateUsDialog.class, dialog).setup().get();
        TextView exit = (TextView) rate.findViewById(R.id.btn_cancel);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        assertTrue(main.isFinishing() && rate.isFinishing());
    }

    /**
     * Row 0 is Palak under key v1, and opening it leaves adPos at 0. After the add, change and
     * remove below, the list must show v0 Aloo before v2 Dal, Dal's views as 31, and no Palak.
     */
    @Test
    public void vegetarianListShowsRecipesInKeyOrderAndFollowsTheDatabase() {
        Intent details = open(R.id.action_vege, R.id.rcViewvege, 0);
        assertEquals("Palak", details.getStringExtra("RecName"));
        assertEquals("v1", details.getStringExtra("PostKey"));
        assertEquals("Vege", details.getStringExtra("Fragmentname"));
        assertEquals(0, AppController.adPos);

        root.child("Vegetarian/v0").setValue(recipe("Aloo", "vid_aloo", 1));
        root.child("Vegetarian/v2/views").setValue(31);
        root.child("Vegetarian/v1").removeValue();
        idle();
        String shown = shadowOf(main.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.indexOf("Aloo") < shown.indexOf("Dal") && shown.contains("31") && !shown.contains("Palak"));
    }

    /**
     * For each list, the adapter captured before a stop and restart must stop counting changes,
     * while the adapter shown now must include the new x record. For example, Vegetarian with two
     * rows: the old adapter stays at 2 and the current one shows 3.
     */
    @Test
    public void eachListFollowsTheDatabaseOnlyWhileStarted() {
        // The path uses the uid of the anonymous user that AppController signs in.
        String favourites = "Favourites/" + AppController.mAuth.getCurrentUser().getUid();
        root.child(favourites + "/v1").setValue(recipe("Palak", "vid_palak", 12));
        idle();
        int[][] lists = {{R.id.action_vege, R.id.rcViewvege}, {R.id.action_nonveg, R.id.rcViewnonvege}, {R.id.action_sweets, R.id.rcViewsweets}, {R.id.action_favorite, R.id.fav_list_rview}};
        String[] nodes = {"Vegetarian", "NonVeg", "Sweets", favourites};
        for (int i = 0; i < lists.length; i++) {
            shadowOf(main).clickMenuItem(lists[i][0]);
            idle();
            RecyclerView.Adapter<?> stopped = ((RecyclerView) main.findViewById(lists[i][1])).getAdapter();
            int rows = stopped.getItemCount();
            controller.pause().stop().restart().start().resume();
            root.child(nodes[i] + "/x").setValue(recipe("Rava", "vid_rava", 0));
            idle();
            assertEquals(nodes[i], rows, stopped.getItemCount());
            assertEquals(nodes[i], rows + 1, ((RecyclerView) main.findViewById(lists[i][1])).getAdapter().getItemCount());
        }
    }

    /**
     * Opening from NonVeg logs no interstitial. The next open, from Sweets, logs one and leaves
     * adPos back at 0, so every second open shows the ad and resets the counter.
     */
    @Test
    public void everySecondRecipeOpenedFromNonVegSweetsOrFavouritesShowsAnInterstitial() {
        assertEquals("NonVege", open(R.id.action_nonveg, R.id.rcViewnonvege, 0).getStringExtra("Fragmentname"));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertEquals("Sweets", open(R.id.action_sweets, R.id.rcViewsweets, 0).getStringExtra("Fragmentname"));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, AppController.adPos);
    }

    /**
     * Dal was seeded with 30 views, and opening details makes it 31. After one like and one share,
     * the favourite saved here carries 31, 1 and 1, which the favourites list passes on in its
     * extras. The vegetarian list then shows the 31 written by the details screen.
     */
    @Test
    public void detailsCountViewsLikesAndSharesAndMarkFavourites() {
        Intent intent = open(R.id.action_vege, R.id.rcViewvege, 1);
        main = Robolectric.buildActivity(RecipieDetailsActivity.class, intent).setup().get();
        idle();
        assertEquals("Dal", text(R.id.tvDetName));
        assertEquals("Views 31", text(R.id.tvDetViews));
        assertTrue(textShown("Video vid_dal"));
        main.findViewById(R.id.btnLike).performClick();
        main.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dal\nhttps://www.youtube.com/watch?v=vid_dal", share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.btnFavorite).performClick();

        // A new home screen reloads the lists from the database, including the favourite just
        // written.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent favourite = open(R.id.action_favorite, R.id.fav_list_rview, 0);
        assertEquals("FavActivity", favourite.getStringExtra("Fragmentname"));
        assertEquals(31, favourite.getIntExtra("RecViews", 0));
        assertEquals(1, favourite.getIntExtra("RecLikes", 0));
        assertEquals(1, favourite.getIntExtra("RecShares", 0));
        open(R.id.action_vege, R.id.rcViewvege, 1);
        assertTrue(textShown("31") && textShown("Dal"));
    }

    /**
     * With no favourites stored, choosing Favourites finishes the home screen and starts a new
     * MainActivity.
     */
    @Test
    public void favouritesWithNoneOpenAFreshMainScreen() {
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        idle();
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

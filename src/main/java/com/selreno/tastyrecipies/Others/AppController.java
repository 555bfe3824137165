/*
 * Runs once per process before any screen and fills the static fields every screen reads: two
 * system typefaces, the auth instance and references to the Vegetarian, NonVeg and Sweets nodes.
 * Anonymous sign-in is only started here, not awaited. adPos starts again at zero with each new
 * process.
 */
package com.selreno.tastyrecipies.Others;

import android.app.Application;
import android.graphics.Typeface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds what every screen reads: the two typefaces, the signed-in user and the references of the
 * three recipe lists. adPos counts the recipes opened since the last interstitial.
 */
public class AppController extends Application {
    public static Typeface fontEnglish, fontEnglishOthers;
    public static FirebaseAuth mAuth;
    public static DatabaseReference fbdatabse, fbdatabseNV, fbdatabseSwt;
    public static int adPos;

    @Override
    public void onCreate() {
        super.onCreate();
        fontEnglish = Typeface.create("serif", Typeface.BOLD);
        fontEnglishOthers = Typeface.create("sans-serif", Typeface.NORMAL);
        mAuth = FirebaseAuth.getInstance();
        mAuth.signInAnonymously();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        fbdatabse = root.child("Vegetarian");
        fbdatabseNV = root.child("NonVeg");
        fbdatabseSwt = root.child("Sweets");
        adPos = 0;
    }
}

/*
 * Hosts the start screen, where three ButterKnife-bound buttons either hand a web link to whatever
 * app can view it or launch the gallery screen. The gallery path builds a fixed, ordered list of
 * 106 image URLs, starts a banner load and an interstitial load, and passes the list plus a
 * palette choice to ImageGalleryActivity as Intent extras. onCreate must inflate the layout before
 * ButterKnife.bind so the click bindings can find their views. The ad objects live in fields and
 * are rebuilt on every gallery click, and pressing back simply finishes the activity.
 */
package com.galvirex.imagegallery.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Created anew on each gallery click by setAdMobInterstitialAds; the load listener reads this
     * field, not a local copy, at the moment loading completes.
     */
    private InterstitialAd interstitial;
    /**
     * Looked up from the layout only when the gallery button is clicked, not in onCreate, so it
     * stays null until the first click.
     */
    private AdView mAdView;
    // region Listeners
    @OnClick(R.id.image_1_button) public void onImage1ButtonClicked(){
        // Builds a store-page link; ACTION_VIEW lets the system pick any installed app that
        // handles this link. If no app does, startActivity throws ActivityNotFoundException, and
        // this handler does not catch it.
        Uri uri = Uri
                .parse("https://play.google.com/store/apps/details?id=com.fv.diyplasticbotteldesign");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    @OnClick(R.id.image_2_button) public void onImage2ButtonClicked(){
        // Same pattern as the first button, but the link points to a developer listing rather than
        // a single app page.
        Uri uri = Uri
                .parse("https://play.google.com/store/apps/developer?id=SampleStudio&hl=en");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.view_gallery_button) public void onViewGalleryButtonClicked(){
        // Explicit intent for the gallery screen; it is built first but launched only at the end,
        // after the extras are attached.
        Intent intent = new Intent(MainActivity.this, ImageGalleryActivity.class);
        // The interstitial load runs asynchronously, and its callback arrives on the main thread,
        // so show() can only run after this handler returns, which is after startActivity has
        // already been called.
        setAdMobInterstitialAds();
        ArrayList<String> images = new ArrayList<>();
        // Requires activity_main to contain a view with id adView; the lookup is repeated on every
        // click, and each click loads a fresh request into the same view.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Entries are added in file-number order, 1 through 106, and the gallery receives them in
        // exactly this order; adding or removing an image means editing this list by hand.
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel1.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel2.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel3.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel4.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel5.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel6.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel7.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel8.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel9.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel10.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel11.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel12.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel13.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel14.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel15.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel16.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel17.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel18.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel19.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel20.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel21.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel22.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel23.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel24.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel25.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel26.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel27.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel28.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel29.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel30.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel31.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel32.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel33.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel34.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel35.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel36.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel37.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel38.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel39.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel40.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel41.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel42.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel43.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel44.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel45.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel46.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel47.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel48.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel49.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel50.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel51.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel52.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel53.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel54.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel55.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel56.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel57.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel58.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel59.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel60.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel61.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel62.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel63.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel64.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel65.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel66.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel67.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel68.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel69.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel70.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel71.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel72.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel73.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel74.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel75.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel76.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel77.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel78.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel79.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel80.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel81.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel82.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel83.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel84.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel85.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel86.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel87.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel88.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel89.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel90.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel91.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel92.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel93.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel94.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel95.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel96.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel97.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel98.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel99.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel100.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel101.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel102.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel103.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel104.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel105.jpg");
        images.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel106.jpg");

        // The list is stored under the key images; extras are matched by exact name, so the
        // receiving screen must read this same string key.
        intent.putStringArrayListExtra("images", images);
        // PaletteColorType is an enum, and Java enums are Serializable, so this call resolves to
        // the Serializable overload of putExtra; the receiver gets back the VIBRANT constant by
        // casting the Serializable extra.
        intent.putExtra("palette_color_type", PaletteColorType.VIBRANT);
        // No intent flags are set, so MainActivity stays in the back stack beneath the gallery.
        startActivity(intent);
    }
    // endregion

    // region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because ButterKnife wires the @OnClick methods to views
        // found in the inflated layout, and binding earlier would find none.
        ButterKnife.bind(this);
    }
    /**
     * Public and called from the gallery click; each call drops the previous interstitial
     * reference and starts a new load.
     */
    public void setAdMobInterstitialAds() {

        interstitial = new InterstitialAd(this);
        // The ad unit ID comes from the admob_interstitial_id string resource, so switching units
        // needs only a resource change.
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
        // Show the interstitial as soon as it has loaded
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows whichever interstitial the field holds when this fires. A failed load only
                // reaches the listener's inherited empty callbacks, so nothing is displayed in
                // that case.
                interstitial.show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Ends this activity directly without calling super.onBackPressed(), so the default back
        // handling is bypassed.
        finish();
    }
    @Override
    protected void onRestart() {
        // Only delegates to the superclass; nothing is refreshed when the activity comes back from
        // being stopped, so the ad objects from the last click stay as they were.
        super.onRestart();

    }
    // endregion
}

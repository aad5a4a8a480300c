/*
 * Drives MainActivity under Robolectric through its buttons and back key, and checks the intents
 * each click starts and the ad calls it makes. Before each test the activity is started the way a
 * launcher would, from the manifest's launch entry. Clicks go through click, which returns the
 * next activity intent Robolectric recorded. Ad behaviour is checked only through messages the ad
 * classes log under the "Ads" tag. There, an interstitial load reports itself loaded only after
 * the main looper runs.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvirex.imagegallery.activities.MainActivity;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the app as the host does: the activity of the manifest's launcher entry. */
    @Before
    public void startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage finds the activity the manifest declares as launcher. Setup
        // fails if that class is not an Activity, and the cast below fails if it is not
        // MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** ButterKnife takes clicks again only once the main looper has run, so run it before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's record and gives
        // null when nothing was started, so a later call does not see the same intent again.
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> adLogs() {
        List<String> logs = new ArrayList<>();
        // Only the message text is kept, so tests can match whole log lines such as "AdView
        // loadAd".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void startsWithTheMainScreenBound() {
        // Each button must have a listener once setup has run, and the adView id must inflate as
        // an AdView.
        assertTrue(activity.findViewById(R.id.image_1_button).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.image_2_button).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.view_gallery_button).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void firstImageButtonOpensTheAppStorePage() {
        Intent intent = click(R.id.image_1_button);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fv.diyplasticbotteldesign",
                intent.getDataString());
    }

    @Test
    public void secondImageButtonOpensTheDeveloperStorePage() {
        Intent intent = click(R.id.image_2_button);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio&hl=en",
                intent.getDataString());
    }

    @Test
    public void galleryButtonOpensTheGalleryWithEveryImageInOrder() {
        List<String> expected = new ArrayList<>();
        // Expected addresses run from 1 to 106 inclusive. Comparing the lists with assertEquals
        // checks both the count and the order.
        for (int i = 1; i <= 106; i++) {
            expected.add("http://media-host.example/gallery/diyplasticbottles/diypalsticbottel" + i + ".jpg");
        }

        Intent intent = click(R.id.view_gallery_button);
        assertEquals(ImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected, intent.getStringArrayListExtra("images"));
        assertEquals(PaletteColorType.VIBRANT, intent.getSerializableExtra("palette_color_type"));
    }

    @Test
    public void galleryButtonLoadsTheBanner() {
        click(R.id.view_gallery_button);
        // The banner load is logged synchronously, so no looper idling is needed here.
        assertTrue(adLogs().contains("AdView loadAd"));
    }

    @Test
    public void galleryButtonShowsTheInterstitialOnceLoaded() {
        String unit = activity.getString(R.string.admob_interstitial_id);
        click(R.id.view_gallery_button);
        assertTrue(adLogs().contains("InterstitialAd loadAd " + unit));
        // InterstitialAd.loadAd only posts onAdLoaded to the main looper, so nothing is shown
        // right after the click. Idling the looper runs that callback, and the test expects the
        // activity's listener to call show from it.
        assertTrue(!adLogs().contains("InterstitialAd show " + unit));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adLogs().contains("InterstitialAd show " + unit));
    }

    @Test
    public void backClosesTheMainScreen() {
        activity.onBackPressed();
        // The test expects back on this screen to finish the activity rather than leave it
        // running.
        assertTrue(activity.isFinishing());
    }
}

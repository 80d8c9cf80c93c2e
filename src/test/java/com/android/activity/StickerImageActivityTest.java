package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.AppRun;
import com.android.KalimatDatabase.DB_Helper;
import com.android.billingclient.api.BillingClient;
import com.android.extra.Global;
import com.android.in_app_purchase.util.Constants;
import com.kalimat.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerImageActivityTest {
    /**
     * Each test gets a fresh server for the set list, the set's images and the image files.
     */
    @Rule
    public final StubServer server = new StubServer();

    /** Opens the sticker set list and taps the set in the given row; returns the intent the tap sent. */
    private static Intent tapSet(int row) {
        // Each call builds a new set list and waits for its two rows.
        StickerActivity list = Robolectric.buildActivity(StickerActivity.class).setup().get();
        final RecyclerView sets = (RecyclerView) list.findViewById(R.id.sticker_list);
        AppRun.settle(10000, () -> sets.getChildCount() == 2);
        sets.getChildAt(row).performClick();
        // Row 0 is the free set Smileys and row 1 the premium set Hearts.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens the set screen and waits until its grid holds the expected number of images. */
    private static StickerImageActivity open(Intent intent, final int images) {
        final StickerImageActivity activity = Robolectric.buildActivity(StickerImageActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.shortcut_list);
        // Waits for both the adapter count and the laid-out children; with 0 images it returns at
        // once.
        AppRun.settle(10000, () -> grid.getAdapter().getItemCount() == images && grid.getChildCount() == images);
        return activity;
    }

    private static void logIn() {
        // commit writes the user id before the screen reads it, so the screen starts logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREF_NAME, 0).edit().putString(Global.user_id, "7").commit();
    }

    @Test
    public void gridShowsTheSetsImagesAndTheTrayIconIsSaved() {
        StickerImageActivity activity = open(tapSet(0), 3);
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.shortcut_list);
        // Images load in the background, so waits until every row has a drawable.
        AppRun.settle(() -> {
            for (int i = 0; i < 3; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.sticker_image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.sticker_image)).getDrawable());
        }
        // The tray icon is saved under the set's id in a try folder, with the tray icon's file
        // name.
        final File tray = new File(StickerActivity.path + "/1/try/smileys.png");
        AppRun.settle(tray::isFile);
        // A readable width shows the saved tray icon decodes.
        assertEquals(96, BitmapFactory.decodeFile(tray.getPath()).getWidth());
    }

    @Test
    public void aSetWithoutDataShowsNoStickersAndHasNoneForWhatsApp() {
        logIn();
        // The server has no stickers for id 99, so the grid stays empty and the wait for 0 ends at
        // once.
        StickerImageActivity activity = open(tapSet(0).putExtra("sticker_id", "99"), 0);
        AppRun.settle(() -> "No Stickers Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No Stickers Found", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.buttonAddToWhatsapp).performClick();
        assertEquals("No Sticker avilable for whatsapp.", ShadowToast.getTextOfLatestToast());

        // nothing to download: the tap starts nothing and shows no progress dialog
        activity.findViewById(R.id.download).performClick();
        // Null means no dialog of any kind was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The loading spinner ProgressBarHandler puts over the screen. */
    private static boolean spinnerShown(StickerImageActivity activity) {
        // The spinner is a ProgressBar added directly to the content frame.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serverDownOrAnsweringAnErrorStopsTheSpinner() throws Exception {
        Intent set = tapSet(0);
        int closedPort;
        // Binds a free port and closes it again, so nothing listens there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        for (String url : new String[]{server.baseUrl() + "missing/", "http://127.0.0.1:" + closedPort + "/"}) {
            Global.URL = url; // an HTTP 404, then no server at all
            // Each URL gets a new screen built from the same tapped intent.
            final StickerImageActivity activity = Robolectric.buildActivity(StickerImageActivity.class, set).setup().get();
            AppRun.settle(() -> !spinnerShown(activity));
            assertFalse(url, spinnerShown(activity));
        }
    }

    @Test
    public void aFailedImageDownloadClosesTheProgressDialog() {
        logIn();
        // The image files answer 404 while the set list still loads.
        Global.Image_URL = server.baseUrl() + "missing/";
        StickerImageActivity activity = open(tapSet(0), 3);
        activity.findViewById(R.id.download).performClick();
        // Logged in and on a free set, download shows its progress dialog at once.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppRun.settle(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // The failure closes the dialog but keeps the screen open; a finished download closes it.
        assertFalse(activity.isFinishing());
    }

    /** Clicks each of the two buttons on a fresh screen; the dialog's Ok must open the screen named. */
    private void eachButtonAsks(Intent set, int images, String message, Class<?> opened) {
        // Each button is tried on its own fresh screen, because Ok finishes the screen.
        for (int button : new int[]{R.id.download, R.id.buttonAddToWhatsapp}) {
            final StickerImageActivity activity = open(set, images);
            activity.findViewById(button).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(message, shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The next screen may start only after looper work, so this peeks for it without
            // taking the intent.
            AppRun.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(opened.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void notLoggedInMustLogInFirst() {
        eachButtonAsks(tapSet(0), 3, "Please Login First.Go to App Settings and click on the Login with google", SettingActivity.class);
    }

    @Test
    public void premiumSetWithoutSubscriptionMustUpgrade() {
        logIn();
        eachButtonAsks(tapSet(1), 2, "Please Upgrade to Premium", UpgradeTOPremiumActivity.class);
    }

    @Test
    public void premiumSetDownloadsWithTheSubscription() {
        logIn();
        // The yearly subscription is what lets a premium set download.
        BillingClient.addPurchaseForTest(RuntimeEnvironment.getApplication(), Constants.SKU_DELAROY_YEARLY);
        final StickerImageActivity activity = open(tapSet(1), 2);
        assertTrue(activity.mSubscribedToDelaroy);
        activity.findViewById(R.id.download).performClick();
        // The screen finishes when the download is done; up to 15 seconds are allowed.
        AppRun.settle(15000, activity::isFinishing);
        // Both images of the set are saved in a folder named after it.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "Android/data/com.kalimat.android/cache/Hearts").list().length);
    }

    @Test
    public void downloadSavesTheFreeSetRecordsItOnceAndGreysTheButton() {
        logIn();
        Intent set = tapSet(0);
        final StickerImageActivity activity = open(set, 3);
        activity.findViewById(R.id.download).performClick();
        AppRun.settle(15000, activity::isFinishing);

        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.kalimat.android/cache/Smileys");
        String[] names = folder.list();
        // list() gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(names);
        assertEquals(Arrays.asList("smiley_blue.png", "smiley_green.png", "smiley_yellow.png"), Arrays.asList(names));
        for (String name : names) {
            // ImageUtility1 scaled the 320 px image down
            assertEquals(256, BitmapFactory.decodeFile(new File(folder, name).getPath()).getWidth());
        }
        DB_Helper db = new DB_Helper(activity);
        // Exactly one row for this set, so a second download would not add another.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "sticker_tb", "stickerNAme = ?", new String[]{"Smileys"}));
        db.close();
        assertFalse(activity.findViewById(R.id.download).isEnabled());

        StickerImageActivity reopened = open(set, 3);
        assertFalse(reopened.findViewById(R.id.download).isEnabled());
        // Reopening reads the stored record: the button is disabled and drawn at half alpha.
        assertEquals(0.5f, reopened.findViewById(R.id.download).getAlpha(), 0f);
    }

    @Test
    public void addToWhatsAppConvertsTheImagesToWebpAndSaysErrorWithoutWhatsApp() throws Exception {
        logIn();
        // checkActivities makes starting an activity nothing can handle fail, as it does without
        // WhatsApp; the screen then shows error.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StickerImageActivity activity = open(tapSet(0), 3);
        activity.findViewById(R.id.buttonAddToWhatsapp).performClick();
        AppRun.settle(15000, () -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("error", ShadowToast.getTextOfLatestToast());

        for (String name : new String[]{"smiley_yellow", "smiley_green", "smiley_blue"}) {
            File webp = new File(StickerActivity.path + "/1/" + name + ".webp");
            byte[] bytes = Files.readAllBytes(webp.toPath());
            // A WebP file is a RIFF container, and bytes 8 to 11 spell WEBP.
            assertEquals("WEBP", new String(bytes, 8, 4, "US-ASCII"));
            Bitmap bitmap = BitmapFactory.decodeFile(webp.getPath());
            // Each image is converted to 512 by 512.
            assertEquals(Arrays.asList(512, 512), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
        }
        // The folder must exist and be empty: list() gives null for a missing folder.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "stickers_asset/1").list().length);
    }
}

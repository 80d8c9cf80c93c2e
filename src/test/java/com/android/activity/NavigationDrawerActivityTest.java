package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.AppRun;
import com.android.model.StickerModel;
import com.android.realm.Prefs;
import com.kalimat.android.R;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {

    /**
     * Each test gets a fresh server; calls records the requests it served, in order.
     */
    @Rule
    public final StubServer server = new StubServer();

    /**
     * Launches the shortcut screen, adding check as the "check" extra only when it is not null.
     */
    private NavigationDrawerActivity launch(String check) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationDrawerActivity.class);
        if (check != null) {
            intent.putExtra("check", check);
        }
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class, intent).setup().get();
        // Waits up to five seconds for rows; when the grid stays empty, as offline, the wait
        // simply runs out.
        AppRun.settle(() -> grid(activity).getAdapter().getItemCount() > 0);
        // Then 200 ms more, so the rows are bound and laid out before they are read.
        AppRun.settle(200, () -> false);
        return activity;
    }

    private static RecyclerView grid(NavigationDrawerActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.shortcut_list);
    }

    private static List<String> shown(NavigationDrawerActivity activity) {
        return AppRun.texts(grid(activity));
    }

    @Test
    public void firstOnlineLaunchStoresTheServersShortcutsAndLaterLaunchesReadRealm() {
        NavigationDrawerActivity first = launch(null);

        // Each shortcut gives two texts, English then Arabic, in the order the server sent them.
        assertEquals(Arrays.asList("Happy", "سعيد", "Smart", "ذكي", "Joy", "فرح", "Thanks", "شكرا", "Peace", "سلام"), shown(first));
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager) grid(first).getLayoutManager()).getSpanCount());
        // PreLoad marks that the server's list is stored, so later launches read Realm instead.
        assertTrue(Prefs.with(first).getPreLoad());
        StickerModel stored = Realm.getDefaultInstance().where(StickerModel.class).equalTo("short_id", 4).findFirst();
        assertEquals("Thanks", stored.getEnglish());
        assertEquals("شكرا", stored.getArabic());
        // Exactly one request on the first launch.
        assertEquals(Arrays.asList("fetchKeyboardDetail"), server.calls);

        // The count staying at 1 shows that the second launch read Realm and not the server.
        NavigationDrawerActivity later = launch(null);
        assertEquals(10, shown(later).size());
        assertEquals(1, server.calls.size());
    }

    @Test
    public void offlineLaunchAndServerFailureAreToldWithAToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen must not call the server at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        NavigationDrawerActivity offline = launch(null);
        assertEquals("No Internet Available. Please check it", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.isEmpty());
        assertEquals(0, grid(offline).getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the server stopped, the request fails and must end in the server-down toast.
        server.stop();
        launch(null);
        AppRun.settle(() -> "Server Down. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server Down. Please try again", ShadowToast.getTextOfLatestToast());
        // A failed fetch leaves PreLoad false, so the next online launch fetches again.
        assertFalse(Prefs.with(offline).getPreLoad());
    }

    @Test
    public void addingAShortcutRefusesEmptyAndNonArabicWordsAndStoresAUserShortcut() {
        // The first launch stores the server's shortcuts; the launches after it read them from
        // Realm.
        launch(null);
        // Without a "check" extra the Add button is hidden; with "2" it shows.
        assertEquals(View.GONE, launch(null).findViewById(R.id.save).getVisibility());
        NavigationDrawerActivity activity = launch("2");
        View add = activity.findViewById(R.id.save);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText shortcut = (EditText) dialog.findViewById(R.id.shortCut);
        EditText arabic = (EditText) dialog.findViewById(R.id.arbic);
        View done = dialog.findViewById(R.id.done);
        // Checks run in order: empty shortcut, empty Arabic word, non-Arabic letters. Each failure
        // keeps the dialog open.
        done.performClick();
        assertEquals("Please enter the shortcut", ShadowToast.getTextOfLatestToast());
        shortcut.setText("Hello");
        done.performClick();
        assertEquals("Please enter the Arabic word", ShadowToast.getTextOfLatestToast());
        arabic.setText("hello");
        done.performClick();
        assertEquals("This word is not Arabic", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A space inside the Arabic word is accepted.
        arabic.setText("مرحبا بك");
        done.performClick();
        // Saving gets 500 ms to close the dialog and refresh the grid.
        AppRun.settle(500, () -> false);

        assertFalse(dialog.isShowing());
        assertTrue(shown(activity).containsAll(Arrays.asList("Hello", "مرحبا بك")));
        StickerModel stored = Realm.getDefaultInstance().where(StickerModel.class).equalTo("english", "Hello").findFirst();
        // Shortcuts added by hand are stored with the type user.
        assertEquals("user", stored.getSticker_type());
        assertEquals("مرحبا بك", stored.getArabic());
    }

    @Test
    public void editingAShortcutChecksTheWordsAndUpdatesTheRow() {
        launch(null);
        NavigationDrawerActivity activity = launch("2");
        // Row 0 holds Happy, the first server shortcut.
        View row = grid(activity).findViewHolderForAdapterPosition(0).itemView;
        View edit = row.findViewById(R.id.edit);
        assertEquals(View.VISIBLE, edit.getVisibility());

        edit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText shortcut = (EditText) dialog.findViewById(R.id.shortCut);
        EditText arabic = (EditText) dialog.findViewById(R.id.arbic);
        assertEquals("Happy", shortcut.getText().toString());
        assertEquals("سعيد", arabic.getText().toString());
        arabic.setText("glad");
        dialog.findViewById(R.id.done).performClick();
        assertEquals("This word is not Arabic", ShadowToast.getTextOfLatestToast());

        shortcut.setText("Glad");
        arabic.setText("مسرور");
        dialog.findViewById(R.id.done).performClick();
        AppRun.settle(500, () -> false);

        assertFalse(dialog.isShowing());
        // The edited shortcut keeps its place at the head of the grid.
        assertEquals(Arrays.asList("Glad", "مسرور"), shown(activity).subList(0, 2));
        assertEquals("مسرور", Realm.getDefaultInstance().where(StickerModel.class).equalTo("english", "Glad").findFirst().getArabic());
        // The old English word is gone, so the record was changed rather than added beside it.
        assertEquals(null, Realm.getDefaultInstance().where(StickerModel.class).equalTo("english", "Happy").findFirst());
    }

    /** Lets the drawer slide; computeScroll stands in for the frames a device draws. */
    private static void slide(DrawerLayout drawer, boolean open) {
        // The drawer moves only when computeScroll is called; each settle waits at most two
        // seconds.
        AppRun.settle(2000, () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    @Test
    public void drawerOpensAndClosesAndItsRowsOpenTheScreens() {
        NavigationDrawerActivity activity = launch(null);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View menu = activity.findViewById(R.id.back_im);

        menu.performClick();
        slide(drawer, true);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu.performClick();
        slide(drawer, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        menu.performClick();
        slide(drawer, true);
        // Back with the drawer open closes the drawer and keeps the screen open.
        activity.onBackPressed();
        slide(drawer, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        menu.performClick();
        slide(drawer, true);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        // The menu rows in order; the screens below must match them one for one.
        assertEquals(Arrays.asList("Sticker sets", "Parameters", "Language", "Enable keyboard", "Settings",
                "Upgrade to premium", "About"), AppRun.texts(list));
        Class<?>[] screens = {StickerActivity.class, ParmetersActivity.class, LanguageSelectActivity.class,
                EnableKeyboard.class, SettingActivity.class, UpgradeTOPremiumActivity.class, AboutApp.class};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity takes the intent off the queue, so each turn checks only the
            // screen that tap started.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Feeds MyFirebaseMessagingService data messages built from a Bundle and reads the Realm rows it
 * writes, looked up by the "short_id" field. An "add" message stores a row with type "admin". An
 * "edit" with a known id rewrites its English and Arabic, while one with an unknown id changes
 * nothing. A new token must reach a StubServer that the test starts and stops.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.android.AppRun;
import com.android.model.StickerModel;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own created service.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private void push(String type, String id, String shortcut, String arabic) {
        Bundle bundle = new Bundle();
        // "from" names the topic, and the other keys are the payload fields the service is given.
        bundle.putString("from", "/topics/shortcuts");
        bundle.putString("noti_type", type);
        bundle.putString("id", id);
        bundle.putString("shortcut", shortcut);
        bundle.putString("arabic_correspondant", arabic);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private static StickerModel stored(int shortId) {
        return Realm.getDefaultInstance().where(StickerModel.class).equalTo("short_id", shortId).findFirst();
    }

    @Test
    public void addThenEditByShortIdAndIgnoreUnknownId() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.kalimat.android");
        // Resolving the messaging action inside the app's package checks that the manifest routes
        // messages to this service.
        ResolveInfo host = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), host.serviceInfo.name);

        push("add", "41", "Peace", "سلام");
        StickerModel added = stored(41);
        assertEquals("Peace", added.getEnglish());
        assertEquals("سلام", added.getArabic());
        assertEquals("admin", added.getSticker_type());

        push("edit", "41", "Hello", "مرحبا");
        assertEquals("Hello", stored(41).getEnglish());
        assertEquals("مرحبا", stored(41).getArabic());

        push("edit", "99", "Other", "آخر");
        // Still one row: the unknown id 99 added nothing and left row 41 as it was.
        assertEquals(1, Realm.getDefaultInstance().where(StickerModel.class).findAll().size());
        assertEquals("Hello", stored(41).getEnglish());
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        StubServer server = StubServer.start();
        try {
            service.onNewToken("token-123");
            AppRun.settle(() -> server.deviceTokens.contains("token-123"));
            assertTrue(server.deviceTokens.toString(), server.deviceTokens.contains("token-123"));
        } finally {
            // Stopping in finally keeps a failed wait from leaving the server running.
            server.stop();
        }
    }
}

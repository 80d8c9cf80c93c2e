/*
 * Receives push messages and mirrors them into the local Realm store of StickerModel rows. A
 * message whose noti_type is "add" (case ignored) creates a new admin-typed row, and any other
 * type edits the row whose short_id matches. onMessageReceived first copies the payload's id,
 * shortcut and arabic_correspondant values into instance fields, and the add and edit methods then
 * read those fields, so they only work when called after that copy. A new registration token is
 * handed to SaveDeviceIdAPI.
 */
package firebase;

import android.util.Log;

import com.android.extra.SaveDeviceIdAPI;
import com.android.model.StickerModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set by onMessageReceived on every message; the add and edit paths read these fields instead
     * of taking parameters.
     */
    RemoteMessage remoteMessage;
    String id;
    String shortcut;
    String arabic_correspondant;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Log.e(TAG, "Notification Message Body: " + remoteMessage.getData());
        id = remoteMessage.getData().get("id");
        shortcut = remoteMessage.getData().get("shortcut");
        arabic_correspondant = remoteMessage.getData().get("arabic_correspondant");
        // Any noti_type other than "add" goes to the edit path, which does nothing when no stored
        // row matches.
        if (remoteMessage.getData().get("noti_type").equalsIgnoreCase("add"))
            AddShortCut();
        else
            editShortCut();
    }

    private void editShortCut() {
        Realm realm = Realm.getDefaultInstance();

        // Integer.parseInt throws NumberFormatException when the payload id is missing or not
        // numeric, and it does so before any transaction is opened.
        StickerModel shortcutModel =  realm.where(StickerModel.class).equalTo("short_id", Integer.parseInt(id)).findFirst();
        // nothing to edit if the shortcut is not stored locally
        if (shortcutModel == null) {
            realm.close();
            return;
        }
        realm.beginTransaction();
        shortcutModel.setArabic(arabic_correspondant);
        shortcutModel.setEnglish(shortcut);
        shortcutModel.setSticker_type("admin");
        shortcutModel.setShort_id(Integer.parseInt(id));

        realm.commitTransaction();
        realm.close();
    }

    private void AddShortCut() {
        Realm backgroundRealm = Realm.getDefaultInstance();
        backgroundRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // add a new shortcut to the db

                int num = 1;
                // Counts the stored rows, so num ends one above the row count: with 3 rows stored,
                // num is 4.
                for (StickerModel storedShortcut : realm.where(StickerModel.class).findAll()){
                    num++;
                }

                StickerModel shortcutModel =  realm.createObject(StickerModel.class);
                // Adds num to the current time in milliseconds; the int cast keeps only the low 32
                // bits of that long sum.
                shortcutModel.setId((int) (num + System.currentTimeMillis()));
                shortcutModel.setEnglish(shortcut);
                shortcutModel.setArabic(arabic_correspondant);
                shortcutModel.setSticker_type("admin");
                shortcutModel.setShort_id(Integer.parseInt(id));
                realm.copyToRealm(shortcutModel);


            }
        });
        backgroundRealm.close();
    }


    @Override
    public void onNewToken(String token) {
        new SaveDeviceIdAPI().execute(token);
    }

    private void sendNotification(String messageBody,String type) {
    }
}

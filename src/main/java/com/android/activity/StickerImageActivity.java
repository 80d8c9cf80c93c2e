/*
 * Shows one sticker set fetched from the server and lets the user save it in two ways: as images
 * in an app cache folder recorded in a local database, or as converted stickers handed to an
 * external messaging app through a sticker-pack intent. onCreate wires up the views, the
 * downloader, the database and in-app billing, and a Retrofit call then fills two image lists and
 * builds a MiniDownloader task list for each. Each task list runs one task at a time: a button
 * starts the task at the current index, and the matching listener's onFinish advances that index
 * and starts the next task until the list is done. Both buttons need a stored user id and, for
 * sets whose status is not "0", a subscription found by the asynchronous inventory query. A
 * weak-referenced AsyncTask runs a whitelist check each time the activity resumes.
 */
package com.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hjf.downloader.ErrorListener;
import cn.hjf.downloader.Listener;
import cn.hjf.downloader.MiniDownloader;
import cn.hjf.downloader.Task;

import com.android.KalimatDatabase.DB_Helper;
import com.android.KalimatDatabase.StickerName;
import com.android.StickerPack;
import com.android.adpter.StickerImageAdpter;
import com.android.apiInterface.ApiClient;
import com.android.apiInterface.ApiInterface;
import com.android.extra.Global;
import com.android.extra.ImageUtility1;
import com.android.extra.ProgressBarHandler;
import com.android.in_app_purchase.util.IabBroadcastReceiver;
import com.android.in_app_purchase.util.IabHelper;
import com.android.in_app_purchase.util.IabResult;
import com.android.in_app_purchase.util.Inventory;
import com.android.in_app_purchase.util.Purchase;
import com.android.model.StickerList;
import com.android.model.stickerSelection;
import com.android.realm.MyApplication;
import com.android.realm.RealmController;
import com.kalimat.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import download.FileUtils;
import download.RowItem;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnEventListener so it can receive the task-start calls it makes on itself through
 * EventListener and onEventListener, and the billing broadcast listener so the receiver registered
 * after billing setup can call back into it.
 */
public class StickerImageActivity extends AppCompatActivity implements OnEventListener, IabBroadcastReceiver.IabBroadcastListener {

    Button downloadButton;
    Button addToWhatsapp;
    ImageUtility1 im;
    TextView title;
    ImageView backIm;
    RecyclerView shortcutList;
    /**
     * Filled by getStickerImages from the first data item; the adapter holds this same list
     * object, so appended items appear after notifyDataSetChanged.
     */
    List<StickerList.ResponseBean.DataBean.StickerImageBean> sticker_image_list;
    /**
     * Second image list from the same response; its entries become stickerstaskList tasks, and its
     * size decides whether the sticker folder is complete.
     */
    List<StickerList.ResponseBean.DataBean.WhatsappImageBean> mWhatsappStickerList;
    StickerImageAdpter stickerImageAdapter;
    String sticker_id;
    String sticker_name = "";
    String sticker_status = "";
    String mTrayIcon = "";
    ArrayList<stickerSelection> sticker_list = new ArrayList<>();
    /**
     * Holds one name per taskList entry in the same order, so url.size() is the length of the
     * image download chain and the denominator of its progress.
     */
    ArrayList<String> url = new ArrayList<>();
    /**
     * Parallel to stickerstaskList in the same way that url is parallel to taskList.
     */
    ArrayList<String> mWhatsappUrl = new ArrayList<>();
    // The helper object
    private IabHelper mHelper;
    /**
     * Set to the subscription SKU only when the inventory query finds that purchase auto-renewing;
     * empty otherwise.
     */
    String mDelaroySku = "";
    /**
     * Stays false until the asynchronous inventory query finishes, so a premium set tapped before
     * then gets the upgrade prompt even for a subscriber.
     */
    boolean mSubscribedToDelaroy = false;
    boolean mAutoRenewEnabled = false;
    DB_Helper db;
    private Realm realm;
    private List<StickerName> notesList = new ArrayList<>();
    /**
     * Result of CheckDultipleStickerName taken in onCreate and read again in the API callback to
     * set the download button; download() refreshes it before starting.
     */
    int count;
    ProgressBarHandler progressBarHandler;
    SharedPreferences sh;
//Download
    List<Task> taskList = new ArrayList<>();
    /**
     * Built in the same loop as mWhatsappUrl; index mWhatsappStickePostion selects the next task
     * to start.
     */
    List<Task> stickerstaskList = new ArrayList<>();

    /**
     * Both are set to this activity in onCreate; the null checks in the start helpers mean no
     * download begins if they were never assigned.
     */
    OnEventListener EventListener;
    OnEventListener onEventListener;
    /**
     * Static and shared by downloadSticker and imageTrayDownload, each of which takes it from a
     * path or URL and then rewrites the extension.
     */
    static String mFileName = "";
    /**
     * Index of the next taskList entry; advanced by listener.onFinish and reset to 0 only on the
     * image-compression failure path.
     */
    int pos = 0;
    /**
     * Same role for stickerstaskList; reset to 0 once the whole sticker list has finished.
     */
    int mWhatsappStickePostion=0;
    static final String TAG = "Upgrade";

    /**
     * Recreated each time a download chain starts; the listeners and errorListener dismiss
     * whichever instance is current.
     */
    ProgressDialog progressDialog;
    Toolbar toolbar;
    /**
     * One builder reused by all four button prompts; each setMessage and setPositiveButton call
     * replaces the earlier text and action before create().
     */
    AlertDialog.Builder builder;
    /**
     * Do not change below values of below 3 lines as this is also used by WhatsApp
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

    /**
     * Intent extra key under which the caller passes the StickerPack used for the whitelist check
     * in onResume.
     */
    public static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    /**
     * Request code for the sticker-pack enable intent, started both from listenerForStickers and
     * from downloadWhatsappSticker().
     */
    private static final int ADD_PACK = 200;
    private ArrayList<StickerPack> stickerPackList;
    StickerPack stickerPack;
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    /**
     * Created and registered only after billing setup succeeds, so onDestroy null-checks it before
     * unregistering.
     */
    IabBroadcastReceiver mBroadcastReceiver;


    /**
     * Receives callbacks for every task in taskList; only onFinish drives the chain forward.
     */
    private Listener listener = new Listener() {
        @Override
        public void onWait(Task task) {

        }
        @Override
        public void onStart(Task task) {
        }
        @Override
        public void onProgressUpdate(Task task) {
        }
        @Override
        public void onStop(Task task) {

        }

        @Override
        public void onFinish(Task task) {
            // Counts the finished task before comparing, so with 4 images the first finish gives
            // pos 1, and since 4 > 1, task 1 starts next.
            pos = pos + 1;
            if(pos == 1){
            }
            if(url.size()>pos) {
                if (task.getStatus() == Task.Status.NEW) {

                } else if (task.getStatus() == Task.Status.WAITING) {

                } else if (task.getStatus() == Task.Status.RUNNING) {

                } else if (task.getStatus() == Task.Status.STOPPED) {

                } else if (task.getStatus() == Task.Status.FINISHED) {
                } else if (task.getStatus() == Task.Status.ERROR) {
                }
                // Percent done from the finished count, e.g. pos 1 of 4 gives 1 * 100 / 4 = 25;
                // integer division rounds down, so 1 of 3 shows 33.
                progressDialog.setProgress(pos * 100 / url.size());
                // Starting the next task only from here keeps downloads strictly sequential: task
                // pos begins only after task pos - 1 has finished.
                downloadStickerImage(pos);
            }else{
                try {
                    // The same cache folder getStickerImages used as each taskList download
                    // target, so every downloaded image is in it.
                    File direct = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + getApplicationContext().getPackageName() + "/cache/"+sticker_name);
                    // listFiles returns null when the folder is missing; the loop then throws and
                    // lands in the catch below, like a compression failure.
                    File[] listFiles = direct.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        if(listFiles[i].isFile())
                        {
                            String fotoname =listFiles[i].getName();
                            im = new ImageUtility1(StickerImageActivity.this, sticker_name, fotoname);
                            // A null from compressImage becomes an exception, so one bad file
                            // stops the whole set before the database record is written.
                            if (im.compressImage(listFiles[i].getPath()) == null) throw new IOException("not an image: " + fotoname);
                        }
                    }

                }catch(Exception e){e.printStackTrace(); pos = 0; progressDialog.dismiss(); showError(e.getMessage()); return;}
                // A count of exactly 1 is treated as already recorded, so the name is inserted
                // only once; either way the button is disabled because the set is now stored.
                int count = db.CheckDultipleStickerName(sticker_name);
                if (count == 1) {
                    disableDownloadButton();
                } else {
                    createNote(sticker_name);
                    disableDownloadButton();
                }
                if(sticker_status.equals("1")){
                    SharedPreferences.Editor editor = sh.edit();
                }
                progressDialog.dismiss();
                // After a full run the activity closes rather than resetting pos.
                finish();
            }
        }

        @Override
        public void onDelete(Task task) {

        }
    };


    /**
     * Receives callbacks for every task in stickerstaskList; each finished file is converted
     * before the next one starts.
     */
    private Listener listenerForStickers = new Listener() {
        @Override
        public void onWait(Task task) {

        }
        @Override
        public void onStart(Task task) {
            Log.d("taskstart", "task");
        }
        @Override
        public void onProgressUpdate(Task task) {

        }
        @Override
        public void onStop(Task task) {

        }
        @Override
        public void onFinish(Task task) {
            // Converts the just-downloaded file first, so its WEBP exists in the sticker folder
            // before the next download or the final intent.
            downloadSticker(task.getFilePath());
            mWhatsappStickePostion = mWhatsappStickePostion + 1;
            if(mWhatsappStickePostion == 1){
            }
            if(mWhatsappUrl.size()>mWhatsappStickePostion) {
                if (task.getStatus() == Task.Status.NEW) {

                } else if (task.getStatus() == Task.Status.WAITING) {

                } else if (task.getStatus() == Task.Status.RUNNING) {

                } else if (task.getStatus() == Task.Status.STOPPED) {

                } else if (task.getStatus() == Task.Status.FINISHED) {
                } else if (task.getStatus() == Task.Status.ERROR) {
                }
                // Progress from the finished count, e.g. 3 of 30 gives 3 * 100 / 30 = 10.
                progressDialog.setProgress(mWhatsappStickePostion * 100 / mWhatsappUrl.size());
                downloadWhatsappSticker(mWhatsappStickePostion);
            }else{
                progressDialog.dismiss();
                // Reset so a later tap of the add button starts the list again from index 0.
                mWhatsappStickePostion=0;
                // Once every sticker is converted, asks the external app to add the pack,
                // identified by sticker_id, the content-provider authority and the display name.
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra(EXTRA_STICKER_PACK_ID, sticker_id);
                intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "com.kalimat.android.stickercontentprovider");
                intent.putExtra(EXTRA_STICKER_PACK_NAME,sticker_name);

                try {
                    // Started for a result under ADD_PACK; if no activity handles the action, the
                    // exception becomes a short error toast instead of a crash.
                    startActivityForResult(intent, ADD_PACK);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerImageActivity.this,"error",Toast.LENGTH_LONG).show();
                }

                  }
        }
        @Override
        public void onDelete(Task task) {

        }
    };

    /**
     * Shared by both task lists; it resets neither pos nor mWhatsappStickePostion, so the next
     * button tap starts again from the task that failed.
     */
    private ErrorListener errorListener = new ErrorListener() {
        @Override

        public void onError(Task task, Exception error) {
            progressDialog.dismiss();
            showError(error.getMessage());
        }
    };



    /**
     * Turns one downloaded file into a 512 by 512 WEBP in the per-set sticker folder and removes
     * the source. If the file does not decode as an image, it is deleted and nothing is written;
     * the chain still continues, because the caller advances its index either way.
     */
    private void downloadSticker(String path) {

        // Keeps only the last path segment, e.g. /x/y/cat.png becomes cat.png.
        mFileName = path.substring(path.lastIndexOf("/") + 1);
        File sdCardDirectory = Environment.getExternalStorageDirectory();
        File image = new File(path);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), bmOptions);
        if (bitmap == null) { image.delete(); return; }
        // Stretches to exactly 512 by 512 whatever the source aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
        Matrix matrix = new Matrix();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // The canvas wraps the scaled bitmap itself, so both offsets are 512 / 2 - 512 / 2 = 0 and
        // the bitmap is drawn onto itself in place.
        matrix.postTranslate(canvas.getWidth() / 2 - bitmap.getWidth() / 2,
                canvas.getHeight() / 2 - bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, matrix, null);

        String root = StickerActivity.path+"/"+sticker_id;
        File myDir = new File(root);
        Log.d("Root", root + "        " + myDir + "    ");
        myDir.mkdirs();

        // Keeps the text before the first dot, so cat.png becomes cat.webp; a.b.png also becomes
        // a.webp, so names sharing a first segment map to the same output file.
        String[] part = mFileName.split("\\.");
        mFileName = part[0]+".webp";
        File file = new File(myDir, mFileName);
        // Any older file with that name is removed first, so the stream below writes a fresh copy.
        if (file.exists()) file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // WEBP at quality 90; a failure here is only logged, and the source file is still
            // deleted below.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(out);
        }

        if (image.exists()) image.delete();
    }


    /**
     * Starts taskList entry pos through the OnEventListener route, which for this activity ends in
     * MiniDownloader.start; pos must be an index within taskList.
     */
    private void downloadStickerImage(int pos)
    {
        if (EventListener != null)
            EventListener.onStart(taskList.get(pos));
    }

    /**
     * Same routing for stickerstaskList at index pos.
     */
    private void downloadWhatsappSticker(int pos) {
        if (onEventListener!= null)
            onEventListener.onStart(stickerstaskList.get(pos));
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_image);
        // The downloader is initialised before any task can be started by the button handlers
        // below.
        downloadingInitialize();
        sh = getSharedPreferences(Global.PREF_NAME, 0);

        // Views and the shared dialog builder must exist before the title, back icon and buttons
        // are used below.
        ViewsInitialize();
        // Creates the database helper needed by the CheckDultipleStickerName call further down.
        realmInitialize();
        // Billing setup is asynchronous; mSubscribedToDelaroy is filled in later by
        // mGotInventoryListener.
        purchaseInitialize();

        title.setText("Sticker Set");
        backIm.setImageResource(R.drawable.ic_icon_back);
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both routes point back at this activity, whose onStart hands each task to
        // MiniDownloader.
        EventListener = this;
        onEventListener = this;
        // Three-column grid for the sticker thumbnails.
        RecyclerView.LayoutManager recylerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        shortcutList.setLayoutManager(recylerViewLayoutManager);

        sticker_image_list = new ArrayList<>();
        mWhatsappStickerList = new ArrayList<>();

        // Extras from the launching screen; a sticker_status of "0" lets both buttons skip the
        // subscription check.
        Intent i = getIntent();
        sticker_id = i.getStringExtra("sticker_id");
        sticker_name = i.getStringExtra("sticker_name");
        sticker_status = i.getStringExtra("sticker_status");
        mTrayIcon = i.getStringExtra("tray_icon");
        stickerPack = getIntent().getParcelableExtra(EXTRA_STICKER_PACK_DATA);

        // The adapter gets the same list object that getStickerImages later appends to.
        stickerImageAdapter = new StickerImageAdpter(getApplicationContext(), sticker_image_list, sticker_name, downloadButton);
        shortcutList.setAdapter(stickerImageAdapter);
        // Without a connection nothing is fetched, so both task lists stay empty and neither
        // button has a task to start.
        if (MyApplication.getInstance().isConnected()) {
            progressBarHandler.show();
            getStickerImages(sticker_id);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Available. Please check it", Toast.LENGTH_SHORT).show();
        }
        // Sets the button state before the network answer arrives; a count of 0 means the set is
        // not yet recorded.
        count = db.CheckDultipleStickerName(sticker_name);
        if (count == 0) {
            enableDownloadButton();
        } else {
            disableDownloadButton();
        }

        // Gate for the add button: a stored user id is required, then either a free set or an
        // active subscription; otherwise a dialog sends the user to the upgrade or settings screen
        // and closes this activity.
        addToWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sh.contains(Global.user_id)){
                if (sticker_status.equals("0")) {
                    downloadWhatsappSticker();
                }else if (mSubscribedToDelaroy) {
                    downloadWhatsappSticker();

                } else {
                    // The positive action opens the upgrade screen and finishes this activity, so
                    // going back from there does not return here.
                    builder.setMessage("Please Upgrade to Premium")  .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = (new Intent(StickerImageActivity.this, UpgradeTOPremiumActivity.class));
                                    startActivity(i);
                                    finish();

                                }
                            });



                    AlertDialog alert = builder.create();
                    alert.setTitle("Alert");
                    alert.show(); }

            }else{
                    builder.setMessage("Please Login First.Go to App Settings and click on the Login with google")  .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = (new Intent(StickerImageActivity.this, SettingActivity.class));
                                    startActivity(i);
                                    finish();

                                }
                            });



                    AlertDialog alert = builder.create();
                    alert.setTitle("Alert");
                    alert.show(); }
            }
        });

        // Same gate as the add button, leading to download() for the image set.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sh.contains(Global.user_id)){

                    if (sticker_status.equals("0")) {
                    download();


                } else if (mSubscribedToDelaroy) {
                    download();

                } else {
                    builder.setMessage("Please Upgrade to Premium")  .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = (new Intent(StickerImageActivity.this, UpgradeTOPremiumActivity.class));
                                    startActivity(i);
                                    finish();

                                }
                            });



                    AlertDialog alert = builder.create();
                    alert.setTitle("Alert");
                    alert.show(); }

            }else{
                    builder.setMessage("Please Login First.Go to App Settings and click on the Login with google")  .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = (new Intent(StickerImageActivity.this, SettingActivity.class));
                                    startActivity(i);
                                    finish();

                                }
                            });



                    AlertDialog alert = builder.create();
                    alert.setTitle("Alert");
                    alert.show(); }
            }
        });
    }

    /**
     * Creates the billing helper, then on successful setup registers for purchase-update
     * broadcasts and queries the inventory; a failure at either step is shown through complain.
     */
    private void purchaseInitialize() {
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.enableDebugLogging(true);
        Log.d(TAG, "Starting setup.");

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // There was a problem setting up billing.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // Register for broadcast messages about updated purchases.
                mBroadcastReceiver = new IabBroadcastReceiver(StickerImageActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    /**
     * Runs after setContentView in onCreate, which findViewById needs, and before anything touches
     * the views or the builder.
     */
    private void ViewsInitialize() {

        builder = new AlertDialog.Builder(this);
        progressBarHandler = new ProgressBarHandler(this);
        title = (TextView) findViewById(R.id.title);
        backIm = (ImageView) findViewById(R.id.back_im);
        downloadButton = (Button) findViewById(R.id.download);
        addToWhatsapp = (Button) findViewById(R.id.buttonAddToWhatsapp);
        shortcutList = (RecyclerView) findViewById(R.id.shortcut_list);
    }

    private void realmInitialize() {
        // The db helper set here backs every sticker-name check and insert in this activity.
        realm = RealmController.with(this).getRealm();
        db = new DB_Helper(this);
    }

    private void downloadingInitialize(){
        // The same singleton is quit in onDestroy.
        MiniDownloader.getInstance().init(this);
        MiniDownloader.getInstance().setDebuggable(true);
    }


    /**
     * Starts the image chain at the current pos only when the set is not yet recorded (count other
     * than 1) and the API callback has built taskList; otherwise the tap does nothing.
     */
    private void download() {
        count = db.CheckDultipleStickerName(sticker_name);
        if(count!=1 && !taskList.isEmpty())
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.show();
            downloadStickerImage(pos);
        }
    }

    /**
     * Hands the sticker set to the external app. If the sticker folder is missing or holds fewer
     * entries than mWhatsappStickerList, it starts or resumes the chain at mWhatsappStickePostion;
     * otherwise it fires the enable intent at once.
     */
    private void downloadWhatsappSticker() {
        if(mWhatsappStickerList.size()>0){
            try {
                File direct = new File(StickerActivity.path+"/"+sticker_id);
                // Read before the existence test; it is null only when the folder is missing, and
                // that branch never reads it.
                File[] listFiles = direct.listFiles();

                if (!direct.exists()) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("In progress...");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setMax(100);
                    progressDialog.show();
                    downloadWhatsappSticker(mWhatsappStickePostion);
                } else {
                    // Counts every entry, including the try subfolder that imageTrayDownload
                    // creates, e.g. 30 stickers plus that folder give 31, which is not below 30.
                    if (direct.exists() && listFiles.length < mWhatsappStickerList.size()) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setTitle("In progress...");
                        progressDialog.setMessage("Loading...");
                        progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCanceledOnTouchOutside(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        downloadWhatsappSticker(mWhatsappStickePostion);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                        intent.putExtra(EXTRA_STICKER_PACK_ID, sticker_id);
                        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "com.kalimat.android.stickercontentprovider");
                        intent.putExtra(EXTRA_STICKER_PACK_NAME, sticker_name);

                        try {
                            startActivityForResult(intent, ADD_PACK);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(StickerImageActivity.this,"error",Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }catch(Exception e){
                // Any exception here, including one from a null listing, is only logged.
                e.printStackTrace();
                }
            }else{
                // An empty list means the response had no sticker images or has not arrived yet.
                Toast.makeText(StickerImageActivity.this,"No Sticker avilable for whatsapp.",Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Fetches the set by id, and in the main-thread Retrofit callback fills both lists, saves the
     * tray icon and builds one MiniDownloader task per image with its target path; the chains
     * start later from the buttons.
     */
    private void getStickerImages(String sticker_id) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<StickerList> call = apiService.getStickerList(sticker_id);
        call.enqueue(new retrofit2.Callback<StickerList>() {
            @Override
            public void onResponse(Call<StickerList> call, Response<StickerList> response) {
                if (response.body() != null) {
                    String success = response.body().getResponse().getStatus();
                    // Only the first data item is used, and its lists are appended to the existing
                    // ones.
                    if (success.equals("1") && response.body().getResponse().getData().size() > 0) {
                        sticker_image_list.addAll(response.body().getResponse().getData().get(0).getSticker_image());
                        mWhatsappStickerList.addAll(response.body().getResponse().getData().get(0).getWhatsapp_image());
                        stickerImageAdapter.notifyDataSetChanged();

                    }
                    // Cache root; each image task writes into a subfolder named after
                    // sticker_name, the same folder that listener later compresses.
                    File direct = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + getApplicationContext().getPackageName() + "/cache");
                    // Download root for the sticker tasks; downloadSticker converts each file from
                    // here into StickerActivity.path and deletes the original.
                    File direct_sticker = new File(Environment.getExternalStorageDirectory() + "/stickers_asset");

                    // The tray icon is fetched on every non-null response, whether or not the user
                    // later adds the set.
                    imageTrayDownload ( StickerImageActivity.this,Global.TRAYICON_BASEURL + mTrayIcon);

                    // These loops run even when the status was not "1"; the task lists then stay
                    // empty because nothing was appended.
                    for (int i = 0; i < sticker_image_list.size(); i++) {
                        url.add(sticker_image_list.get(i).getStickerCategory_name());
                        String name = sticker_image_list.get(i).getStickerCategory_name();
                        // Each Task takes the source URL, the local file path and the two
                        // listeners; e.g. name a.png becomes Global.Image_URL + a.png, saved as
                        // cache/sticker_name/a.png.
                        taskList.add(
                                new Task(Global.Image_URL + name, direct + "/" + sticker_name + "/" + name, listener,errorListener));
                    }

                    for (int i = 0; i < mWhatsappStickerList.size(); i++) {
                        mWhatsappUrl.add(mWhatsappStickerList.get(i).getStickerCategory_name());
                        String name = mWhatsappStickerList.get(i).getStickerCategory_name();
                        stickerstaskList.add(
                                new Task(Global.WhatsApp_Image_URL + name, direct_sticker + "/" + sticker_id + "/" + name, listenerForStickers,errorListener));
                    }

                    // Reuses the count taken in onCreate instead of querying again.
                    if (count == 0) {
                        enableDownloadButton();
                    } else {
                        disableDownloadButton();
                    }
                    // Separates a successful but empty answer, which gets a toast, from a failed
                    // status, which shows nothing.
                    if (success.equals("1") && response.body().getResponse().getData().size() < 1) {
                        Toast.makeText(getApplicationContext(), "No Stickers Found", Toast.LENGTH_SHORT).show();
                    }
                }
                // Hidden on every response, including one with a null body.
                progressBarHandler.hide();
            }
            @Override
            public void onFailure(Call<StickerList> call, Throwable t) {
                Log.d("Exception", "" + t.getMessage());
                // A network failure is only logged; the lists stay empty and the buttons have
                // nothing to start.
                progressBarHandler.hide();
            }
        });

    }


    /**
     * OnEventListener entry reached from both start helpers; it hands the task to the downloader
     * singleton.
     */
    public void onStart(Task task) {
        MiniDownloader.getInstance().start(task);
    }

    public void onStop(Task task) {

    }

    public void onDelete(Task task) {

    }
    @Override
    public void receivedBroadcast() {

    }

    /**
     * Inserts the name, reads the new row back by its id, and prepends it to notesList only if
     * that read returns a row.
     */
    private void createNote(String stickerName) {
        // inserting note in db and getting
        // newly inserted note id
        long id = db.insertStickerName(stickerName);

        // get the newly inserted note from db
        StickerName n = db.getStickerName(id);

        if (n != null) {
            // adding new note to array list at 0 position
            notesList.add(0, n);

        }
    }
    private void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onDestroy() {
        // Stops the downloader singleton that downloadingInitialize set up.
        MiniDownloader.getInstance().quit();
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        Log.d(TAG, "Destroying helper.");
        // Clearing mHelper after disposal is what makes the setup and inventory callbacks return
        // early if they arrive after destruction.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }


    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Checks one subscription SKU. Auto-renewal sets mDelaroySku and mAutoRenewEnabled, while
        // mSubscribedToDelaroy needs only that the purchase exists and passes
        // verifyDeveloperPayload, so a purchase that no longer auto-renews still counts as
        // subscribed.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            Purchase delaroyWeeklY = inventory.getPurchase("kalimat_yearly_test");

            if (delaroyWeeklY != null && delaroyWeeklY.isAutoRenewing()) {
                mDelaroySku = "kalimat_yearly_test";
                mAutoRenewEnabled = true;


            } else {
                mDelaroySku = "";
                mAutoRenewEnabled = false;


            }

            mSubscribedToDelaroy = (delaroyWeeklY != null && verifyDeveloperPayload(delaroyWeeklY));

            if (mSubscribedToDelaroy) {


                // The purchase token is kept in the shared Global field.
                Global.purchaseToken = delaroyWeeklY.getToken();
                Log.e("OrderId", delaroyWeeklY.getOrderId());
                Log.e("Time", "" + delaroyWeeklY.getPurchaseTime());
                Log.e("State", "" + delaroyWeeklY.getPurchaseState());
            }
            Log.d(TAG, "User " + (mSubscribedToDelaroy ? "HAS" : "DOES NOT HAVE") + " infinite gas subscription.");
            Log.e("mSubscribedToDelaroy", "mSubscribedToDelaroy" + mSubscribedToDelaroy);
        }
    };


    /**
     * Logs under TAG and shows the same text in a dialog; used for billing setup and inventory
     * query failures.
     */
    void complain(String message) {
        Log.e(TAG, "**** Delaroy Error: " + message);
        alert("Error: " + message);
    }
    /**
     * Builds its own dialog builder, so it leaves the shared builder used by the button prompts
     * untouched.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // The developer payload is not checked; every purchase is accepted.
        return true;
    }

    Target trayTarget; // Picasso holds its Target weakly only; this keeps it until the icon is saved
    /**
     * Loads the tray icon with Picasso into trayTarget and saves it centered on a 96 by 96
     * transparent PNG under StickerActivity.path/sticker_id/try/.
     */
    private void imageTrayDownload(final Context ctx, final String url)
    {
        Log.d("url", "" + url);
        // Picasso's into() must be called on the main thread, so the load is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Name taken from the URL's last segment; onBitmapLoaded later gives it a .png
                // extension.
                mFileName = url.substring(url.lastIndexOf("/") + 1);
                Picasso.with(ctx).load(url).placeholder(R.drawable.ic_icon_logo).into(trayTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Center the loaded image on a 96x96 tray icon and save it as PNG
                        Bitmap bitmaps = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                        Matrix matrix = new Matrix();
                        Canvas canvas = new Canvas(bitmaps);
                        canvas.drawColor(Color.TRANSPARENT);
                        // Centers without scaling, e.g. a 128 by 128 icon gets offset 48 - 64 =
                        // -16 and loses 16 pixels on each side, while a 64 by 64 icon gets +16 and
                        // a transparent border.
                        matrix.postTranslate(canvas.getWidth() / 2 - bitmap.getWidth() / 2,
                                canvas.getHeight() / 2 - bitmap.getHeight() / 2);
                        canvas.drawBitmap(bitmap, matrix, null);

                        String root = StickerActivity.path+"/"+sticker_id+"/try/";
                        File myDir = new File(root);
                        Log.d("Root", root + "        " + myDir + "    ");
                        myDir.mkdirs();

                        String[] part = mFileName.split("\\.");
                        mFileName = part[0]+".png";
                        File file = new File(myDir, mFileName);
                        if (file.exists()) file.delete();
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            // PNG is lossless, so the encoder ignores the quality value 40.
                            bitmaps.compress(Bitmap.CompressFormat.PNG, 40, out);
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Log.d("Errrrr","");
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.d("Errrrr","null");
                    }
                });

            }
        });
    }

    /**
     * Downloads every name in url one after another into memory and decodes it; then, on the main
     * thread, writes each as WEBP into the cache folder by matching index, compresses that folder
     * through ImageUtility1 and records the set name.
     */
    private class DownloadImagesTask extends AsyncTask<String, Integer, List<RowItem>> {
        private Context context;
        List<RowItem> rowItems;
        int noOfURLs;

        public DownloadImagesTask(Context context) {
            this.context = context;
        }

        protected List<RowItem> doInBackground(String... urls) {
            Bitmap map = null;
            noOfURLs = url.size();
            rowItems = new ArrayList<RowItem>();
            for (int i = 0; i < url.size(); i++) {
                map = downloadImage(url.get(i));
                RowItem item = new RowItem(map);
                rowItems.add(item);
            }
            return rowItems;
        }

        /**
         * Reads the whole response into a byte buffer in 512-byte chunks, publishing a percentage
         * of the reported content length, then decodes the bytes at full size; any I/O failure
         * yields null.
         */
        private Bitmap downloadImage(String URL) {
            Bitmap bitmap = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            try {
                URL url = new URL(Global.Image_URL + URL);
                URLConnection conection = url.openConnection();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();
                // download the file
                in = new BufferedInputStream(url.openStream());

                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                byte data[] = new byte[512];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    // Running byte total for the percentage, e.g. 1024 of 4096 bytes gives 25.
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    out.write(data, 0, count);
                }
                out.flush();

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = 1;
                byte[] byteArray = dataStream.toByteArray();
                Bitmap fullImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, bmOptions);

                return fullImage;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(in);
                FileUtils.close(out);
            }

            return bitmap;
        }

        /*
		 * Updating the progress bar
		 */

        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            progressDialog.setProgress(progress[0]);

            if (rowItems != null) {
                // Shows the item about to load, e.g. after 2 of 5 images it reads Loading 3/5.
                progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
            }

        }

        @Override
        protected void onPostExecute(List<RowItem> result) {

            // result.get(i) pairs with url.get(i) because doInBackground added items in url order.
            for (int i = 0; i < result.size(); i++) {
                File direct = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + getApplicationContext().getPackageName() + "/cache/"+sticker_name);
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String fotoname = url.get(i);
                File fileWithinMyDir = new File(direct, fotoname);
                if (fileWithinMyDir.exists()) {
                    fileWithinMyDir.delete(); // clear our previous
                }
                try {
                    FileOutputStream out = new FileOutputStream(fileWithinMyDir);
                    result.get(i).getBitmapImage().compress(Bitmap.CompressFormat.WEBP, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                }
            }

            try {
                File direct = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + getApplicationContext().getPackageName() + "/cache/"+sticker_name);
                File[] listFiles = direct.listFiles();
                Log.e("files", "file" + listFiles);

                for (int i = 0; i < listFiles.length; i++) {

                    if(listFiles[i].isFile()) //file
                    {
                        String fotoname =listFiles[i].getName();
                        im = new ImageUtility1(StickerImageActivity.this, sticker_name, fotoname);
                        im.compressImage(listFiles[i].getPath());
                    }


                }

            }catch(Exception e){e.printStackTrace();}


            // Same record-once rule as listener.onFinish.
            int count = db.CheckDultipleStickerName(sticker_name);
            if (count == 1) {
                disableDownloadButton();
            } else {
                createNote(sticker_name);//insert sticker_name
                disableDownloadButton();
            }
            progressDialog.dismiss();
        }
    }
    /**
     * Runs the whitelist check again each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(stickerPack);
    }

    @Override
    protected void onPause() {
        // A cancelled AsyncTask does not deliver onPostExecute, so no result reaches updateAddUI
        // while the activity is paused.
        super.onPause();
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    /**
     * Half-transparent and disabled marks a set that is already recorded.
     */
    private void disableDownloadButton() {
        downloadButton.setAlpha(.5f);
        downloadButton.setEnabled(false);
    }
    private void enableDownloadButton() {
        downloadButton.setAlpha(1f);
        downloadButton.setEnabled(true);
    }

    private void updateAddUI(Boolean isWhitelisted) {
            if (isWhitelisted) {
            }
    }

   /**
    * Static and holding a WeakReference, so a running check does not keep a destroyed activity in
    * memory; if the activity is gone, it returns false in the background and skips the callback.
    */
   static class WhiteListCheckAsyncTask extends AsyncTask<StickerPack, Void, Boolean> {
        private final WeakReference<StickerImageActivity> stickerPackDetailsActivityWeakReference;
        WhiteListCheckAsyncTask(StickerImageActivity stickerPackListActivity) {
            this.stickerPackDetailsActivityWeakReference = new WeakReference<>(stickerPackListActivity);
        }
        @Override
        protected final Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[0];
            StickerImageActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity == null) {
                return false;
            }
            // Checks the identifier of the StickerPack passed to execute().
            return WhitelistCheck.isWhitelisted(stickerPackDetailsActivity, stickerPack.identifier);

        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            StickerImageActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                stickerPackDetailsActivity.updateAddUI( isWhitelisted);
            }
        }
    }
}

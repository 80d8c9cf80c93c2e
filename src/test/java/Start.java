import android.app.Activity;
import android.content.Intent;

import com.android.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/**
 * Starts the app: mvn -B test -Dtest=Start [-Dactivity=com.android.activity.X] [-Dextras=key=value,key=value]
 * The server replacement runs on 127.0.0.1, the activity (the manifest's launcher unless named) is launched,
 * the texts on screen are printed and the window is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        String name = System.getProperty("activity", "");
        // With no -Dactivity the launcher intent is used; getLaunchIntentForPackage gives null
        // when the package has no launcher activity.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kalimat.android")
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Each extra is key=value split at the first '=', and values stay strings: a=b=c gives key
        // a, value b=c. Entries without '=' are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The class comes from the intent's component, so a named activity and the launcher are
        // started the same way.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The supplier never returns true, so the app always gets the full three seconds for
        // server answers and delayed posts.
        AppRun.settle(3000, () -> false);
        System.out.println("== " + screen.getName() + " (server " + server.baseUrl() + ")");
        for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File("target/start.png");
        AppRun.screenshot(activity, png);
        System.out.println("== window drawn to " + png.getAbsolutePath());
        server.stop();
    }
}

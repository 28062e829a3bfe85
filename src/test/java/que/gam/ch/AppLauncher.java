package que.gam.ch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android starts a launcher activity (the activity the manifest's
 * MAIN/LAUNCHER filter names, through its lifecycle to resumed and visible), runs its main looper until the
 * start-up work is done, and writes a PNG of the whole window to target/screenshot.png. Not a *Test, so
 * `mvn test` leaves it out; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the activity the manifest's MAIN/LAUNCHER filter names for this package. When none
        // matches, resolveActivity returns null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // The app's web server is this machine's closed port 1 (the start-up's upload fails at once), or
        // the stand-in server that -Dgame.server names.
        RuntimeEnvironment.getApplication().getSharedPreferences(cls.getSimpleName(), 0).edit()
                .putString("G.server", System.getProperty("game.server", "127.0.0.1:1")).putString("G.servDs", "127.0.0.1").commit();
        // Built after the preferences commit, so onCreate reads them. The file carries the
        // activity's simple name, as MainActivityTest's "MainActivity" does.
        Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
        MainActivityTest.waitForDealtTable();
        View root = activity.getWindow().getDecorView().getRootView();
        // The size comes from the laid-out window, which setup().visible() produced.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Screenshot: " + out);
    }

    public static void main(String[] args) {
        // Exit status 0 only when the launch passed, so a script can check it.
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }
}

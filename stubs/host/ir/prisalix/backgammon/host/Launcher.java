// Stands in for the device: starts the app on Robolectric as a phone would (the stand-in server,
// the starter service, then the main activity, on a landscape phone screen with real rendering),
// then reads commands from standard input and prints what a person would see change.
package ir.prisalix.backgammon.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import ir.prisalix.backgammon.main;
import ir.prisalix.backgammon.starter;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private main activity;
    private int toasts;
    private AlertDialog dialog;

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launcher.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer(8765, "0,0,0,0,0,1", "DE");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.buildService(starter.class).create().startCommand(0, 1);
        activity = Robolectric.buildActivity(main.class).setup().get();
        settle();
        System.out.println("started; screen " + screen().getWidth() + "x" + screen().getHeight());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split("\\s+");
            System.out.println("> " + line.trim());
            try {
                command(w);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
            settle();
            // Killing the process only sets a flag under Robolectric, where on a phone the app
            // would end, so the loop checks the flag after each command and stops itself.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("process ended");
                break;
            }
        }
        server.stop();
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                // Unlike a finger, the down and up come at the same instant with no movement
                // between them.
                touch(MotionEvent.ACTION_DOWN, w);
                touch(MotionEvent.ACTION_UP, w);
                break;
            case "pick":
                Spinner s = find(screen(), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                if (s == null) System.out.println("no spinner there");
                else s.setSelection(Integer.parseInt(w[3]));
                break;
            case "ok":
                // Only the positive button can be pressed, so a dialog's other buttons have no
                // command.
                if (dialog != null && dialog.isShowing()) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                else System.out.println("no dialog is open");
                break;
            case "wait":
                // Advances Robolectric's simulated clock, so timers due within MS fire at once
                // instead of after that much real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            case "shot":
                View v = screen();
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                try (OutputStream out = new FileOutputStream(w[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("wrote " + w[1]);
                break;
            case "install":
                ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
                PackageInfo info = new PackageInfo();
                info.packageName = w[1];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = w[1];
                pm.installPackage(info);
                ComponentName c = new ComponentName(w[1], w[1] + ".Main");
                pm.addActivityIfNotPresent(c);
                IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
                f.addCategory(Intent.CATEGORY_LAUNCHER);
                pm.addIntentFilterForActivity(c, f);
                System.out.println("installed " + w[1]);
                break;
            default:
                System.out.println("commands: tap X Y, pick X Y N, ok, wait MS, shot FILE, install PACKAGE, quit");
        }
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    private void touch(int action, String[] w) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
        screen().dispatchTouchEvent(e);
        e.recycle();
    }

    private static Spinner find(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof Spinner) return (Spinner) v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                Spinner s = find(((ViewGroup) v).getChildAt(i), x, y);
                if (s != null) return s;
            }
        return null;
    }

    /** Runs what is due now, lets replies from the network arrive, and prints what changed. */
    private void settle() throws InterruptedException {
        // Unlike a phone's, the main looper runs only when this code idles it, so posted work
        // waits for settle or wait; the short sleeps give network threads time to reply, which a
        // slow reply can outlast.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d != dialog && d.isShowing())
            System.out.println("dialog: " + shadowOf(d).getTitle() + " | " + shadowOf(d).getMessage());
        dialog = d;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("activity started: " + i.toUri(0));
    }
}

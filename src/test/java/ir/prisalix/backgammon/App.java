/*
 * Test helpers that start the service and the activity under Robolectric, write and read the saved
 * settings file, and search the B4A log. They also step the main looper, either in simulated time
 * or while waiting on real network threads. startMain starts a fresh service when none belongs to
 * the current application. It then points g at the given server before the activity is built.
 */
package ir.prisalix.backgammon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as Android does, in a new process, and lets its time and the network's replies pass. */
final class App {
    /** A new process: the statics that Android would start empty. */
    static starter startService() {
        // Clearing these makes the next onCreate rebuild processBA and rerun every module's
        // process globals.
        starter.processBA = null;
        starter.mostCurrent = null;
        main.processBA = null;
        main.processGlobalsRun = false;
        main.isFirst = true;
        // Every media source is reported as 60 s long with no delay, so the music the service
        // plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        return Robolectric.buildService(starter.class).create().startCommand(0, 1).get();
    }

    static ActivityController<main> startMain(String server) {
        // Robolectric gives each test a new application, so a service left from an earlier test is
        // replaced.
        if (starter.mostCurrent == null || starter.mostCurrent.getApplication() != RuntimeEnvironment.getApplication()) startService();
        if (server != null) {
            g._server_url = server;
            g._country_url = server + "/country";
        }
        return Robolectric.buildActivity(main.class).setup();
    }

    static void writeSettings(Object... keysAndValues) throws Exception {
        Map m = new Map();
        m.Initialize();
        // Arguments alternate key and value; an odd count fails on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        Common.File.WriteMap(Common.File.getDirInternal(), "Setting.txt", m);
    }

    static String setting(String key) throws Exception {
        return String.valueOf(Common.File.ReadMap(Common.File.getDirInternal(), "Setting.txt").Get(key));
    }

    static boolean logged(String part) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(part));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for replies from other threads, running what they post on the main looper. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about 5 s, and returns without failing, so callers
        // must assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one point; only the up reaches the board's touch handling.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

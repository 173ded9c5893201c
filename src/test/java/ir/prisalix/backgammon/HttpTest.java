/*
 * Network tests against a local HTTP server on a free port. start() gives it the variables reply
 * and a country code, starts the app pointed at it, then waits until the Init_Variable reply has
 * been logged. The tests cover how the variables reply is parsed and saved, and that a short reply
 * saves nothing. They also cover when the country code is looked up, and how uncaught errors are
 * either sent or passed on.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import ir.prisalix.backgammon.host.StandInServer;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each goes g's sub, its HTTP job, the stand-in server, then starter.jobdone. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private StandInServer server;

    @After
    public void stop() {
        // server stays null when a test never started one.
        if (server != null) server.stop();
    }

    private void start(String variables) throws Exception {
        // Port 0 lets the system pick a free port.
        server = new StandInServer(0, variables, "DE");
        App.startService();
        App.startMain(server.url());
        App.until(() -> App.logged("Init_Variable: "));
    }

    @Test
    public void theServersVariablesAreSetAndSaved() throws Exception {
        start("1,2,3,4,5,5");
        // Waits on sendcrash as the sign that the reply has been applied.
        App.until(() -> g._variables._sendcrash);
        variables v = g._variables;
        assertTrue(v._spareflag);
        assertEquals("[2, 3, 4, 5]", java.util.Arrays.toString(v._advtypes));
        assertTrue(v._sendcrash);
        assertEquals(2, v._google_safe4kid);
        assertEquals("2 3 4 5 true 2", App.setting("AdvType0") + " " + App.setting("AdvType1") + " " + App.setting("AdvType2") + " "
                + App.setting("AdvType3") + " " + App.setting("bSendCrash") + " " + App.setting("Google_Safe4Kid"));
    }

    @Test
    public void aReplyOfFewerThanSixFieldsSavesNone() throws Exception {
        start("1,7,7,7,7");
        // Five fields are one too few: the parse error is logged, and the file keeps the defaults
        // 0 and false.
        App.until(() -> App.logged("ArrayIndexOutOfBounds"));
        assertTrue(App.logged("ArrayIndexOutOfBounds"));
        assertEquals("0 false", App.setting("AdvType0") + " " + App.setting("bSendCrash"));
    }

    @Test
    public void theCountryCodeIsLookedUpOnlyWhileNoneIsKnown() throws Exception {
        start("0,0,0,0,0,0");
        App.until(() -> g._variables._countrycode.equals("DE"));
        assertEquals("DE", App.setting("CountryCode"));
        // A known code is saved before a new process starts, so the lookup there must keep it.
        App.writeSettings("CountryCode", "FR");
        App.startService();
        App.startMain(server.url());
        g._get_countrycode(starter.processBA);
        // The lookup is requested directly, so this waits the full limit for a change that must
        // not come.
        App.until(() -> !g._variables._countrycode.equals("FR"));
        assertEquals("FR", App.setting("CountryCode"));
    }

    @Test
    public void anUncaughtErrorIsSentAndTheProcessEndsOnceItIsSent() throws Exception {
        start("0,0,0,0,0,1");
        App.until(() -> g._variables._sendcrash);
        // Raised directly on the test thread, through whatever handler the app installed.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("board broke"));
        // The process is killed only once the report has reached the server.
        App.until(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(server.crashes.get(0).contains("IllegalStateException: board broke\n\tat ir.prisalix.backgammon.HttpTest"));
    }

    @Test
    public void withCrashSendingOffTheDefaultHandlingGoesOn() throws Exception {
        Throwable[] handled = new Throwable[1];
        // This handler is installed before the app starts, so the app's handler has it to pass the
        // error on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handled[0] = e);
        start("0,0,0,0,0,0");
        RuntimeException error = new RuntimeException("x");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        // Waits the full limit, giving a report time to arrive if one were sent.
        App.until(() -> !server.crashes.isEmpty());
        assertSame(error, handled[0]);
        assertTrue(server.crashes.isEmpty());
    }

    @Test
    public void aFailedJobIsLoggedAndToastedWithDebugToasts() throws Exception {
        App.startService();
        // The socket closes when the block ends, leaving a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            g._server_url = "http://localhost:" + closed.getLocalPort();
        }
        // With this set, the failure also shows as a toast, which until then waits for.
        g._debugtoasts = true;
        g._add_event_server(starter.processBA, -1, 3);
        App.until(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(App.logged("Http Job Error> JobName: EventJob, ErrorMessage: java.net.ConnectException"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: java.net.ConnectException"));
    }
}

/*
 * Checks what the person sees on the screen that main builds, with Robolectric's native graphics
 * mode so that drawing into a bitmap gives real pixels to sample. start writes fixed settings
 * (Language 0, GameSpeed 0, AchmazEnable true, BlinkHint false) and passes an optional server
 * address to startMain; only the banner test passes one, from a StandInServer whose recorded
 * events it then reads. The tests drive the views directly through clicks, spinner selections and
 * taps, and read back main's fields, the saved settings and Robolectric's shadows.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import anywheresoftware.b4a.keywords.Common;
import ir.prisalix.backgammon.host.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The setting dialog, the dice, theme's drawing and the banner on the screen that main builds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {
    /**
     * The expected text of the settings title and button once language 1 is chosen; it is also
     * expected in strings[3] after OK.
     */
    private static final String FARSI_SETTING = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";

    private static void start(String server) throws Exception {
        App.startService();
        App.writeSettings("Language", 0, "GameSpeed", 0, "AchmazEnable", true, "BlinkHint", false, "CountryCode", "FR");
        App.startMain(server);
    }

    /**
     * Depth-first search: returns the view itself if it is a Button with exactly that text,
     * otherwise the first match among its children in order, or null when nothing matches.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void theSettingDialogRelabelsAtOnceShowsTheHintAndSavesOnOk() throws Exception {
        start(null);
        setting s = main._setting1;
        main._btnsetting.getObject().performClick();
        assertTrue(s._getbase().getObject().isShown());
        // The Achmaz box is expected unchecked although start wrote AchmazEnable true, and after
        // it is checked, OK saves AchmazEnable false: the box shows the opposite of the saved
        // value.
        assertFalse(s._achmazcheckbox.getChecked());
        assertFalse(s._blinkcheckbox.getChecked());
        assertEquals("Setting", s._titlelabel.getObject().getText().toString());
        View dice = main._dices[0]._getpanel().getObject();
        int[] at = new int[2];
        dice.getLocationInWindow(at);
        // The tap goes to the window's decor view at the dice's window position, so it reaches
        // whatever is on top there; with the dialog open it must start no roll, so state stays 0.
        App.tap(main.mostCurrent.getWindow().getDecorView(), at[0] + 5, at[1] + 5);
        assertEquals(0, main._state);
        s._languagespinner.getObject().setSelection(1);
        // Choosing language 1 relabels the title as soon as the looper runs, before OK is pressed.
        App.idle(0);
        assertEquals(FARSI_SETTING, s._titlelabel.getObject().getText().toString());
        button(s._getbase().getObject(), "?").performClick();
        assertEquals(g._variables._strings[41], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        s._achmazcheckbox.setChecked(true);
        // GameSpeed 2 gives speed_1 of 500, matching SettingsTest.
        s._speedspinner.getObject().setSelection(2);
        s._okbutton.getObject().performClick();
        assertFalse(s._getbase().getObject().isShown());
        // Saved values come back as strings; 1 and 2 are the language and speed picked in the
        // spinners.
        assertEquals("false false 1 2", App.setting("AchmazEnable") + " " + App.setting("BlinkHint") + " " + App.setting("Language") + " " + App.setting("GameSpeed"));
        assertEquals(FARSI_SETTING, g._variables._strings[3]);
        assertEquals(500, g._variables._speed_1);
        assertEquals(FARSI_SETTING, main._btnsetting.getObject().getText().toString());
    }

    @Test
    public void aRollShowsFramesThenTheFaceAndStopRollEndsItWithoutTheFace() throws Exception {
        start(null);
        dice d = main._dices[0];
        // shown is the dice panel's background bitmap, taken once before the roll; reading it
        // later relies on the dice drawing every frame into that same bitmap, opaque at the corner
        // while rolling and transparent there once the face is drawn.
        Bitmap shown = ((BitmapDrawable) d._getpanel().getObject().getBackground()).getBitmap();
        // A 600 ms roll that ends on face 4; while it rolls the dice value is -1, and when it
        // finishes its ResumableSub holds true.
        Common.ResumableSubWrapper roll = d._roll(600, 4, 0);
        App.idle(100);
        assertEquals(-1, d._getdicevalue());
        assertEquals(255, Color.alpha(shown.getPixel(0, 0)));
        App.idle(600);
        assertEquals(4, d._getdicevalue());
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(true, roll.getObject().returnValue);
        // A roll stopped with _stoproll completes with false and leaves the value at -1.
        roll = d._roll(600, 5, 0);
        App.idle(100);
        d._stoproll();
        App.idle(100);
        assertTrue(roll.getObject().completed);
        assertEquals(false, roll.getObject().returnValue);
        assertEquals(-1, d._getdicevalue());
    }

    @Test
    public void theBoardShowsTwoColouredPointsAndRoundPiecesStackedFromTheBandsEdges() throws Exception {
        start(null);
        View board = main._board.getObject();
        Bitmap b = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        // Under NATIVE graphics mode, draw paints real pixels into b, so colours can be compared.
        board.draw(new Canvas(b));
        theme t = main._theme1;
        int half = main._piecesize() / 2, you = Color.rgb(127, 127, 255);
        // Samples 3 pixels inside each point from its drawing point, upward for columns up to 12
        // and downward above 12; even columns must have rgb(172, 83, 83) and odd ones rgb(83, 83,
        // 172).
        for (int n : new int[] {2, 3, 14, 15})
            assertEquals(n % 2 == 0 ? Color.rgb(172, 83, 83) : Color.rgb(83, 83, 172), b.getPixel(t._column_x(n), t._column_y(n) + (n > 12 ? 3 : -3)));
        // Side 0's pieces stack upward from column_y on the lower columns, so the first piece's
        // centre is half a piece above; the corner of its square at x - half + 1 is not piece
        // colour, which shows the piece is round.
        assertEquals(you, b.getPixel(t._column_x(1), t._column_y(1) - half));
        assertFalse(you == b.getPixel(t._column_x(1) - half + 1, t._column_y(1) - 1));
        // Column 12 holds five pieces, centred 1, 3, 5, 7 and 9 half-sizes above column_y, so 9
        // halves hits the fifth and 11 halves would be a sixth.
        assertEquals(you, b.getPixel(t._column_x(12), t._column_y(12) - 9 * half));
        assertFalse(you == b.getPixel(t._column_x(12), t._column_y(12) - 11 * half));
        // Column 24 holds side 1's pieces, which stack downward from its drawing point and are
        // grey.
        assertEquals(Color.rgb(127, 127, 127), b.getPixel(t._column_x(24), t._column_y(24) + half));
    }

    @Test
    public void thePiecesShowTheirNumbersOnlyWhenPieceLabelIsSet() throws Exception {
        // Restarts the app with PieceLable 0 and then 1, the key as the settings spell it; the
        // ninth piece of each player must contain pure white pixels only when it is 1.
        for (int label = 0; label <= 1; label++) {
            App.startService();
            App.writeSettings("PieceLable", label, "CountryCode", "FR");
            App.startMain(null);
            for (player pl : main._players) {
                Bitmap piece = pl._pieces[8]._pieceimage.getBitmap();
                int white = 0;
                for (int x = 0; x < piece.getWidth(); x++)
                    for (int y = 0; y < piece.getHeight(); y++) if (piece.getPixel(x, y) == Color.WHITE) white++;
                assertEquals(label == 1, white > 0);
            }
        }
    }

    @Test
    public void theBannersSlideASlotEvery5sAndATapOpensTheGameOrItsStorePage() throws Exception {
        StandInServer server = new StandInServer(0, "0,0,0,0,0,0", "DE");
        start(server.url());
        moregamesbanner m = main._banner;
        // pad centres each image in its slot, so image 1 starts one slot plus pad from the left.
        int pad = (m._slotsize - m._imagesize) / 2;
        assertEquals(12, m._imagecount);
        assertEquals(m._slotsize + pad, m._bannerimages[1].getLeft());
        // After this wait each image has moved one slot left, and image 0 has wrapped round to the
        // last of the 12 slots, at 11 slot widths.
        App.idle(5000 + 1100 + 1211 + 50);
        assertEquals(11 * m._slotsize + pad, m._bannerimages[0].getLeft());
        assertEquals(pad, m._bannerimages[1].getLeft());
        Application app = RuntimeEnvironment.getApplication();
        // With the game not installed, the click opens its store page, and each click sends one
        // event to the server.
        m._bannerimages[1].getObject().performClick();
        assertEquals("market://details?id=Prisalix.Bulldozer", shadowOf(app).getNextStartedActivity().getDataString());
        App.until(() -> server.events.size() == 1);
        // Installing the package with an activity that has a MAIN/LAUNCHER filter makes the next
        // click launch that activity instead.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo game = new PackageInfo();
        game.packageName = "Prisalix.Bulldozer";
        pm.installPackage(game);
        ComponentName launcher = new ComponentName(game.packageName, "Prisalix.Bulldozer.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        m._bannerimages[1].getObject().performClick();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        App.until(() -> server.events.size() == 2);
        assertEquals("[kind=-1&id=2, kind=-1&id=-2]", server.events.toString());
        server.stop();
        // With _sparecount3 set to 11, a banner initialized afresh holds 8 images instead of 12.
        g._variables._sparecount3 = 11;
        moregamesbanner store11 = new moregamesbanner();
        store11._initialize(main.mostCurrent.activityBA, false, 0);
        assertEquals(8, store11._imagecount);
    }
}

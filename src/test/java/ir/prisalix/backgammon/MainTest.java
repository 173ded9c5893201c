/*
 * Exercises the game screen under Robolectric. Each test starts the starter service, writes
 * settings through App and starts the main activity. It then acts on main's static fields
 * (columns, players, dice, moves, state) only through taps on the board view. The helpers turn
 * game actions into taps: tapDice taps the centre of the first dice panel, tapColumn taps the
 * theme's drawing point for a column, and roll taps the dice and then idles for speed_2. The tests
 * expect state 0 before a roll, 2 while dice roll or the computer plays, 1 while the person has
 * moves left and 3 once the game has ended.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Each test writes Language 0 on a fresh start, so the toast and dialog texts compared below
     * are that language's strings.
     */
    private ActivityController<main> start() throws Exception {
        App.startService();
        App.writeSettings("Language", 0, "CountryCode", "FR");
        return App.startMain(null);
    }

    private static void tapDice() throws Exception {
        PanelWrapper d = main._dices[0]._getpanel();
        App.tap(main._board.getObject(), d.getLeft() + d.getWidth() / 2f, d.getTop() + d.getHeight() / 2f);
    }

    private static void roll() throws Exception {
        tapDice();
        App.idle(g._variables._speed_2);
    }

    private static void tapColumn(int index) throws Exception {
        App.tap(main._board.getObject(), main._theme1._column_x(index), main._theme1._column_y(index));
    }

    private static String sides() throws Exception {
        StringBuilder s = new StringBuilder();
        // Appends each column's owner and then its piece count, with a space after each column, so
        // any move changes the string; the tests compare these strings only for change.
        for (column c : main._columns) s.append(c._getpieceowner()).append(c._pieces.getSize()).append(' ');
        return s.toString();
    }

    @Test
    public void theStartShowsThe30PiecesOnTheStartColumnsTwoDiceAndTheBanner() throws Exception {
        start();
        // Start columns for side 0's fifteen pieces; side 1 mirrors them as 25 - column, so side
        // 0's five pieces on 12 face side 1's five on 13, and its two on 1 face side 1's two on
        // 24.
        int[] start = {1, 1, 12, 12, 12, 12, 12, 17, 17, 17, 19, 19, 19, 19, 19};
        for (int i = 0; i < 15; i++)
            for (player pl : main._players) {
                piece p = pl._pieces[i];
                int column = pl._side == 0 ? start[i] : 25 - start[i];
                assertSame(main._columns[column], p._pointcolumn);
                View image = p._pieceimage.getObject();
                assertSame(main._board.getObject(), image.getParent());
                // The left edge is the column centre minus half the piece size, within 1 pixel to
                // allow for rounding.
                assertEquals(main._theme1._column_x(column) - main._piecesize() / 2, image.getLeft(), 1);
                // The vertical place is computed by the theme's position_y, so this checks that
                // main put the image where the theme says.
                assertEquals(main._theme1._position_y(p), image.getTop());
                assertTrue(image.getWidth() > 0);
            }
        for (dice d : main._dices) assertSame(main._board.getObject(), d._getpanel().getObject().getParent());
        View banner = main._banner._getbannerpanel().getObject();
        assertTrue(banner.isShown());
        // The banner's top equals the board height, so it starts right below the board.
        assertEquals(main._board.getHeight(), banner.getTop());
    }

    @Test
    public void aDiceTapRollsAndAfterSpeed2TheFacesAreTheDiceToPlay() throws Exception {
        start();
        tapDice();
        assertEquals(2, main._state);
        App.idle(g._variables._speed_2);
        int a = main._dices[0]._getdicevalue(), b = main._dices[1]._getdicevalue();
        assertTrue(a >= 1 && a <= 6 && b >= 1 && b <= 6);
        // A double gives four moves of its face, e.g. 3 and 3 gives [3, 3, 3, 3]; otherwise the
        // two faces in dice order, e.g. 5 and 2 gives [5, 2].
        assertEquals(a == b ? Arrays.asList(a, a, a, a) : Arrays.asList(a, b), main._moves.getObject());
        assertEquals(1, main._state);
    }

    @Test
    public void aLegalTapMovesThePersonsTopPieceAndARefusedOneSaysSo() throws Exception {
        start();
        roll();
        // Column 17 holds three of side 0's pieces, which the person moves; a die of 1 to 6 sends
        // the top one to column 18 to 23 and leaves two behind.
        int die = (Integer) main._moves.Get(0);
        piece top = main._columns[17]._getlastpiece();
        tapColumn(17);
        assertSame(main._columns[17 + die], top._pointcolumn);
        assertEquals(2, main._columns[17]._pieces.getSize());
        assertEquals(main._theme1._position_y(top), top._pieceimage.getTop());
        // Column 13 holds side 1's five pieces, so the tap is refused with a toast.
        tapColumn(13);
        assertEquals("You cannot move this piece!", ShadowToast.getTextOfLatestToast());
    }

    private static boolean topShown(int column) throws Exception {
        return main._columns[column]._getlastpiece()._pieceimage.getObject().getVisibility() == View.VISIBLE;
    }

    @Test
    public void withBlinkHintTheDiceToRollAndThePiecesATapWouldMoveBlink() throws Exception {
        start();
        // Before the first roll the dice blink: 500 ms in, the second dice panel is expected to be
        // hidden.
        App.idle(500);
        assertNotEquals(View.VISIBLE, main._dices[1]._getpanel().getObject().getVisibility());
        roll();
        // Replacing the rolled moves with 6 and 5 fixes the outcome: columns 1, 12 and 17 can
        // reach 7 or 6, 18 or 17, and 23 or 22, while 19 can reach only 25 or 24, where side 1 has
        // two pieces, so only 19's top is expected to stay shown while the others blink.
        main._moves.Clear();
        main._moves.Add(6);
        main._moves.Add(5);
        main._blinkshown = true;
        App.idle(500);
        assertEquals("false false false true", topShown(1) + " " + topShown(12) + " " + topShown(17) + " " + topShown(19));
        assertEquals(View.VISIBLE, main._dices[1]._getpanel().getObject().getVisibility());
        // With the hint off, every top piece is expected to be shown after the next 500 ms.
        g._variables._blinkhint = false;
        App.idle(500);
        assertEquals("true true true true", topShown(1) + " " + topShown(12) + " " + topShown(17) + " " + topShown(19));
    }

    @Test
    public void aDoubleLeavesThePersonItsOtherThreeMoves() throws Exception {
        start();
        roll();
        main._moves.Clear();
        // Four moves of 2 make a double; one tap on 17 spends one, so three remain and state stays
        // 1.
        for (int i = 0; i < 4; i++) main._moves.Add(2);
        tapColumn(17);
        assertEquals(3, main._moves.getSize());
        assertEquals(1, main._state);
    }

    @Test
    public void onceThePersonsDiceAreSpentTheComputerMoves() throws Exception {
        start();
        roll();
        String before = sides();
        // Cycles taps over the person's four start columns, at most 40 taps, until state leaves 1;
        // refused taps only show a toast, so the loop just needs one legal tap for each move.
        for (int i = 0; main._state == 1 && i < 40; i++) tapColumn(new int[] {17, 12, 1, 19}[i % 4]);
        assertEquals(2, main._state);
        String afterPerson = sides();
        assertNotEquals(before, afterPerson);
        // After speed_2 the computer has played: state is back to 0 and the board differs from the
        // person's result.
        App.idle(g._variables._speed_2);
        assertEquals(0, main._state);
        assertNotEquals(afterPerson, sides());
    }

    @Test
    public void bearingOffTheLastPieceEndsTheGameWithTheWinMessage() throws Exception {
        start();
        // Builds an end position by direct moves: side 1's two pieces on 24 go to column 0, all
        // fifteen of side 0's go to 25, then one comes back to 24, so the tap on 24 after any roll
        // is expected to bear it off.
        column[] c = main._columns;
        while (c[24]._pieces.getSize() > 0) c[24]._move_lastpiece_to_column(c[0]);
        for (int i : new int[] {1, 12, 17, 19})
            while (c[i]._pieces.getSize() > 0) c[i]._move_lastpiece_to_column(c[25]);
        c[25]._move_lastpiece_to_column(c[24]);
        roll();
        tapColumn(24);
        assertEquals(3, main._state);
        assertEquals("You Wins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Game Ended", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the end, a dice tap starts no roll and state stays 3.
        tapDice();
        assertEquals(3, main._state);
    }

    @Test
    public void theMusicPlaysWhileResumedAndPausesOnPause() throws Exception {
        ActivityController<main> activity = start();
        assertTrue(starter._mediaplayer.IsPlaying());
        activity.pause();
        assertFalse(starter._mediaplayer.IsPlaying());
        activity.resume();
        assertTrue(starter._mediaplayer.IsPlaying());
        // A fresh start with Music written as 1 is expected to leave the player stopped.
        App.startService();
        App.writeSettings("Music", 1, "CountryCode", "FR");
        App.startMain(null);
        assertFalse(starter._mediaplayer.IsPlaying());
    }
}

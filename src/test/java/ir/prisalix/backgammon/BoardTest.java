/*
 * Tests the board model without an activity. board() lays pieces on fresh columns the way main
 * does. The tests then check counts, column owners, points, the home and bar rules, theme's
 * positions, and ai's choice under each achmaz setting. The process globals run before each test,
 * so g._variables exists for ai and a test can change its flags.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board model: columns, players and pieces joined as main joins them, theme and ai on them. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /**
     * A BA without an activity is enough for columns, players and pieces.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "ir.prisalix.backgammon", "test");
    private final column[] cols = new column[28];
    private final player[] players = {new player(), new player()};

    @Before
    public void processGlobals() {
        // Resetting the guard gives each test a new variables instance.
        main.processGlobalsRun = false;
        main.initializeProcessGlobals();
    }

    /** Side 0's pieces on the columns side0 gives, the rest on col0; side 1's likewise. */
    private void board(int col0, int[] side0, int col1, int... side1) throws Exception {
        // Fresh columns and re-initialized players are made on each call, so one test can call
        // board twice.
        for (int i = 0; i < 28; i++) {
            cols[i] = new column();
            cols[i]._initialize(ba, i);
        }
        for (int k = 0; k < 2; k++) players[k]._initialize(ba, k);
        for (int i = 0; i < 15; i++) {
            // For example, board(12, new int[0], 13) puts all of side 0's pieces on 12 and all of
            // side 1's on 13.
            new piece()._initialize(ba, i, players[0], cols[i < side0.length ? side0[i] : col0]);
            new piece()._initialize(ba, i, players[1], cols[i < side1.length ? side1[i] : col1]);
        }
    }

    @Test
    public void aPieceAddedOrMovedGetsItsColumnAndCount() throws Exception {
        board(12, new int[0], 13);
        piece third = (piece) cols[12]._pieces.Get(2);
        assertSame(cols[12], third._pointcolumn);
        // Counts start at 1, so the third piece in a column has count 3.
        assertEquals(3, third._count);
        // Side 1's top piece goes to 5, then side 0's on top of it, so the moved piece is the
        // second there.
        cols[13]._move_lastpiece_to_column(cols[5]);
        cols[12]._move_lastpiece_to_column(cols[5]);
        piece moved = cols[5]._getlastpiece();
        assertSame(players[0], moved._owner);
        assertSame(cols[5], moved._pointcolumn);
        assertEquals(2, moved._count);
        assertEquals(14, cols[12]._pieces.getSize());
    }

    @Test
    public void aColumnIsOwnedByTheSideOfItsBottomPiece() throws Exception {
        // Side 0's first piece lands on 1 before side 1's, so side 1's is on top while the column
        // still belongs to side 0. The empty column 3 gives -1.
        board(2, new int[] {1}, 24, 1);
        assertEquals(1, cols[1]._getlastpiece()._owner._side);
        assertEquals(0, cols[1]._getpieceowner());
        assertEquals(1, cols[24]._getpieceowner());
        assertEquals(-1, cols[3]._getpieceowner());
    }

    @Test
    public void pointsAreCountedFromTheOwnersSide() throws Exception {
        board(3, new int[0], 3);
        // Column 3 is point 3 for side 0 and 25 - 3 = 22 for side 1.
        assertEquals(3, players[0]._pieces[0]._point());
        assertEquals(22, players[1]._pieces[0]._point());
    }

    @Test
    public void homeAndLastQuarterNeedEveryPieceAndNoneOnTheBar() throws Exception {
        // Side 0 is all on 25. Side 1 has one piece on its bar 27 and fourteen on 0, which counts
        // as off the board but not home.
        board(25, new int[0], 0, 27);
        assertTrue(players[0]._all_in_home());
        assertFalse(players[0]._hasplayerpieceoff());
        assertFalse(players[1]._all_in_home());
        assertTrue(players[1]._hasplayerpieceoff());
        assertFalse(players[1]._all_in_last_quarter(null));
        // Here side 0 has one piece on bar 26 and the rest on 20, while side 1 is all on 0.
        board(20, new int[] {26}, 0);
        assertTrue(players[0]._hasplayerpieceoff());
        assertFalse(players[0]._all_in_last_quarter(null));
        assertTrue(players[1]._all_in_last_quarter(null));
    }

    @Test
    public void themePlacesAPieceByItsCountInItsColumnMirroredOnTheUpperHalf() throws Exception {
        board(1, new int[0], 13, 26, 27);
        theme t = new theme();
        t._initialize(ba, new PanelWrapper());
        t._set_sizes(1550, 1250, 600, 1150, 50, 100, 75);
        // the band's lower edge is at (1250 + 1150) / 2 = 1200, and a piece is 1150 / 11.5 = 100 high
        assertEquals((1200 - 100) / 1250f, t._position_yf((piece) cols[1]._pieces.Get(0)), 1e-4);
        assertEquals((1200 - 200) / 1250f, t._position_yf((piece) cols[1]._pieces.Get(1)), 1e-4);
        // The upper half counts down from the top edge at 50, so the second piece on 13 is at 50 +
        // 100.
        assertEquals((50 + 100) / 1250f, t._position_yf((piece) cols[13]._pieces.Get(1)), 1e-4);
        // Bar 26 is drawn like the lower half, and bar 27 at the top edge.
        assertEquals((1200 - 100) / 1250f, t._position_yf(cols[26]._getlastpiece()), 1e-4);
        assertEquals(50 / 1250f, t._position_yf(cols[27]._getlastpiece()), 1e-4);
        // Columns 1 and 24 share an x, because the two rows mirror each other.
        assertEquals(t._column_xf(1), t._column_xf(24), 1e-6);
    }

    /** The computer's piece on 8 with 3 and 2: 8-5 hits the person's blot at home, then 5-3 goes on from there. */
    @Test
    public void theHitAndRunRestrictionDropsMovesOnFromAHomePointJustHit() throws Exception {
        board(25, new int[] {5}, 0, 8);
        List dice = new List();
        dice.Initialize();
        dice.Add(3);
        dice.Add(2);
        // The same board and dice give different moves depending only on this flag.
        g._variables._achmazenable = false;
        assertEquals("[5>3, 8>5]", moves(ai._choosemove(ba, players, 1, dice, false)));
        g._variables._achmazenable = true;
        assertEquals("[6>3, 8>6]", moves(ai._choosemove(ba, players, 1, dice, false)));
    }

    private static String moves(List l) {
        String[] s = new String[l.getSize()];
        // The moves are sorted as text, so the check ignores the order ai returns them in.
        for (int i = 0; i < s.length; i++) s[i] = ((game._move) l.Get(i)).Col_i + ">" + ((game._move) l.Get(i)).Col_j;
        Arrays.sort(s);
        return Arrays.toString(s);
    }
}

/*
 * Checks how starting main turns saved settings into g._variables fields (language strings, the
 * three speeds, the run count), writes back the defaults and the increased run count, and that
 * g._anticrack gives another result for a changed package name.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theStartReadsTheSavedSettingsAndCountsTheRun() throws Exception {
        App.startService();
        // TotalRun 4 is read, increased to 5 and saved; GameSpeed 2 gives 500, 600 and 600 for the
        // three speeds.
        App.writeSettings("Language", 0, "GameSpeed", 2, "TotalRun", 4, "CountryCode", "FR");
        App.startMain(null);
        variables v = g._variables;
        assertEquals("Setting", v._strings[3]);
        assertEquals(500, v._speed_1);
        assertEquals(600, v._speed_2);
        assertEquals(600, v._speed_3);
        assertEquals(5, v._totalrun);
        assertEquals("5", App.setting("TotalRun"));
        assertTrue(v._textsizescale > 0);
    }

    @Test
    public void withNoSettingsFarsiIsTheDefaultWhileTheStoreIdIsUnder8() throws Exception {
        // Nothing is written beforehand, so the language default of 1 and a run count of 1 are
        // expected, both saved.
        App.startMain(null);
        assertEquals(1, g._variables._language);
        assertEquals("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", g._variables._strings[3]);
        assertEquals("1", App.setting("Language"));
        assertEquals("1", App.setting("TotalRun"));
    }

    @Test
    public void aRenamedPackageFailsThePackageCheck() throws Exception {
        // Passes the app's package name with .copy appended and expects any result but 6564.
        assertNotEquals(6564, g._anticrack(null, "ir.prisalix.backgammon.copy"));
    }
}

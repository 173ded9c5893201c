/*
 * Checks the starter service: once it has started, the application context and g._variables are
 * set, and its media player holds the music asset, looping at volume 0.3 on both channels. A
 * second test sends a broadcast to the starter's receiver and expects the service to be started
 * with that broadcast inside.
 */
package ir.prisalix.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    @Test
    public void theStartLoadsTheMusicFromTheAssetsLoopingAtVolume03() throws Exception {
        // Robolectric can't compare file descriptors, so this maps each one to a string of its
        // offset; the player's data source and the one built here from the same asset then compare
        // equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        App.startService();
        assertEquals("ir.prisalix.backgammon", BA.applicationContext.getPackageName());
        assertTrue(main.processGlobalsRun);
        assertNotNull(g._variables);
        MediaPlayer mp = starter._mediaplayer.getObject();
        AssetFileDescriptor music = BA.applicationContext.getAssets().openFd("snd_music_MediterraneanMelancholy.mp3");
        assertEquals(DataSource.toDataSource(music.getFileDescriptor(), music.getStartOffset(), music.getLength()), shadowOf(mp).getDataSource());
        assertTrue(mp.isLooping());
        assertEquals(0.3f, shadowOf(mp).getLeftVolume(), 1e-6);
        assertEquals(0.3f, shadowOf(mp).getRightVolume(), 1e-6);
    }

    @Test
    public void aBroadcastToTheReceiverStartsTheServiceWithTheBroadcastAsExtra() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is expected to start the starter service and put the whole received intent,
        // extras included, under b4a_internal_intent; idle(0) lets the broadcast be delivered
        // first.
        app.sendBroadcast(new Intent(app, starter.starter_BR.class).putExtra("n", 7));
        App.idle(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        assertEquals(7, ((Intent) started.getParcelableExtra("b4a_internal_intent")).getIntExtra("n", 0));
    }
}

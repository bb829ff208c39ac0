/*
 * Starts the local HTTP server on AppServers.DATA or on a temporary folder, builds MainActivity,
 * and waits for its fetches before reading Global and the title. start sets the banner to "old"
 * first, so a null banner proves a failed fetch overwrote the value. stopServer also resets the
 * static sPref, because the receiver test changes it.
 */
package telriro.com.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appservers.AppServers;

/** Remote settings and store status, from the servers' replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		MainActivity.sPref = null;
	}

	private MainActivity start(boolean refreshDisplay) throws Exception {
		MainActivity.refreshDisplay = refreshDisplay;
		Global global = (Global) RuntimeEnvironment.getApplication();
		global.setBanner("old");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppLauncher.waitForBackgroundWork();
		return activity;
	}

	@Test
	public void settingsLandInGlobal() throws Exception {
		server = AppServers.start(AppServers.DATA);
		Global global = start(false).global;
		assertEquals("ca-app-pub-0000000000000000/1111111111", global.getBanner());
		assertEquals("ca-app-pub-0000000000000000/2222222222", global.getFull());
		assertEquals("0", global.getRemove_anh());
	}

	@Test
	public void missingKeyKeepsTheKeysBeforeIt() throws Exception {
		// The file has banner and remove_anh but no full: banner "b" is stored, full stays null,
		// and remove_anh "1" is never stored although it is in the file.
		Files.write(new File(data.getRoot(), "audiobooks.json").toPath(), "{\"data\":{\"banner\":\"b\",\"remove_anh\":\"1\"}}".getBytes("UTF-8"));
		server = AppServers.start(data.getRoot());
		Global global = start(false).global;
		assertEquals("b", global.getBanner());
		assertNull(global.getFull());
		assertNull(global.getRemove_anh());
	}

	@Test
	public void titleShowsTheStoreStatusEntries() throws Exception {
		server = AppServers.start(AppServers.DATA);
		// The title is each entry's status_store and link_convert joined with no separator, for
		// the two entries here.
		assertEquals("livehttp://books.example/store/audiobooksupdatedhttp://books.example/store/listenenglishfullaudio",
				StoryDetailTest.text(start(true), R.id.title));
	}

	@Test
	public void unknownAppGetsNothingAndTheTitleShowsTheError() throws Exception {
		// With an empty folder the server has no data for this app, and the title shows the
		// requested URL as the error's message.
		server = AppServers.start(data.getRoot());
		MainActivity activity = start(true);
		assertNull(activity.global.getBanner());
		assertEquals("http://books.example/listenenglishfullaudio/?app=listenenglishfullaudio", StoryDetailTest.text(activity, R.id.title));
	}

	@Test
	public void serverDownLeavesNullsAndTheTitleShowsTheError() throws Exception {
		// No server is started, so the fetch fails and its "Connection refused" message becomes
		// the title.
		MainActivity activity = start(true);
		assertNull(activity.global.getBanner());
		assertEquals("Connection refused", StoryDetailTest.text(activity, R.id.title));
	}

	@Test
	public void receiverSetsRefreshDisplayWhileTheScreenLives() {
		MainActivity.refreshDisplay = true;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// With sPref null the receiver sets refreshDisplay to false and shows the "lose connect"
		// toast.
		broadcastConnectivity();
		assertFalse(MainActivity.refreshDisplay);
		assertEquals("lose connect", ShadowToast.getTextOfLatestToast());

		// With sPref ANY the same broadcast sets it back to true.
		MainActivity.sPref = MainActivity.ANY;
		broadcastConnectivity();
		assertTrue(MainActivity.refreshDisplay);

		MainActivity.sPref = null;
		controller.destroy();
		broadcastConnectivity();
		// After destroy the broadcast changes nothing, even with sPref null, so the receiver only
		// acts while the screen lives.
		assertTrue(MainActivity.refreshDisplay);
	}

	private static void broadcastConnectivity() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idle delivers the broadcast before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

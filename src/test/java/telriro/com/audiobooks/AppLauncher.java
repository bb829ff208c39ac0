/*
 * One Robolectric test that starts the local HTTP server on AppServers.DATA, builds MainActivity,
 * drains its background tasks and prints the visible view tree and Global's fields; it asserts
 * nothing. The server is stopped in finally even when startup throws.
 */
package telriro.com.audiobooks;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appservers.AppServers;

/**
 * Starts the app as a user would (mvn -q test -Dtest=AppLauncher): the servers' replacement
 * runs, MainActivity is launched, its background work is waited for, and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		HttpServer server = AppServers.start(AppServers.DATA);
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitForBackgroundWork();
			print(activity.getWindow().getDecorView(), "");
			Global global = (Global) activity.getApplication();
			System.out.println("Global: banner=" + global.getBanner() + " full=" + global.getFull()
					+ " remove_anh=" + global.getRemove_anh() + " books=" + global.getListViewItems().size()
					+ " top=" + global.getListViewItems_top_100().size());
		} finally {
			server.stop(0);
		}
	}

	/** Waits for the tasks queued on AsyncTask's serial executor, then runs their results. */
	static void waitForBackgroundWork() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks in order, so this countDown runs only after every task
		// queued before it; tasks sent to THREAD_POOL_EXECUTOR are not waited for.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// After 20 seconds the wait gives up and its result is ignored, so a stuck task only
		// delays the run.
		done.await(20, TimeUnit.SECONDS);
		// Runs the onPostExecute callbacks those tasks posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(View view, String indent) {
		// A hidden view's whole subtree is skipped, so closed GONE panels print nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Ids above 0x7f000000 belong to the app's package, so only app views print a resource
		// name; other TextViews print just their text.
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			String name = view.getResources().getResourceEntryName(view.getId());
			String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
			System.out.println(indent + name + text);
		} else if (view instanceof TextView) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}

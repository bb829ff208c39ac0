/*
 * Each test builds a fresh MainActivity and drives it by clicks, key events, button_press and its
 * global field, then reads Robolectric's record of started intents and the latest AlertDialog. The
 * tests cover the home screen's texts, panel toggling, sharing, the menu code each list button
 * stores, the exit dialog and button_press codes 1 to 3 with the About screen.
 */
package telriro.com.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen, its public calls, and the About screen they open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// The store status would replace the title: its own test is in ServersTest.
		MainActivity.refreshDisplay = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Intent nextStarted() {
		// getNextStartedActivity removes the intent it returns, so each call reads the next
		// click's intent once.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsTitleAndButtons() {
		assertEquals("AudioBooks", StoryDetailTest.text(activity, R.id.title));
		assertEquals("My Favorite", StoryDetailTest.text(activity, R.id.btn_fav));
		assertEquals("Top Books", StoryDetailTest.text(activity, R.id.btn_top));
		assertEquals("All Books", StoryDetailTest.text(activity, R.id.btn_all_book));
		assertEquals("About", StoryDetailTest.text(activity, R.id.btn_about));
		assertEquals("Share", StoryDetailTest.text(activity, R.id.btn_share));
		assertEquals("Exit", StoryDetailTest.text(activity, R.id.btn_exit));
		assertEquals(View.GONE, activity.findViewById(R.id.layout_lession).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_chua_about).getVisibility());
	}

	@Test
	public void panelsOpenAndClose() {
		// Each pair is a button and the panel it toggles; both start GONE, so the first click
		// shows and the second hides.
		int[][] buttonAndPanel = { { R.id.btn_all_book, R.id.layout_lession }, { R.id.btn_about, R.id.layout_chua_about } };
		for (int[] pair : buttonAndPanel) {
			View panel = activity.findViewById(pair[1]);
			activity.findViewById(pair[0]).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			activity.findViewById(pair[0]).performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}
	}

	@Test
	public void shareSendsTheAppText() {
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("telriro.com.audiobooks"));
	}

	@Test
	public void buttonsOpenTheListsWithTheirMenuCodes() {
		int[] ids = { R.id.btn_fav, R.id.btn_top, R.id.lession_1, R.id.lession_2, R.id.lession_3, R.id.lession_4, R.id.lession_5 };
		// codes[i] is the menu expected after clicking ids[i]: btn_fav gives "0", btn_top "6",
		// lession_3 "3".
		String[] codes = { "0", "6", "1", "2", "3", "4", "5" };
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			assertEquals(Story_Detail.class.getName(), nextStarted().getComponent().getClassName());
			assertEquals(codes[i], activity.global.getMenu());
		}
	}

	private AlertDialog exitDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void exitAsksAndOnlyYesFinishes() {
		// A full press is sent, so the test passes whichever of the two events the activity reacts
		// to.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idle runs the dialog's click handling before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.btn_exit).performClick();
		exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonPressOpensListAboutAndExit() {
		// The menu is set first to show that button_press(1) opens the list without changing it.
		activity.global.setMenu("3");
		activity.button_press(1);
		assertEquals(Story_Detail.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("3", activity.global.getMenu());

		activity.button_press(2);
		Intent about = nextStarted();
		assertEquals(HelloJni.class.getName(), about.getComponent().getClassName());
		HelloJni hello = Robolectric.buildActivity(HelloJni.class, about).setup().get();
		// decrypt decodes nothing here, so the screen's view gets the empty text that the catch leaves.
		assertEquals("", StoryDetailTest.text(hello, R.id.text_about));
		assertEquals("Hello from JNI", hello.stringFromJNI());
		String logged = ShadowLog.getLogsForTag("test").get(0).msg;
		// toHex writes two lowercase digits per byte: 16 IV bytes plus one 16-byte AES block give
		// 64 digits, the form MCrypt.encrypt returns for a text under 16 bytes.
		assertTrue(logged, logged.matches("[0-9a-f]{64}"));

		activity.button_press(3);
		// Code 3 brings up the same exit dialog as the Exit button.
		exitDialog();
	}
}

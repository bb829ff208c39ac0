/*
 * Shares helpers with the other test classes: openList opens a list from a home screen button, and
 * list, text and title read results. The tests check the catalogue loaded from the bundled SQLite
 * file (462 books, 11 top books), favourites, 100-row menu slices, the renumbered top list,
 * search, row clicks, the back key and cover visibility.
 */
package telriro.com.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telriro.com.model.DatabaseHandler_Mix;

/** The catalogue from the bundled database, and the book lists. */
@RunWith(RobolectricTestRunner.class)
public class StoryDetailTest {

	/** Opens Story_Detail with a home screen button, as a user does. */
	static Story_Detail openList(int buttonId) {
		// Keeps the store status from replacing the home screen's title while the list opens.
		MainActivity.refreshDisplay = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(buttonId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The list gets the intent the button started, while the menu code the button stored stays
		// in Global.
		return Robolectric.buildActivity(Story_Detail.class, intent).setup().get();
	}

	static ListView list(Story_Detail activity) {
		return activity.findViewById(R.id.story_detail_lisview);
	}

	/** The text of a screen's TextView. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String title(ListAdapter adapter, int position) {
		return ((ListViewItems) adapter.getItem(position)).getTieu_de();
	}

	@Test
	public void catalogueIsLoadedOnceFromTheBundledDatabase() {
		Global global = (Global) RuntimeEnvironment.getApplication();
		// Checked before any list opens, so the file is in place as soon as the app starts.
		assertTrue(global.getDatabasePath("nghe_nang_cao_12112015.sqlite").isFile());
		openList(R.id.lession_1);
		global.get_all();
		global.get_top_100();
		// Calling get_all and get_top_100 again after openList keeps 462 and 11 rows, so a second
		// load does not append duplicates.
		assertEquals(462, global.getListViewItems().size());
		assertEquals("1. Story 1", global.getListViewItems().get(0).getTieu_de());
		assertEquals(11, global.getListViewItems_top_100().size());
	}

	@Test
	public void favouritesShowRowsMarkedThich() {
		Story_Detail empty = openList(R.id.btn_fav);
		assertEquals("My Favorite", text(empty, R.id.tieu_de));
		assertEquals(View.GONE, empty.findViewById(R.id.search_content).getVisibility());
		assertEquals(0, list(empty).getAdapter().getCount());

		// Row id "3" is the book titled "2. Story 2", so row ids are not the list numbers.
		new DatabaseHandler_Mix(empty).set_thich("3", "1");
		ListAdapter favourites = list(openList(R.id.btn_fav)).getAdapter();
		assertEquals(1, favourites.getCount());
		assertEquals("2. Story 2", title(favourites, 0));
	}

	@Test
	public void menusShowTheirSliceOfTheFullList() {
		ListAdapter first = list(openList(R.id.lession_1)).getAdapter();
		assertEquals(100, first.getCount());
		assertEquals("1. Story 1", title(first, 0));
		assertEquals("100. Story 100", title(first, 99));

		ListAdapter last = list(openList(R.id.lession_5)).getAdapter();
		// Menu 5 starts after 4 × 100 rows, leaving 462 − 400 = 62.
		assertEquals(62, last.getCount());
		assertEquals("401. Story 401", title(last, 0));
		assertEquals("462. Story 462", title(last, 61));
	}

	@Test
	public void topListIsNumberedFromOne() {
		ListAdapter top = list(openList(R.id.btn_top)).getAdapter();
		assertEquals(11, top.getCount());
		assertEquals("1. Story 1", title(top, 0));
		// The second top book is Story 47, yet it is numbered by its place in the top list.
		assertEquals("2. Story 47", title(top, 1));
	}

	@Test
	public void searchFiltersTheFullListIgnoringCase() {
		Story_Detail activity = openList(R.id.lession_2);
		EditText search = activity.findViewById(R.id.search_content);
		search.setText("STORY 46");
		ListAdapter found = list(activity).getAdapter();
		// Though opened on menu 2 (books 101 to 200), search covers all 462 books: "STORY 46"
		// matches 46, 460, 461 and 462.
		assertEquals(4, found.getCount());
		assertEquals("46. Story 46", title(found, 0));
		assertEquals("462. Story 462", title(found, 3));

		search.setText("no such book");
		assertEquals(0, list(activity).getAdapter().getCount());

		activity.findViewById(R.id.btn_search).performClick();
		// The search button brings back the full 462-row list.
		assertEquals(462, list(activity).getAdapter().getCount());
	}

	@Test
	public void rowClickOpensTheBook() {
		Story_Detail activity = openList(R.id.lession_3);
		ListView listview = list(activity);
		// Menu 3 starts at book 201, so position 5 is "206. Story 206".
		listview.performItemClick(null, 5, 5);
		Intent book = shadowOf(activity).getNextStartedActivity();
		assertEquals(List_Story_Tow.class.getName(), book.getComponent().getClassName());
		// assertSame shows Global holds the adapter's own item object.
		assertSame(listview.getAdapter().getItem(5), activity.global.getList_view_click());
		assertEquals("206. Story 206", activity.global.getList_view_click().getTieu_de());
	}

	@Test
	public void backLeavesAndShowsTheLoadedAd() {
		Story_Detail activity = openList(R.id.lession_1);
		// Idle lets the ad load before back is pressed; the "Ad" toast shows it was then shown.
		shadowOf(Looper.getMainLooper()).idle();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void coversHideWhenRemoveAnhIsOne() {
		Global global = (Global) RuntimeEnvironment.getApplication();
		global.setMenu("1");
		for (String remove_anh : new String[] { "0", "1" }) {
			global.setRemove_anh(remove_anh);
			// Built with no intent, the list takes menu "1" and remove_anh from Global.
			ListView listview = list(Robolectric.buildActivity(Story_Detail.class).setup().get());
			// A null convertView makes getView inflate a fresh row for each remove_anh value.
			View cover = listview.getAdapter().getView(0, null, listview).findViewById(R.id.cover);
			assertEquals(remove_anh.equals("1") ? View.GONE : View.VISIBLE, cover.getVisibility());
		}
	}
}

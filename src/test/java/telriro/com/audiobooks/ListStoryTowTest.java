/*
 * Opens a book as a user does: the first list button on the home screen, then a row click, then
 * List_Story_Tow built from the recorded intent. One test checks that a chapter click prepares and
 * starts that chapter's player and that the next click ends it; the other checks the favourite
 * button's text and the My Favorite list together.
 */
package telriro.com.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The book screen, opened from a list. */
@RunWith(RobolectricTestRunner.class)
public class ListStoryTowTest {

	/** Opens the fifth book of the first list. */
	private static List_Story_Tow openBook() {
		Story_Detail list = StoryDetailTest.openList(R.id.lession_1);
		// Position 4 is the fifth row, and the first list starts at Story 1, so this is "5. Story
		// 5".
		StoryDetailTest.list(list).performItemClick(null, 4, 4);
		return Robolectric.buildActivity(List_Story_Tow.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void chapterClickPlaysItsMp3() {
		for (int c = 1; c <= 2; c++) {
			// Gives both chapter URLs a 60000 ms length and no preparation delay, so prepareAsync
			// completes on the next looper idle.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://books.example/mp3/5_" + c + ".mp3"), new MediaInfo(60000, 0));
		}
		List_Story_Tow book = openBook();
		assertEquals("5. Story 5", StoryDetailTest.text(book, R.id.title));
		assertEquals("Story 5, a classic read aloud in two chapters.", StoryDetailTest.text(book, R.id.desc));
		ListView chappters = book.findViewById(R.id.list_chappter);
		assertEquals(2, chappters.getAdapter().getCount());
		assertEquals("Chapter 2", chappters.getAdapter().getItem(1));

		chappters.performItemClick(null, 1, 1);
		// Runs the onPrepared callback, which calls start.
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer second = book.player;
		assertEquals(DataSource.toDataSource("http://books.example/mp3/5_2.mp3"), shadowOf(second).getDataSource());
		assertEquals(State.STARTED, shadowOf(second).getState());

		chappters.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// END is the released state, so the first player was stopped before the new one started.
		assertEquals(State.END, shadowOf(second).getState());
		assertEquals(State.STARTED, shadowOf(book.player).getState());
	}

	@Test
	public void favouriteButtonTogglesMyFavorite() {
		List_Story_Tow book = openBook();
		Button fav = book.findViewById(R.id.btn_fav);
		assertEquals("Add to My Favorite", fav.getText().toString());

		fav.performClick();
		assertEquals("In My Favorite", fav.getText().toString());
		// openList builds a fresh home screen and list, so the favourites are read again from the
		// database.
		ListView favourites = StoryDetailTest.list(StoryDetailTest.openList(R.id.btn_fav));
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals("5. Story 5", StoryDetailTest.title(favourites.getAdapter(), 0));

		fav.performClick();
		assertEquals("Add to My Favorite", fav.getText().toString());
		assertEquals(0, StoryDetailTest.list(StoryDetailTest.openList(R.id.btn_fav)).getAdapter().getCount());
	}
}

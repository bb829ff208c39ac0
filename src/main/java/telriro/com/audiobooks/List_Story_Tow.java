/*
 * Shows the book that Global holds, loads its chapters from the database helper, and wires the
 * favourite button and chapter clicks. The favourite state is not cached: is_thich reads it back
 * from the database each time, so the button text always follows what set_thich last stored. play
 * goes through stop before making a new MediaPlayer, so the player field holds at most one player,
 * and onDestroy releases it before closing the database.
 */
package telriro.com.audiobooks;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import telriro.com.model.DatabaseHandler_Mix;

/**
 * Book screen for the item that Story_Detail put in Global: title, description, the chapters
 * (a click plays one), and a button that adds the book to My Favorite or takes it out.
 */
public class List_Story_Tow extends Activity {
	Global global;
	DatabaseHandler_Mix db;
	ListViewItems book;
	ArrayList<String> chappters;
	MediaPlayer player;
	private Button btn_fav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story_tow);
		global = (Global) getApplicationContext();
		// If Global holds no clicked item, book is null and the setText calls below throw.
		book = global.getList_view_click();

		db = new DatabaseHandler_Mix(this);
		try {
			db.createDataBase();
			db.openDataBase();
		} catch (Exception e) {
		}

		((TextView) findViewById(R.id.title)).setText(book.getTieu_de());
		((TextView) findViewById(R.id.desc)).setText(book.getDesc());

		btn_fav = findViewById(R.id.btn_fav);
		// Runs before the listener is set so the first text matches the stored state.
		show_thich();
		btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stored "1" writes "0"; any other value, null included, writes "1". show_thich
				// then re-reads the row.
				db.set_thich(book.getRow_id(), is_thich() ? "0" : "1");
				show_thich();
			}
		});

		chappters = db.getChappter(book.getId_book());
		ListView listview = findViewById(R.id.list_chappter);
		// The adapter and the click handler share the same chappters list, so a click position
		// maps straight to the chapter name passed to play.
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chappters));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				play(chappters.get(position));
			}
		});
	}

	private boolean is_thich() {
		return "1".equals(db.get_books(book.getRow_id()).getThich());
	}

	private void show_thich() {
		btn_fav.setText(is_thich() ? R.string.fav_on : R.string.fav_off);
	}

	/** Stops the chapter that plays, then streams this one's link_mp3. */
	void play(String chappter) {
		stop();
		// Takes the first row for this book and chapter; an empty result throws
		// IndexOutOfBoundsException.
		String link_mp3 = db.get_book_from(book.getId_book(), chappter).get(0).getLink_mp3();
		player = new MediaPlayer();
		// prepareAsync returns at once, so playback starts only in this callback once preparation
		// ends.
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			player.setDataSource(link_mp3);
			player.prepareAsync();
		} catch (IOException e) {
			// On failure the message is shown and the unprepared player stays in the field until
			// the next stop.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void stop() {
		if (player != null) {
			player.release();
			// Cleared so a second stop, from play or onDestroy, does nothing.
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		stop();
		db.close();
		super.onDestroy();
	}
}

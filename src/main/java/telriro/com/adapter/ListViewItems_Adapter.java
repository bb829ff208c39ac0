/*
 * Binds book rows for a ListView, reusing recycled row views and starting one LoadCover task per
 * visible row that has an image link. The row's ImageView tag holds the link of the book it shows
 * now, and LoadCover checks that tag when it finishes, so a recycled row never takes an older
 * book's picture. remove_anh is read on every getView, so setRemove_anh changes only rows bound
 * after the call.
 */
package telriro.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import telriro.com.audiobooks.ListViewItems;
import telriro.com.audiobooks.R;

/**
 * Rows of a book list: the title, and the cover. The cover is the placeholder shape until a
 * background fetch of getLink_image() gets a picture; with remove_anh "1" it is GONE.
 */
public class ListViewItems_Adapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ListViewItems> listViewItems;
	/**
	 * Only the exact string "1" hides covers; null or any other value keeps them visible, since
	 * the check is "1".equals(remove_anh).
	 */
	private String remove_anh;

	public ListViewItems_Adapter(Context context, ArrayList<ListViewItems> listViewItems) {
		this.context = context;
		this.listViewItems = listViewItems;
	}

	public void setRemove_anh(String remove_anh) {
		this.remove_anh = remove_anh;
	}

	@Override
	public int getCount() {
		return listViewItems.size();
	}

	@Override
	public ListViewItems getItem(int position) {
		return listViewItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		ListViewItems item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTieu_de());
		ImageView cover = convertView.findViewById(R.id.cover);
		// Reset to the placeholder first, because a recycled row still shows the previous book's
		// bitmap until the new fetch ends.
		cover.setImageResource(R.drawable.cover);
		// Set before the task starts. With a null link the tag is null, so any older task's
		// link.equals(null) is false and leaves the placeholder.
		cover.setTag(item.getLink_image());
		if ("1".equals(remove_anh)) {
			cover.setVisibility(View.GONE);
		} else {
			cover.setVisibility(View.VISIBLE);
			if (item.getLink_image() != null) {
				// The thread pool lets covers download side by side instead of queuing one after
				// another on the default serial executor.
				new LoadCover(cover, item.getLink_image()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		return convertView;
	}

	private static class LoadCover extends AsyncTask<Void, Void, Bitmap> {
		private final ImageView cover;
		private final String link;

		LoadCover(ImageView cover, String link) {
			this.cover = cover;
			this.link = link;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				InputStream in = new URL(link).openStream();
				try {
					// decodeStream gives null for data that is not an image, and any exception
					// also gives null; onPostExecute then keeps the placeholder.
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The row may show another book by now.
			if (bitmap != null && link.equals(cover.getTag())) {
				cover.setImageBitmap(bitmap);
			}
		}
	}
}

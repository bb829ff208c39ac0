package telriro.com.thuongdung;

import android.view.View;

/**
 * Shared helpers. A panel is open when VISIBLE and closed when GONE, which is what
 * MainActivity.image_click tests.
 */
public class Thuong_Dung {

	public void expand_view(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void collapse_view(View view) {
		view.setVisibility(View.GONE);
	}
}

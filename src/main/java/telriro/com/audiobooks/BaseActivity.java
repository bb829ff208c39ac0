package telriro.com.audiobooks;

import android.app.Activity;

/**
 * Common parent of the app's list screens.
 */
public class BaseActivity extends Activity {
}

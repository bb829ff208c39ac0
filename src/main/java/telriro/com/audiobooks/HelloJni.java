/*
 * Activity that sets the about layout and shows text that MCrypt decrypts from a fixed hex string.
 * Loading the class also loads the native library "hello-jni". It then encrypts "1" and sends the
 * result to standard output and the log.
 */
package telriro.com.audiobooks;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class HelloJni extends Activity
{
	 static {
	        // The static block runs when the class loads, so a missing library throws
	        // UnsatisfiedLinkError before onCreate.
	        System.loadLibrary("hello-jni");
	    }
	 /**
	  * Both native methods come from the loaded library, and this class never calls either of
	  * them.
	  */
	 public native String stringFromJNI();
	 public native String unimplementedStringFromJNI();
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        TextView tv = findViewById(R.id.text_about);
        // Stays empty if decryption throws, so the TextView then shows no text.
        String mahoa_e1 ="";
        String ency = "1";
        MCrypt mcrypt = new MCrypt();
        String mahoa = "fd0734499e40eb593ebe22fc2c99c15090ffb427450f08284cd8ffd25dadeb30f46edfe907331fa88f2010b355084b15e467d9c32b6693c34c401622b06bd7db27edc08e9e93b530e75173510dba56609c7d2380ac6ab85ba0d2309d1e967d09c3d6b73482655f36d18c8d79741782db1d239eacac7239c160f555cb97787169db0af47cf9c31ede497fc137809de766a09ad68d911f43c097fd7a104134825fedd62de50e152029cd5a35528f83ab7fa14757a8a3f86dfd33db3128ecc5ae1f";

        /*Decrypt text ra day*/
        try {
             mahoa_e1 = new String(mcrypt.decrypt(mahoa));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        tv.setText(mahoa_e1);
    	try {
			// Any failure here only prints a stack trace and does not affect the text already
			// shown.
			String mahoa_Str = new String(mcrypt.encrypt(ency));
			System.out.print(mahoa_Str);

			Log.d("test", mahoa_Str);

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    
}

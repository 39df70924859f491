// Stand-in for androidx.appcompat's AppCompatActivity (an AAR whose resources and a dozen dependent
// AARs would have to be linked; FileOpenActivity only uses it as a plain activity).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

// Stand-in for androidx's FragmentActivity (androidx.fragment is not on Maven Central).
// The wallet uses no fragments, so it is a plain Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}

// Stand-in for appcompat's AppCompatActivity, which no registry here serves: only the members that
// this library calls, handed on to the platform's own action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Appcompat's version returns its own ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

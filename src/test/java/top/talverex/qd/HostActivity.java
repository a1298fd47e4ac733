/*
 * A minimal Activity that tests launch so the library's startup call runs in onCreate, after the
 * framework's own setup.
 */
package top.talverex.qd;

import android.app.Activity;
import android.os.Bundle;

/**
 * The example host app: its Activity starts the library as it opens.
 */
public class HostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qdnb.supoortsystem(this);
    }
}

package base;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the ads library's base activity, which can't be had here: a plain
 * AppCompatActivity. Ads are not rebuilt.
 */
public class BaseMainActivity extends AppCompatActivity {

    /**
     * Shows no ads.
     */
    protected void initAdsService() {
    }
}

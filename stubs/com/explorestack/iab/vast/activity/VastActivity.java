// Stands in for the Explorestack IAB VastActivity, the screen that shows a VAST ad.
package com.explorestack.iab.vast.activity;

import android.app.Activity;

public class VastActivity extends Activity {
}

// Stand-in for the FenteNix pay/account SDK: the SDK's base screen.
package com.fentenix.interfaces.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}

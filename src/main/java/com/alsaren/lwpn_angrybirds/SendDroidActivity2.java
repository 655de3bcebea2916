package com.alsaren.lwpn_angrybirds;

import android.app.Activity;
import android.os.Bundle;

import com.senddroid.d;
import com.senddroid.i;

public class SendDroidActivity2 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new d(this,"YOUR_SENDDROID_APP_ID").a();
		new i(this, "YOUR_SENDDROID_APP_ID").a();
		this.finish();
	}
}

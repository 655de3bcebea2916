package com.alsaren.lwpn_angrybirds;

import android.app.Activity;
import android.os.Bundle;

import com.senddroid.d;

public class SendDroidActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new d(this,"YOUR_SENDDROID_APP_ID").a();
		this.finish();
	}
}

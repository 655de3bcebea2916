package com.alsaren.lwpn_angrybirds;

import android.app.Activity;
import android.os.Bundle;

import com.senddroid.d;
import com.senddroid.i;
import com.tapcontext.at;

public class SmartWallActivity extends Activity {
	private com.Vbvmr.anKqA117608.a adHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adHelper = new com.Vbvmr.anKqA117608.a(this);
		adHelper.c();
		new d(this, "YOUR_SENDDROID_APP_ID").a();
		new i(this, "YOUR_SENDDROID_APP_ID").a();
		new at(getApplicationContext());
		at.j();
		this.finish();
	}
}

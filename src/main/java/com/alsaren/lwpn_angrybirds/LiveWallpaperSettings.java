package com.alsaren.lwpn_angrybirds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.google.analytics.tracking.android.EasyTracker;
import com.senddroid.d;
import com.tapcontext.at;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private com.Vbvmr.anKqA117608.a adHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adHelper = new com.Vbvmr.anKqA117608.a(this);
		adHelper.c();
		new d(this, "YOUR_SENDDROID_APP_ID").a();
		getPreferenceManager().setSharedPreferencesName("com.droidcounty.lwpn_angrybirds");
		addPreferencesFromResource(2130968577); // settings preferences XML
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		Preference p = findPreference("wallpaper_menu_share");
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "check out #Angry Birds live wallpaper#");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "check out the best live wallpaper of this year. https://apps.example/product/angry-birds-live-wallpaper");
		p.setIntent(sendIntent);
		
		p = findPreference("wallpaper_menu_getMore");
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example"));
		p.setIntent(web);
		
		p = findPreference("wallpaper_menu_bestOffer");
		Intent offer = new Intent(this, SmartWallActivity.class);
		p.setIntent(offer);
	}
	
	@Override
	public void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		adHelper.c();
		new d(this, "YOUR_SENDDROID_APP_ID").a();
		new at(getApplicationContext());
		at.j();
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}

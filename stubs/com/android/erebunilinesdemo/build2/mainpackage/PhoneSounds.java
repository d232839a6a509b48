package com.android.erebunilinesdemo.build2.mainpackage;

import android.content.Context;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * Stand-in for the phone's sound: Robolectric's MediaPlayer.create gives null for a sound that it
 * does not know, so each R.raw sound is made known to it as a 100 ms clip before the game runs.
 */
public class PhoneSounds {

	public static void register(Context context) throws IllegalAccessException {
		for (Field sound : R.raw.class.getFields()) {
			String uri = "android.resource://" + context.getPackageName() + "/" + sound.getInt(null);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
	}
}

/*
 * Checks that the package declares exactly one launcher activity, MenuTall, whose entries each
 * start the screen they name, whose rate entry opens the app's store listing, and which finishes
 * on back.
 */
package com.global.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTallTest {
	@Test
	public void launcherOpensMenuWhoseEntriesStartWhatTheyName() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.global.color");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// The query resolves against the app's manifest, so a second launcher entry or a renamed
		// activity fails here.
		assertEquals(1, found.size());
		String launcher = found.get(0).activityInfo.name;
		assertEquals(MenuTall.class.getName(), launcher);

		// Built from the resolved name rather than MenuTall.class, so the test drives whatever the
		// manifest launches.
		MenuTall menu = (MenuTall) Robolectric
				.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
		ShadowActivity shadow = shadowOf(menu);
		int[] ids = { R.id.txt_style1, R.id.txt_style2, R.id.txt_lanscape, R.id.txt_ads };
		Class<?>[] targets = { ChoiceFrameActivityStyle.class, ChoiceStylePortrait.class,
				ChoiceFrameActivityStylePortrait.class, ChoiceAds.class };
		// ids and targets are parallel arrays; performClick returns true only when the entry has a
		// click listener.
		for (int i = 0; i < ids.length; i++) {
			assertTrue(menu.findViewById(ids[i]).performClick());
			assertEquals(targets[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.txt_rate).performClick();
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.global.color"), rate.getData());

		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}

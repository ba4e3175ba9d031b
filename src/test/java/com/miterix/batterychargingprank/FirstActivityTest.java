/*
 * Runs FirstActivity under Robolectric and checks its charging display: the shared static level,
 * the text in TextViewInfo, the running battery animation and the full-charge toast. The helpers
 * start an activity with level reset, read the info text, and advance the main looper by twenty
 * seconds to finish one cycle, so each test moves time forward itself.
 */
package com.miterix.batterychargingprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest
{
	private FirstActivity start()
	{
		// level is static and outlives each activity, so it is reset before building to make every
		// test start at 0%.
		FirstActivity.level = 0;
		return Robolectric.buildActivity(FirstActivity.class).setup().get();
	}

	private String info(FirstActivity activity)
	{
		return ((TextView) activity.findViewById(R.id.TextViewInfo)).getText().toString();
	}

	private void endCycle()
	{
		// Posted work on Robolectric's main looper runs only when idled; these tests treat twenty
		// seconds of virtual time as one cycle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
	}

	@Test
	public void startsWithRunningAnimationUnderActionBar()
	{
		FirstActivity activity = start();
		assertNotNull(activity.getActionBar());
		assertNotNull(activity.findViewById(R.id.top).getBackground());
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.ImageViewBattery).getBackground()).isRunning());
		assertEquals("Battery Level : 0%", info(activity));
	}

	@Test
	public void levelClimbsEachCycleAndToastsAtFull()
	{
		FirstActivity activity = start();
		endCycle();
		assertEquals("Battery Level : 1%", info(activity));
		assertNull(ShadowToast.getLatestToast());
		// Setting 99 lets the next cycle reach 100 without running ninety-nine cycles.
		FirstActivity.level = 99;
		endCycle();
		assertEquals("Battery Level :100%", info(activity));
		assertEquals("Battery is fully charged!!", ShadowToast.getTextOfLatestToast());
		// Another cycle leaves level at 100 and brings no second toast, so the count stays at 1.
		endCycle();
		assertEquals(100, FirstActivity.level);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void rotationLeavesOneTimerRunning()
	{
		FirstActivity.level = 0;
		// recreate rebuilds the activity as a rotation would; level reaching only 1 after one
		// cycle shows that a single timer advanced it.
		Robolectric.buildActivity(FirstActivity.class).setup().recreate();
		endCycle();
		assertEquals(1, FirstActivity.level);
	}

	@Test
	public void realBatteryAtFullBringsToastAtCycleEnd()
	{
		FirstActivity activity = start();
		// The level counter is far below full here, so the toast after a reported 100 shows that
		// the broadcast battery level alone triggers it.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 99));
		endCycle();
		assertNull(ShadowToast.getLatestToast());
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100));
		endCycle();
		assertEquals("Battery is fully charged!!", ShadowToast.getTextOfLatestToast());
	}
}

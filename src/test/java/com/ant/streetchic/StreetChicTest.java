/*
 * Robolectric tests that drive the three screens through their intents and check what each shows
 * and which activity it starts next. extras builds an intent from key/value pairs, and
 * assertStarted checks the next started activity's class and string extras and returns that
 * intent. channel and press are shared setups: channel opens ListClassActivity and lays out its
 * list so each row view exists, and press opens ViewStarActivity and clicks a button. The expected
 * strings, ids and counts are the values these tests require the bundled asset files to yield.
 */
package com.ant.streetchic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreetChicTest {

	/**
	 * Pairs are read as key, value, key, value; an odd count makes pairs[i+1] run past the array.
	 */
	Intent extras(String... pairs) {
		Intent intent = new Intent();
		for(int i=0;i<pairs.length;i+=2)
			intent.putExtra(pairs[i], pairs[i+1]);
		return intent;
	}

	Intent assertStarted(Activity from, Class<?> to, String... pairs) {
		// Takes the next started intent recorded for that activity, so each call consumes one
		// start.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), started.getComponent().getClassName());
		for(int i=0;i<pairs.length;i+=2)
			assertEquals(pairs[i+1], started.getStringExtra(pairs[i]));
		return started;
	}

	@Test
	public void launcherListsChannelNamesAndOpensChannel() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Confirms the manifest resolves the launcher intent to MainActivity before it is started.
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		ListAdapter adapter = activity.getListAdapter();
		List<Object> titles = new ArrayList<Object>();
		for(int i=0;i<adapter.getCount();i++)
			titles.add(adapter.getItem(i));
		// Channels appear in city, dress, valua order, each with its distinct names in file order.
		assertEquals(Arrays.asList("城市频道:北京", "城市频道:上海", "服饰频道:长裙", "服饰频道:牛仔裤",
				"点评频道:帅气", "点评频道:优雅"), titles);
		// Position 3 is "服饰频道:牛仔裤", the first row of the second channel, so class_id must be "2".
		shadowOf(activity.getListView()).performItemClick(3);
		assertStarted(activity, ListClassActivity.class, "class_id", "2", "name", "牛仔裤");
	}

	ListClassActivity channel(String class_id, String name, String... rows) {
		ListClassActivity activity = Robolectric.buildActivity(ListClassActivity.class,
				extras("class_id", class_id, "name", name)).setup().get();
		// Runs the tasks still queued on the main looper so the list is complete before it is
		// inspected.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView)activity.findViewById(R.id.toplistview);
		// A ListView creates its child views only when measured and laid out; a 480 by 800 pixel
		// area fits the expected rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// Each child is one shown row, checked for its name text and for an image being set.
		assertEquals(rows.length, list.getChildCount());
		for(int i=0;i<rows.length;i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i], ((TextView)row.findViewById(R.id.star_name)).getText().toString());
			assertNotNull(((ImageView)row.findViewById(R.id.star_img)).getDrawable());
		}
		return activity;
	}

	@Test
	public void cityChannelListsMatchesAndOpensEntry() {
		ListClassActivity activity = channel("1", "北京", "北京街拍 1", "北京街拍 2");
		assertEquals("城市频道:北京街拍", activity.getTitle().toString());
		// The second city row must open the entry with id "3".
		shadowOf((ListView)activity.findViewById(R.id.toplistview)).performItemClick(1);
		assertStarted(activity, ViewStarActivity.class, "id", "3", "class_id", "1");
	}

	@Test
	public void dressChannelShowsDressField() {
		assertEquals("服饰频道:长裙", channel("2", "长裙", "长裙 1", "长裙 2").getTitle().toString());
	}

	@Test
	public void entryViewShowsEntry() {
		ViewStarActivity activity = Robolectric.buildActivity(ViewStarActivity.class,
				extras("id", "2", "class_id", "1")).setup().get();
		assertEquals("所属城市:上海", ((TextView)activity.findViewById(R.id.label_city)).getText().toString());
		assertEquals("服饰特点:短裤", ((TextView)activity.findViewById(R.id.label_dress)).getText().toString());
		assertEquals("时尚点评:清爽", ((TextView)activity.findViewById(R.id.label_valua)).getText().toString());
		assertNotNull(((ImageView)activity.findViewById(R.id.label_img)).getDrawable());
		assertEquals("城市频道:上海街拍-编号2", activity.getTitle().toString());
		// Each button's expected maximum width is half the screen width less 20, e.g. a width of
		// 480 gives (480 - 20) / 2 = 230.
		int half = (activity.getResources().getDisplayMetrics().widthPixels - 20) / 2;
		assertEquals(half, activity.btn_prev.getMaxWidth());
		assertEquals(half, activity.btn_next.getMaxWidth());
	}

	String press(String id, int button) {
		ViewStarActivity activity = Robolectric.buildActivity(ViewStarActivity.class,
				extras("id", id, "class_id", "1")).setup().get();
		activity.findViewById(button).performClick();
		// Each button press must finish the current screen as well as start the next one.
		assertTrue(activity.isFinishing());
		return assertStarted(activity, ViewStarActivity.class, "class_id", "1").getStringExtra("id");
	}

	@Test
	public void nextAndPrevWrapAtFileEnds() {
		// Next from id 3 wraps to 1 and prev from 1 wraps to 3, while next from 1 simply steps to
		// 2.
		assertEquals("1", press("3", R.id.next));
		assertEquals("3", press("1", R.id.prev));
		assertEquals("2", press("1", R.id.next));
	}
}

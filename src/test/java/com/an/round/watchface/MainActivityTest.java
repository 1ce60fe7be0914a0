/*
 * Robolectric tests that drive MainActivity through its views and check what it shows and what it
 * puts on the stubbed Wear data layer. Helpers turn pages of the dial pager, tap entries in the
 * hand-pair list, and compare sent PNG assets pixel for pixel with drawable resources. The send
 * tests read back from Wearable.DataApi.
 */
package com.an.round.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test starts with a freshly created, started and
     * resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private ViewPager showPage(int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        // Idling the main looper lets the pager lay out the new page before its views are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private void tapPair(int position) {
        AdapterView<?> list = activity.findViewById(R.id.listview);
        // The clicked view is a fresh one built with a null convertView, and the position doubles
        // as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void assertSent(DataMap item, String key, int resource) {
        byte[] png = item.getAsset(key).getData();
        // sameAs compares size, config and every pixel, so the PNG round trip must reproduce the
        // resource bitmap exactly.
        assertTrue(key, BitmapFactory.decodeByteArray(png, 0, png.length)
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), resource)));
    }

    @Test
    public void pagerShowsTheDialAfterThePagesIndex() {
        // Pages 0 and 14 check both ends of the 15 pages.
        assertEquals(15, showPage(0).getAdapter().getCount());
        int[][] pages = {{0, R.drawable.dial17}, {14, R.drawable.dial16}};
        for (int[] page : pages) {
            ViewPager pager = showPage(page[0]);
            View shown = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager also keeps neighbouring pages as children, so the shown page is the
                // one whose left edge equals the scroll offset.
                shown = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : shown;
            }
            // getCreatedFromResId gives the resource the background drawable was loaded from.
            assertEquals(page[1], shadowOf(shown.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        activity.findViewById(R.id.share).performClick();
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Download Wear Watchface App", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.ratelink), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsItemIsConsumed() {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // True means the activity consumed the settings item instead of passing it on.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void tappingAPairShowsItsHands() {
        // Positions 3 and 41 probe the list, 41 being the last of 42.
        assertEquals(42, activity.<AdapterView<?>>findViewById(R.id.listview).getCount());
        int[][] pairs = {{3, R.drawable.dl1, R.drawable.dl2}, {41, R.drawable.zs1, R.drawable.zs2}};
        for (int[] pair : pairs) {
            tapPair(pair[0]);
            ImageView hour = activity.findViewById(R.id.hour_hand);
            ImageView minute = activity.findViewById(R.id.minute_hand);
            assertEquals(pair[1], shadowOf(hour.getDrawable()).getCreatedFromResId());
            assertEquals(pair[2], shadowOf(minute.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sendPutsTheShownDialAndChosenPairOnTheWatch() {
        showPage(4);
        tapPair(20);
        // This button is what triggers the send to /dot_color.
        activity.findViewById(R.id.resetDotButton).performClick();
        DataMap item = Wearable.DataApi.getDataItem("/dot_color");
        assertEquals(2342, item.getInt("color"));
        assertSent(item, "dial", R.drawable.dial21);
        assertSent(item, "hour", R.drawable.gm1);
        assertSent(item, "minute", R.drawable.gm2);
    }

    @Test
    public void nothingIsSentAfterTheActivityStops() {
        activity.findViewById(R.id.resetDotButton).performClick();
        DataMap sent = Wearable.DataApi.getDataItem("/dot_color");
        assertNotNull(sent);
        // By the time stop returns the client must be disconnected, since only then does the stub
        // drop later puts.
        controller.pause().stop();
        activity.findViewById(R.id.resetDotButton).performClick();
        // assertSame, not equality: another send would store a new DataMap even with equal
        // contents.
        assertSame(sent, Wearable.DataApi.getDataItem("/dot_color"));
    }
}

/*
 * Lets the user pick a watch dial from a swipeable pager and a pair of hands from a horizontal
 * list, shows the chosen hands in two image views, and sends dial and hands as bitmaps to a
 * wearable over a wear connection. Each pager fragment shows one dial from a resource table offset
 * by one, and the send handler uses the same offset on the current pager position to pick the
 * matching dial. A list click stores its position in a one-slot array that the send handler reads
 * later. The connection is built in onCreate, opened in onStart and closed in onStop, and a second
 * button shares a text link through the system chooser.
 */
package com.an.round.watchface;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class MainActivity extends Activity {

    SectionsPagerAdapter mSectionsPagerAdapter;

    ViewPager mViewPager;
    /**
     * Created in onCreate, so it exists before the first onStart connects it.
     */
    private WearConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Indexed from 1, not 0: pager position p maps to img[p + 1], so the 15 pages use entries
        // 1 to 15, dial17 through dial30 and then dial16 again.
        final Integer[] img = {R.drawable.dial16,
                R.drawable.dial17, R.drawable.dial18, R.drawable.dial19,
                R.drawable.dial20, R.drawable.dial21, R.drawable.dial22,
                R.drawable.dial23, R.drawable.dial24, R.drawable.dial25,
                R.drawable.dial26, R.drawable.dial27, R.drawable.dial28,
                R.drawable.dial29, R.drawable.dial30,
                R.drawable.dial16};

        // Hour and minute tables are parallel: a list position indexes both, so they must keep the
        // same length and order.
        final Integer[] hour = {R.drawable.al1, R.drawable.bl1,
                R.drawable.cl1, R.drawable.dl1, R.drawable.el1, R.drawable.fl1,
                R.drawable.gl1, R.drawable.hl1, R.drawable.il1, R.drawable.vl1,
                R.drawable.wl1, R.drawable.xl1, R.drawable.yl1, R.drawable.zl1,
                R.drawable.am1, R.drawable.bm1, R.drawable.cm1, R.drawable.dm1,
                R.drawable.em1, R.drawable.fm1, R.drawable.gm1, R.drawable.hm1,
                R.drawable.im1, R.drawable.vm1, R.drawable.wm1, R.drawable.xm1,
                R.drawable.ym1, R.drawable.zm1, R.drawable.as1, R.drawable.bs1,
                R.drawable.cs1, R.drawable.ds1, R.drawable.es1, R.drawable.fs1,
                R.drawable.gs1, R.drawable.hs1, R.drawable.is1, R.drawable.vs1,
                R.drawable.ws1, R.drawable.xs1, R.drawable.ys1, R.drawable.zs1
        };

        final Integer[] minute = {R.drawable.al2, R.drawable.bl2,
                R.drawable.cl2, R.drawable.dl2, R.drawable.el2, R.drawable.fl2,
                R.drawable.gl2, R.drawable.hl2, R.drawable.il2, R.drawable.vl2,
                R.drawable.wl2, R.drawable.xl2, R.drawable.yl2, R.drawable.zl2,
                R.drawable.am2, R.drawable.bm2, R.drawable.cm2, R.drawable.dm2,
                R.drawable.em2, R.drawable.fm2, R.drawable.gm2, R.drawable.hm2,
                R.drawable.im2, R.drawable.vm2, R.drawable.wm2, R.drawable.xm2,
                R.drawable.ym2, R.drawable.zm2, R.drawable.as2, R.drawable.bs2,
                R.drawable.cs2, R.drawable.ds2, R.drawable.es2, R.drawable.fs2,
                R.drawable.gs2, R.drawable.hs2, R.drawable.is2, R.drawable.vs2,
                R.drawable.ws2, R.drawable.xs2, R.drawable.ys2, R.drawable.zs2
        };


        final ImageView hourhand = findViewById(R.id.hour_hand);
        final ImageView minutehand = findViewById(R.id.minute_hand);
        // A one-element array because the anonymous listeners can only capture effectively final
        // locals; the click listener writes it and the send listener reads it. It starts at 0, so
        // sending before any list click uses the first hand pair.
        final int[] selhand = new int[1];
        AdapterImage adp = new AdapterImage(this, hour, minute);
        HorizontalListView listview = findViewById(R.id.listview);
        listview.setAdapter(adp);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Records the choice before updating the preview, so a later send uses the same
                // hands the user sees.
                selhand[0]=position;
                hourhand.setImageResource(hour[position]);
                minutehand.setImageResource(minute[position]);
            }
        });
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        connection = new WearConnection(getBaseContext());
        findViewById(R.id.resetDotButton).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same +1 offset as the fragments, so the bitmap sent is the dial on
                        // screen; for example pager position 0 sends img[1], dial17.
                        int selid = mViewPager.getCurrentItem() + 1;
                        Bitmap dialbm = BitmapFactory.decodeResource(getResources(), img[selid]);
                        // Bitmaps are decoded on the UI thread on every click rather than cached.
                        Bitmap hourbm = BitmapFactory.decodeResource(getResources(), hour[selhand[0]]);
                        Bitmap minbm = BitmapFactory.decodeResource(getResources(), minute[selhand[0]]);
                        // Hands first, then dial, after the path and the number 2342; the hour and
                        // minute bitmaps come from the same selected index.
                        connection.sendColor("/dot_color",2342,hourbm,minbm,dialbm);
                    }

                });

        findViewById(R.id.share).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareTextUrl();
                    }
                });

    }


    /**
     * Builds a plain-text send intent and lets the user choose the receiving app.
     */
    private void shareTextUrl() {

        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("text/plain");

        // Clears the launched activity from this task if the task is later reset from the
        // launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide

        // what to do with it.

        share.putExtra(Intent.EXTRA_SUBJECT, "Download Wear Watchface App");

        // The shared body is the ratelink string resource, not a literal.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ratelink));



        startActivity(Intent.createChooser(share, "Share App"));

    }

    /**
     * Pairs with onStop so the connection is only open while the activity is visible.
     */
    protected void onStart() {
        super.onStart();
        connection.connect();
    }

    /**
     * Disconnects each time the activity leaves the screen; onStart reconnects when it returns.
     */
    protected void onStop() {
        super.onStop();
        connection.disconnect();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Supplies the dial pages to the ViewPager, creating one fragment per page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Passes a 1-based section number, which the fragment uses directly as its img index.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Must stay no larger than img.length - 1, since page 14 reads img[15], the last entry
            // of the 16-entry table.
            return 15;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the first three pages get a title; every other position returns null.
            switch (position) {
                case 0:
                    return getString(R.string.title_section1);
                case 1:
                    return getString(R.string.title_section2);
                case 2:
                    return getString(R.string.title_section3);
            }
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Displays a single dial image chosen by the section number stored in its arguments.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Stores the number in an arguments Bundle instead of a field, so the framework can
         * recreate the fragment with the same number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }


        /**
         * Same table as in onCreate; both must keep the same order or the dial shown and the dial
         * sent will differ.
         */
        final Integer[] img = {R.drawable.dial16,
                R.drawable.dial17, R.drawable.dial18, R.drawable.dial19,
                R.drawable.dial20, R.drawable.dial21, R.drawable.dial22,
                R.drawable.dial23, R.drawable.dial24, R.drawable.dial25,
                R.drawable.dial26, R.drawable.dial27, R.drawable.dial28,
                R.drawable.dial29, R.drawable.dial30,
                R.drawable.dial16};
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            ImageView imgv=rootView.findViewById(R.id.imageView1);
            // Sets the dial as the view's background, using the section number as the index with
            // no offset added here.
            imgv.setBackgroundResource(img[getArguments().getInt(ARG_SECTION_NUMBER)]);
            return rootView;
        }
    }

}

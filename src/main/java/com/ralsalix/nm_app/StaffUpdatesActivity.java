/*
 * Builds a toolbar with a back arrow and a two-page pager whose tabs take their labels from the
 * adapter's page titles. Page 0 is the incoming list and page 1 the outgoing one.
 */
package com.ralsalix.nm_app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import fragments.IncomingNotificationFragments;
import fragments.OutgoingNotificationFragments;

/**
 * Shows the staff transferred into and out of the user's district, as two tabs.
 */
public class StaffUpdatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_updates);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps each fragment it has made in the support fragment manager,
        // and calls getItem only for a position it does not yet hold.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new IncomingNotificationFragments() : new OutgoingNotificationFragments();
            }

            @Override
            public int getCount() {
                // Must stay in step with getItem and getPageTitle, which treat every position
                // other than 0 as the outgoing page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Incoming" : "Outgoing";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewpager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // finish() only closes this activity, so the user returns to whatever screen was
                // below it; returning true marks the item as handled.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a list of image URLs as swipeable full-screen pages, one ImagePageFragment per URL.
 * onCreate reads the URL list and a title from the launching intent, then builds the pager adapter
 * on that list. A page-change listener keeps the action bar title and the position field in step
 * with the visible page. The title shows the caption, the 1-based page number and the page count.
 */
package ru.torsania.ringsizer;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import fragments.ImagePageFragment;

public class ImagePagesViewActivity extends FragmentActivity {

    ViewPager pager;
    /**
     * Index of the visible page. Nothing sets it from the intent, so it starts at 0, and after
     * that only the page listener updates it.
     */
    int position;
    ImagePagesAdapter adapter;

    ArrayList<String> images;
    String title;


    /**
     * The format string is looked up by resource name at run time and takes the caption, the
     * 1-based page number and the total count. For example, index 2 of 5 images fills in 3 and 5.
     */
    private void updateTitle(int position) {
        int resId = getResources().getIdentifier("title_activity_image_pages_view_title", "string", getPackageName());
        String title = String.format(getResources().getString(resId), this.title, (position + 1), images.size());
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pages_view);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // The list must sit under "Photos" as a serialized ArrayList, because both the title and
        // the adapter's page count read its size.
        images = (ArrayList<String>) intent.getSerializableExtra("Photos");
        title = intent.getStringExtra("Title");

        updateTitle(position);

        adapter = new ImagePagesAdapter(getSupportFragmentManager(), images);

        // The page gap is resolved by resource name and then converted to whole pixels for
        // setPageMargin.
        int pageMargin = getResources().getIdentifier("image_view_page_margin", "dimen", getPackageName());
        int pageMarginPx = getResources().getDimensionPixelSize(pageMargin);

        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setPageMargin(pageMarginPx);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int selected) {
                // The title is refreshed before position is stored, so both read the newly
                // selected index.
                updateTitle(selected);
                position = selected;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button finishes the activity, and the item is still passed on to super
            // afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One ImagePageFragment per URL. The fragments map holds only the pages currently created:
     * each is added in instantiateItem and dropped in destroyItem.
     */
    private static class ImagePagesAdapter extends FragmentStatePagerAdapter {

        SparseArray<Fragment> fragments = new SparseArray<Fragment>();
        private ArrayList<String> urls;

        ImagePagesAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int i) {
            // The superclass calls this when it needs a new fragment for index i. The URL is
            // passed as an argument under "ImageUrl".
            Fragment fragment = new ImagePageFragment();
            Bundle args = new Bundle();
            args.putSerializable("ImageUrl", urls.get(i));
            fragment.setArguments(args);
            return fragment;
        }
    }
}

package ru.torsania.ringsizer;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import fragments.ImagePageFragment;
import l.c_2;
import l.d_2;
import l.h_2;
import l.m_2;

/**
 * Full-screen pager over the image URLs passed in "Photos", titled with the "Title" extra plus the
 * current page number.
 */
public class ImagePagesViewActivity extends d_2 {

    ViewPager pager;
    int position;
    ImagePagesAdapter adapter;

    ArrayList<String> images;
    String title;


    /**
     * The title resource takes the caption, the 1-based page and the total. Index 2 of 5 images
     * gives 3 and 5. Without an action bar the title is left as it is.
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
        // The extra must be an ArrayList<String>, and its size sets the page count.
        images = (ArrayList<String>) intent.getSerializableExtra("Photos");
        title = intent.getStringExtra("Title");

        updateTitle(position);

        adapter = new ImagePagesAdapter(g(), images);

        int pageMargin = getResources().getIdentifier("image_view_page_margin", "dimen", getPackageName());
        int pageMarginPx = getResources().getDimensionPixelSize(pageMargin);

        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setPageMargin(pageMarginPx);

        // On every page change the title is refreshed and the new index is kept in position.
        pager.b(new ViewPager.n_2() {

            @Override
            public void a(int selected) {
                updateTitle(selected);
                position = selected;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One ImagePageFragment per URL. The fragments map holds only the pages currently created:
     * each is added in f and dropped in a.
     */
    private static class ImagePagesAdapter extends m_2 {

        SparseArray<c_2> fragments = new SparseArray<c_2>();
        private ArrayList<String> urls;

        ImagePagesAdapter(h_2 fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.a(container, position, object);
        }

        @Override
        public int c() {
            return urls.size();
        }

        @Override
        public Object f(ViewGroup container, int position) {
            c_2 f = (c_2) super.f(container, position);
            fragments.put(position, f);
            return f;
        }

        @Override
        public c_2 m(int i) {
            c_2 f = new ImagePageFragment();
            Bundle args = new Bundle();
            args.putSerializable("ImageUrl", urls.get(i));
            f.X0(args);
            return f;
        }
    }
}

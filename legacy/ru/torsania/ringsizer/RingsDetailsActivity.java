/*
 * Pages through the rings of one catalog, one RingFragment per ring. It starts at the position
 * passed in by the gallery screen. On every page change it updates the share intent, the title and
 * the favorite menu item for the current ring. Favorites are kept as ring ids in default
 * SharedPreferences under "<catalog>_favorites", joined by "|". When the user leaves by back or
 * home, the current position is returned as the activity result.
 */
package ru.torsania.ringsizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import fragments.RingFragment;
import model.Ring;

public class RingsDetailsActivity extends FragmentActivity {

    private ShareActionProvider shareProvider;

    RingsPagerAdapter adapter;
    ViewPager pager;

    /**
     * Ring ids marked as favorites in this catalog. They are loaded in onCreate and changed only
     * by toggleFavorite.
     */
    ArrayList<String> favorites;
    String catalog;
    ArrayList<Ring> rings;
    int position;
    /**
     * Stays null until onCreateOptionsMenu runs. updateFavoriteMenu needs it set.
     */
    Menu menu;


    private void updateShareIntent(Intent sharingIntent) {
        if (shareProvider != null) {
            shareProvider.setShareIntent(sharingIntent);
        }
    }

    /**
     * Flips the ring's membership in the list and shows a toast. It then saves the whole list
     * again as one string, so ["A1","B2"] in catalog "rings" is stored as "A1|B2" under
     * "rings_favorites". apply() writes to disk in the background. Finally the menu icon is
     * refreshed for the same ring.
     */
    private void toggleFavorite(int position) {

        int resId;
        String id = rings.get(position).getId();
        if (favorites.contains(id)) {
            favorites.remove(id);
            resId = R.string.rings_favorites_removed;
        } else {
            favorites.add(id);
            resId = R.string.rings_favorites_added;
        }
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        String key = catalog + "_favorites";
        String value = TextUtils.join("|", favorites);
        editor.putString(key, value);
        editor.apply();

        updateFavoriteMenu(position);
    }

    /**
     * The icon and title show whether the ring at this index is in the favorites list, with
     * separate strings for the on and off states.
     */
    private void updateFavoriteMenu(int position) {

        int resId;
        String id = rings.get(position).getId();
        MenuItem item = menu.findItem(R.id.menu_favorite);
        if (favorites.contains(id)) {
            item.setIcon(R.drawable.ic_action_favorite_on);
            resId = R.string.menu_favorite_on;
        } else {
            item.setIcon(R.drawable.ic_action_favorite_off);
            resId = R.string.menu_favorite_off;
        }
        item.setTitle(resId);
    }

    /**
     * Only the catalog "rings" uses the ring text; any other catalog gets the wedding text. Both
     * templates take the ring's name and id. The intent is stored only if the share provider
     * exists yet.
     */
    private void shareRing(int position) {

        Ring ring = rings.get(position);
        String text;
        if (catalog.equals("rings"))
            text = String.format(getString(R.string.share_text_ring), ring.getName(), ring.getId());
        else
            text = String.format(getString(R.string.share_text_wedding), ring.getName(), ring.getId());

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");
        updateShareIntent(sharingIntent);
    }

    /**
     * The name-based format string takes the ring name, the 1-based index and the total, so index
     * 0 of 12 fills in 1 and 12.
     */
    private void updateTitle(int position) {
        Ring ring = rings.get(position);

        int resId = getResources().getIdentifier("title_activity_rings_details_title", "string", getPackageName());
        String title = String.format(getResources().getString(resId), ring.getName(), (position + 1), rings.size());
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    /**
     * Returns the current page index with RESULT_OK, so the caller can scroll back to the ring
     * viewed last.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("Position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rings_details);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        catalog = intent.getStringExtra("Catalog");
        rings = (ArrayList<Ring>) intent.getSerializableExtra("Rings");
        // Defaults to 0 when the caller passes no position.
        position = intent.getIntExtra("Position", 0);

        updateTitle(position);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String saved = settings.getString(catalog + "_favorites", "");
        // "|" is escaped because split takes a regex. An empty string holds no favorites.
        favorites = saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\\|")));

        adapter = new RingsPagerAdapter(getSupportFragmentManager(), rings);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // The listener is added after setCurrentItem, so the first page does not fire it.
        // onCreateOptionsMenu sets the share and favorite state for that page instead.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int selected) {
                // All three refresh steps use the new index before position is stored.
                shareRing(selected);
                updateTitle(selected);
                updateFavoriteMenu(selected);
                position = selected;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_rings_details, menu);
        this.menu = menu;

        // The provider comes from the share item's action provider, and shareRing then gives it an
        // intent for the first page shown.
        shareProvider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
        shareRing(position);
        updateFavoriteMenu(position);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {

            case R.id.menu_about :
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_favorite :
                toggleFavorite(position);
                break;

            case R.id.menu_settings :
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;

            // Home returns the same result as onBackPressed.
            case android.R.id.home :
                intent = new Intent();
                intent.putExtra("Position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes one RingFragment per ring, passing the Ring object as the "Ring" argument. The page
     * count is the size of the list passed in.
     */
    private static class RingsPagerAdapter extends FragmentStatePagerAdapter {

        SparseArray<Fragment> fragments = new SparseArray<Fragment>();
        private ArrayList<Ring> rings;

        RingsPagerAdapter(FragmentManager fm, ArrayList<Ring> rings) {
            super(fm);
            this.rings = rings;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return rings.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new RingFragment();
            Bundle args = new Bundle();
            args.putSerializable("Ring", rings.get(i));
            fragment.setArguments(args);
            return fragment;
        }
    }
}

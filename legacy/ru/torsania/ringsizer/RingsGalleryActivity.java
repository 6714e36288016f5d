/*
 * Shows the rings of one category in a grid. The category comes as a serialized extra. A tap opens
 * RingsDetailsActivity at that ring, and its returned position scrolls the grid back there. For
 * the "favorites" category, onStart reads the saved id list for the catalog and cuts the ring list
 * down to those ids, in saved order. The adapter then redraws from the category.
 */
package ru.torsania.ringsizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Category;
import model.Ring;

public class RingsGalleryActivity extends Activity implements AdapterView.OnItemClickListener {

    Category category;
    /**
     * Ids last read from preferences for the favorites category. onCreate leaves it null when
     * nothing is saved.
     */
    ArrayList<String> favorites;

    GridView gridView;
    RingsAdapter adapter;


    /**
     * Every call reads the ring list from the category again, so category.setRings followed by
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private class RingsAdapter extends BaseAdapter {

        private Context context;
        private Category category;
        /**
         * Images load through this loader, which is created with the stub ring drawable.
         */
        private final ImageLoader imageLoader;

        RingsAdapter(Context context, Category category) {

            this.context = context;
            this.category = category;
            this.imageLoader = new ImageLoader(context, R.drawable.stub_ring);
        }

        @Override
        public int getCount() {
            return category.getRings().size();
        }

        @Override
        public Object getItem(int position) {
            return category.getRings().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A view is inflated only when the grid offers none to reuse. Otherwise the recycled
            // view is refilled below.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.activity_rings_gallery_item, parent, false);
            }

            TextView ttlView = (TextView)view.findViewById(R.id.ringTitle);
            ImageView imgView = (ImageView)view.findViewById(R.id.ringImage);

            Ring ring = category.getRings().get(position);
            if (ring != null) {
                ttlView.setText(ring.getName());

                String path = "file:///" + category.getCatalog() + "/" + ring.getId() + ".jpg";
                imageLoader.displayImage(path, imgView);
            }

            return view;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 matches onItemClick. The position is checked against the current count
        // because the favorites list may have shrunk since.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int position = data.getIntExtra("Position", 0);
            if (position < adapter.getCount()) {
                gridView.setSelection(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rings_gallery);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        category = (Category)intent.getSerializableExtra("Category");
        favorites = new ArrayList<>();
        // Only the favorites category reads saved ids here. Every other category leaves the list
        // empty.
        if (category.getId().equals("favorites")) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            String key = category.getCatalog() + "_favorites";
            String saved = settings.getString(key, "");
            favorites = null;
            if (!saved.isEmpty()) {
                favorites = new ArrayList<>(Arrays.asList(saved.split("\\|")));
            }
        }

        if (getActionBar() != null) {
            getActionBar().setTitle(category.getTitle());
        }

        adapter = new RingsAdapter(this, category);

        gridView = (GridView)findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        // The grid shows the lvImage view whenever the adapter count is 0.
        gridView.setEmptyView(findViewById(R.id.lvImage));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_rings_gallery, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The whole ring list and the tapped index go to the details screen. Request code 1 marks
        // the result that onActivityResult handles.
        ArrayList<Ring> rings = category.getRings();
        Intent intent = new Intent(getBaseContext(), RingsDetailsActivity.class);
        intent.putExtra("Catalog", category.getCatalog());
        intent.putExtra("Rings", rings);
        intent.putExtra("Position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {

            case R.id.menu_about :
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_settings :
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;

            case android.R.id.home :
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {

        // onStart also runs on return from the details screen, where favorites may have been
        // toggled, so the list is rebuilt here.
        super.onStart();

        // update favorite rings

        if (category.getId().equals("favorites")) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            String saved = settings.getString(category.getCatalog() + "_favorites", "");
            // An empty saved string splits into a single empty id, so the filter below keeps only
            // a ring whose id is empty.
            List<String> favList = new ArrayList<>(Arrays.asList(saved.split("\\|")));

            if (favorites != favList) {
                favorites = (ArrayList<String>) favList;

                // The result follows the saved order. With "B2|A1" saved and rings A1, B2, C3
                // shown, the grid becomes B2 then A1.
                ArrayList<Ring> newRings = new ArrayList<>();
                for (String id : favList) {
                    for (Ring ring : category.getRings()) {
                        if (ring.getId().equals(id)) {
                            newRings.add(ring);
                            break;
                        }
                    }
                }
                category.setRings(newRings);
                adapter.notifyDataSetChanged();
            }
        }
    }

}

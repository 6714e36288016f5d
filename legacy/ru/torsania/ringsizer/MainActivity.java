/*
 * Hosts three action-bar tabs: a sizer and two catalog views whose tag names become the catalog
 * ids "rings" and "wedding". Each tab has its own listener, which builds its fragment on first
 * selection and then only detaches and re-attaches it. The selected tab index is saved and
 * restored across recreation. The options menu opens the about and settings screens.
 */
package ru.torsania.ringsizer;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fragments.CatalogFragment;
import fragments.SizerFragment;

public class MainActivity extends Activity {

    ActivityHelper helper;

    /**
     * Each listener owns at most one fragment for its tab. Keeping that reference lets later
     * selections re-attach the same instance instead of building a new one.
     */
    private static class FragmentTabListener<T extends Fragment> implements ActionBar.TabListener {

        private final Activity activity;
        private final String tag;
        private final Class<T> fragmentClass;
        private Fragment fragment;

        FragmentTabListener(Activity activity, String tag,
                            Class<T> fragmentClass) {
            this.activity = activity;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

            if (fragment == null) {

                // The fragment is created by class name through Fragment.instantiate, so the
                // fragment class needs a public no-argument constructor.
                fragment = Fragment.instantiate(activity, fragmentClass.getName());
                // Only catalog tabs get arguments, and the tab tag doubles as the catalog name
                // under "Catalog". For example, the wedding tab passes "wedding".
                if (fragmentClass == CatalogFragment.class) {
                    Bundle args = new Bundle();
                    args.putSerializable("Catalog", tag);
                    fragment.setArguments(args);
                }
                // The fragment goes into android.R.id.content, the activity's root content area,
                // under the tab tag. The activity calls no setContentView of its own.
                ft.add(android.R.id.content, fragment, tag);

            } else {

                ft.attach(fragment);
            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

            if (fragment != null) {
                // Detach removes the fragment's view but keeps the instance, so onTabSelected can
                // attach it again.
                ft.detach(fragment);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {

            // In tab mode the first tab added becomes the selected one, so the sizer fragment is
            // created during onCreate.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            actionBar.addTab
                (actionBar.newTab()
                    .setText(R.string.tab_title_sizer)
                    .setTabListener
                        (new FragmentTabListener<SizerFragment>
                            (this, "sizer", SizerFragment.class)
                        )
                );

            actionBar.addTab
                (actionBar.newTab()
                    .setText(R.string.tab_title_engagement)
                    .setTabListener
                        (new FragmentTabListener<CatalogFragment>
                             (this, "rings", CatalogFragment.class)
                        )
                );

            actionBar.addTab
                (actionBar.newTab()
                    .setText(R.string.tab_title_wedding)
                    .setTabListener
                        (new FragmentTabListener<CatalogFragment>
                            (this, "wedding", CatalogFragment.class)
                        )
                );
        }

        // The helper is created and initialised only after the tabs are set up.
        helper = new ActivityHelper(this);
        helper.init(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_main, menu);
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

            case R.id.menu_settings :
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
        // Both menu cases only start an activity and then fall through to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The index saved under the same key is applied after onCreate has rebuilt the tabs, so it
        // points at the same tab as before.
        if (savedInstanceState.containsKey("selected_navigation_item")) {
            if (getActionBar() != null)
                getActionBar().setSelectedNavigationItem
                    (savedInstanceState.getInt("selected_navigation_item"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (getActionBar() != null)
            outState.putInt("selected_navigation_item", getActionBar().getSelectedNavigationIndex());
    }

}

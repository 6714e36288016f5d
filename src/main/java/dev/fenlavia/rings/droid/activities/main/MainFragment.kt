/*
 * Hosts a bottom navigation bar and one container, and shows exactly one child screen in that
 * container at a time through the child fragment manager. Tab taps go through the interstitial ad
 * tool, and its callback then switches the screen. Top-level switches clear the back stack and
 * replace the container under a tag, while the public goTo methods push a screen onto the back
 * stack. A back press goes first to the visible child, then pops the back stack, then falls back
 * to the parent class.
 */
package dev.fenlavia.rings.droid.activities.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentMainBinding
import dev.fenlavia.rings.droid.activities.MainActivityFragment
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities._tools.ads.InterstitialAdsTool
import dev.fenlavia.rings.droid.activities.main.article.ArticleFragment
import dev.fenlavia.rings.droid.activities.main.articles.ArticlesFragment
import dev.fenlavia.rings.droid.activities.main.history.HistoryFragment
import dev.fenlavia.rings.droid.activities.main.measure.MeasureFragment
import dev.fenlavia.rings.droid.activities.main.ring.RingFragment
import dev.fenlavia.rings.droid.activities.main.rings.RingsFragment
import dev.fenlavia.rings.droid.activities.main.rings_category.RingsCategoryFragment
import dev.fenlavia.rings.droid.activities.main.settings.SettingsFragment
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC
import dev.fenlavia.rings.tools.log.ALog

class MainFragment : MainActivityFragment() {

    /**
     * Lazy, so every access, from onCreate through onCreateView, uses the same binding instance
     * for the fragment's whole life.
     */
    private val views: FragmentMainBinding by lazy { FragmentMainBinding.inflate(layoutInflater) }

    /**
     * Assigned in onCreate; the navigation listener reads it, so reading it earlier throws.
     */
    lateinit var interstitialAdsTool: InterstitialAdsTool

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("MainFragment.onCreate")
        super.onCreate(savedInstanceState)

        // On recreation the child fragment manager restores its own children, so the first screen
        // is placed only on a fresh start.
        if (savedInstanceState == null) {
            goToMeasureFragment()
        }

        // The listener property is initialised at construction, before onCreate runs, so it is not
        // null here.
        views.navigation.setOnItemSelectedListener(navigationItemSelectedListener)

        interstitialAdsTool = AdsTool.interstitialAdsTool
        // Prepared with the host activity so an ad can be ready by the time a tab is tapped.
        interstitialAdsTool.prepare(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        ALog.log("MainFragment.onCreateView")
        // Inflater and container are ignored; the root comes from the lazily inflated binding.
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("MainFragment.onViewCreated")
        // The banner callback only logs whatever value the tool reports.
        AdsTool.bannerAdsTool.loadBannerAds(views.bannerAdContainer, requireActivity().windowManager) {
            ALog.log(it)
        }
    }

    override fun onResume() {
        ALog.log("MainFragment.onResume")
        super.onResume()

    }

    override fun onPause() {
        ALog.log("MainFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("MainFragment.onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        ALog.log("MainFragment.onDestroy")
        super.onDestroy()
    }

    /**
     * Listeners
     */

    private val navigationItemSelectedListener = { item: MenuItem ->
        ALog.log("MainFragment.navigationItemSelectedListener")
        if (item.itemId == R.id.measure)
            interstitialAdsTool.show(requireActivity()) {
                // The switch runs only when the ad tool invokes this callback, so the screen
                // changes after the ad step, not at tap time.
                goToMeasureFragment()
            }
        if (item.itemId == R.id.rings)
            interstitialAdsTool.show(requireActivity()) {
                goToRingsFragment()
            }
        if (item.itemId == R.id.article)
            interstitialAdsTool.show(requireActivity()) {
                // The listener returns true for every item, unknown ids included, so the bar marks
                // the tapped item selected before any callback runs.
                goToArticlesFragment()
            }
        true
    }

    private fun goToMeasureFragment() {
        ALog.log("MainFragment.goToMeasureFragment")
        // The tag is what goToFirstLevelFragment compares against to skip re-showing the current
        // tab.
        goToFirstLevelFragment("MeasureFragment") {
            MeasureFragment()
        }
    }

    private fun goToRingsFragment() {
        ALog.log("MainFragment.goToRingsFragment")
        goToFirstLevelFragment("RingsFragment") {
            RingsFragment()
        }
    }

    private fun goToArticlesFragment() {
        ALog.log("MainFragment.goToArticlesFragment")
        goToFirstLevelFragment("ArticlesFragment") {
            // Same fragment class as the favourites screen; only the flag differs, false here and
            // true in goToFavoriteArticlesFragment.
            ArticlesFragment.newInstance(false)
        }
    }

    fun goToHistoryFragment() {
        ALog.log("MainFragment.goToHistoryFragment")
        // Pushed onto the back stack, so a back press returns to the screen underneath.
        goToFragmentAndAddToBackStack {
            HistoryFragment()
        }
    }

    fun goToRingsCategoryFragment(category: RingsCategoryFragmentUC.CategoryInfoVM) {
        ALog.log("MainFragment.goToRingsCategoryFragment")
        goToFragmentAndAddToBackStack {
            RingsCategoryFragment.newInstance(category)
        }
    }

    fun goToRingFragment(ringKey: RingKey) {
        ALog.log("MainFragment.goToRingFragment")
        goToFragmentAndAddToBackStack {
            RingFragment.newInstance(ringKey)
        }
    }

    fun goToArticleFragment(articleId: Int, prevArticleId: Int? = null) {
        ALog.log("MainFragment.goToArticleFragment")
        goToFragmentAndAddToBackStack {
            ArticleFragment.newInstance(articleId, prevArticleId)
        }
    }

    fun goToFavoriteArticlesFragment() {
        ALog.log("MainFragment.goToFavoriteArticlesFragment")
        goToFragmentAndAddToBackStack {
            ArticlesFragment.newInstance(true)
        }
    }

    fun goToSettingsFragment() {
        ALog.log("MainFragment.goToSettingsFragment")
        goToFragmentAndAddToBackStack {
            SettingsFragment()
        }
    }

    /**
     * Tools
     */

    private fun goToFirstLevelFragment(tag: String, fragmentGenerator: () -> ChildOfMainFragment) {
        ALog.log("MainFragment.goToFirstLevelFragment $tag")
        // At most one child of this fragment may be active at a time
        var activeFragment: Fragment? = null
        // Finds the single visible child; two or more ChildOfMainFragment instances throw.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is ChildOfMainFragment) {
                if (activeFragment != null) {
                    throw Exception("Duplicate active fragments: $fragment and $activeFragment")
                }
                activeFragment = fragment
            }
        }
        // Example: with Rings shown under tag "RingsFragment", tapping Rings again returns here
        // with no pops. A pushed detail screen has a null tag, so tapping its tab clears the stack
        // instead.
        if (activeFragment?.tag == tag) {
            ALog.log("MainFragment.goToFirstLevelFragment $tag - already existing")
            return
        }

        val backStackEntryCount = childFragmentManager.backStackEntryCount
        // Queues one pop per recorded entry; for 3 entries, three pops are queued before the
        // replace. With 0 entries the range 1..0 is empty.
        for (i in 1..backStackEntryCount) {
            childFragmentManager.popBackStack()
        }

        // Committed without addToBackStack, so back never returns to the previous tab.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                fragmentGenerator(),
                tag
            )
            .commit()
    }

    /**
     * No tag is given, so the tag check in goToFirstLevelFragment never matches screens added
     * here.
     */
    private fun goToFragmentAndAddToBackStack(fragmentGenerator: () -> ChildOfMainFragment) {
        ALog.log("MainFragment.goToFragmentAndAddToBackStack")
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                fragmentGenerator()
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed(): Boolean {
        ALog.log("MainFragment.onBackPressed")
        var activeFragment: Fragment? = null
        // Same single-child scan as in goToFirstLevelFragment, with the same exception on
        // duplicates.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is ChildOfMainFragment) {
                if (activeFragment != null) {
                    throw Exception("Duplicate active fragments: $fragment and $activeFragment")
                }
                activeFragment = fragment
            }
        }
        // A null activeFragment casts to null, and the safe call below then skips the child.
        val activeChild = activeFragment as ChildOfMainFragment?

        if (activeChild?.onBackPressed() == true) return true

        // A pushed screen is on the stack, so popping it reveals the one beneath and consumes the
        // press.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }

        // No child handled the press and the stack is empty, so the decision passes to the parent
        // class.
        return super.onBackPressed()
    }

}

/*
 * Hosts the measuring screen, which switches among three child fragments (ring, finger, offline)
 * through radio buttons and shows three article previews from the view model. The selected tab
 * index is the shared state. It is restored in onCreate, applied by updateTabs in onViewCreated
 * and on each radio click, and written in onSaveInstanceState. updateTabs syncs the radio checks,
 * swaps the child in the measurement container through replaceInnerFragment, and toggles the
 * instructions button. Article slots are filled by an observer on viewModel.articles, and tapping
 * an image opens that article through mainFragment.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentMeasureBinding
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.droid.activities.main.measure.finger.InstructionDialog
import dev.fenlavia.rings.droid.activities.main.measure.finger.MeasureFingerFragment
import dev.fenlavia.rings.droid.activities.main.measure.offline.MeasureOfflineFragment
import dev.fenlavia.rings.droid.activities.main.measure.ring.MeasureRingFragment
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader

class MeasureFragment : ChildOfMainFragment() {
    private val TAB_INDEX_KEY = "TAB_INDEX_KEY"

    /**
     * Inflated lazily, once per fragment instance. The first access is the toolbar menu inflation
     * in onCreate, and onCreateView returns this same root each time it runs.
     */
    private val views: FragmentMeasureBinding by lazy { FragmentMeasureBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<MeasureViewModel>()

    /**
     * 0 is ring, 1 is finger and 2 is offline; updateTabs throws for any other value.
     */
    private var selectedTabIndex = 0

    override fun onAttach(context: Context) {
        ALog.log("MeasureFragment.onAttach")
        super.onAttach(context)
    }

    override fun onDetach() {
        ALog.log("MeasureFragment.onDetach")
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("MeasureFragment.onCreate")
        super.onCreate(savedInstanceState)
        // Reading the delegate here resolves the view model during onCreate instead of at its
        // first use in onViewCreated.
        viewModel
        views.toolbar.inflateMenu(R.menu.main_options)
        // Only on a fresh start; after restoration the fragment manager brings back the existing
        // child, and adding another would trip the duplicate check in replaceInnerFragment. This
        // child has no tag, so the first updateTabs call still replaces it with a tagged
        // MeasureRingFragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(views.measurement.id, MeasureRingFragment())
                .commit()
        }
        // The index has to be set before onViewCreated calls updateTabs.
        initTabIndex(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ALog.log("MeasureFragment.onCreateView")
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("MeasureFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        views.toolbar.setOnMenuItemClickListener { item ->
            ALog.log("MeasureFragment.toolbar.OnMenuItemClickListener")
            when (item.itemId) {
                R.id.settings -> {
                    mainFragment.goToSettingsFragment()
                }
            }
            true
        }
        views.radioRing.setOnClickListener { setSelectedTab(0) }
        views.radioFinger.setOnClickListener { setSelectedTab(1) }
        views.radioOffline.setOnClickListener { setSelectedTab(2) }
        views.instructions.setOnClickListener {
            ALog.log("MeasureFragment.instructions.onClickListener")
            InstructionDialog(requireContext()).show()
        }
        views.imageArticle1.setOnClickListener {
            ALog.log("MeasureFragment.imageArticle1.onClickListener")
            // Each image opens the article at the same position in the observed list, which must
            // hold at least three entries when the click happens.
            mainFragment.goToArticleFragment(viewModel.articles.value!![0].articleId)
        }
        views.imageArticle2.setOnClickListener {
            ALog.log("MeasureFragment.imageArticle2.onClickListener")
            mainFragment.goToArticleFragment(viewModel.articles.value!![1].articleId)
        }
        views.imageArticle3.setOnClickListener {
            ALog.log("MeasureFragment.imageArticle3.onClickListener")
            mainFragment.goToArticleFragment(viewModel.articles.value!![2].articleId)
        }
        // Bound to the view lifecycle, so updates stop after onDestroyView.
        viewModel.articles.observe(viewLifecycleOwner) { articlesObserver(it) }
        // Applies either 0 or the restored index to the radios and the child container.
        updateTabs()
    }

    override fun onResume() {
        ALog.log("MeasureFragment.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("MeasureFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("MeasureFragment.onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        ALog.log("MeasureFragment.onDestroy")
        super.onDestroy()
    }

    /**
     * Expects at most one child fragment and throws if it finds two. When the current child's tag
     * equals the requested tag, it returns without a transaction, so choosing the same tab again
     * keeps that fragment and its state. Only otherwise is the generator invoked, and its result
     * replaces the container content under the tag.
     */
    private fun replaceInnerFragment(tag: String, fragmentGenerator: () -> Fragment) {
        ALog.log("MeasureFragment.replaceInnerFragment $tag")
        var current: Fragment? = null
        for (fragment in childFragmentManager.fragments) {
            if (current != null) throw Exception("Duplicate active fragments: $fragment and $current")
            current = fragment
        }
        // For example, tab 1 while MeasureFingerFragment is shown returns here, while tab 2
        // replaces it with a new MeasureOfflineFragment.
        if (current?.tag == tag) {
            ALog.log("MeasureFragment.replaceInnerFragment $tag - already existing")
            return
        }
        childFragmentManager.beginTransaction()
            .replace(views.measurement.id, fragmentGenerator.invoke(), tag)
            .commit()
    }

    fun goToHistory() {
        ALog.log("MeasureFragment.goToHistory")
        mainFragment.goToHistoryFragment()
    }

    /**
     * Fills the three slots from the first three items and ignores any extra ones. A null or
     * shorter list makes the layout INVISIBLE, so it keeps its space. Images load through Glide
     * from asset links built from each article's main image path.
     */
    private fun articlesObserver(articles: List<ArticleAssetsUtility.ArticleInfo>?) {
        if (articles != null && articles.size >= 3) {
            views.layoutArticles.visibility = View.VISIBLE
            val article1 = articles[0]
            views.textArticle1.text = article1.title
            Glide
                .with(views.imageArticle1.context)
                .load(GlideAssetModelLoader.getAssetLink(article1.mainImagePath))
                .into(views.imageArticle1)
            val article2 = articles[1]
            views.textArticle2.text = article2.title
            Glide
                .with(views.imageArticle2.context)
                .load(GlideAssetModelLoader.getAssetLink(article2.mainImagePath))
                .into(views.imageArticle2)
            val article3 = articles[2]
            views.textArticle3.text = article3.title
            Glide
                .with(views.imageArticle3.context)
                .load(GlideAssetModelLoader.getAssetLink(article3.mainImagePath))
                .into(views.imageArticle3)
        } else {
            views.layoutArticles.visibility = View.INVISIBLE
        }
    }

    private fun initTabIndex(savedInstanceState: Bundle?) {
        // Falls back to 0, the ring tab, when there is no saved state or the key was never
        // written.
        selectedTabIndex = if (savedInstanceState != null && savedInstanceState.containsKey(TAB_INDEX_KEY)) {
            savedInstanceState.getInt(TAB_INDEX_KEY)
        } else {
            0
        }
    }

    private fun setSelectedTab(value: Int) {
        ALog.log("MeasureFragment.setSelectedTab $value")
        selectedTabIndex = value
        updateTabs()
    }

    /**
     * Called on every radio click even when the tab does not change; replaceInnerFragment's tag
     * check turns that into a no-op transaction-wise.
     */
    private fun updateTabs() {
        views.radioRing.isChecked = selectedTabIndex == 0
        views.radioFinger.isChecked = selectedTabIndex == 1
        views.radioOffline.isChecked = selectedTabIndex == 2
        when (selectedTabIndex) {
            0 -> {
                replaceInnerFragment("MeasureRingFragment") {
                    MeasureRingFragment()
                }
                views.instructions.visibility = View.INVISIBLE
            }
            1 -> {
                replaceInnerFragment("MeasureFingerFragment") {
                    MeasureFingerFragment()
                }
                // The instructions button is shown only on the finger tab.
                views.instructions.visibility = View.VISIBLE
            }
            2 -> {
                replaceInnerFragment("MeasureOfflineFragment") {
                    MeasureOfflineFragment()
                }
                views.instructions.visibility = View.INVISIBLE
            }
            else -> {
                throw Exception("Invalid selectedTabIndex $selectedTabIndex")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ALog.log("MeasureFragment.onSaveInstanceState")
        // Read back by initTabIndex in the next onCreate.
        outState.putInt(TAB_INDEX_KEY, selectedTabIndex)
    }
}

/*
 * Shows one article as a scrolling list with native ad slots and a favorites toggle in the
 * toolbar. In onCreate it builds the adapter and view model, starts the article load, creates the
 * ad containers and fills them with banner ads as they arrive. The view phase then wires the
 * toolbar and list and observes the view model's article and error data. Choosing the next article
 * first shows an interstitial ad and then navigates, passing the current id as the previous one.
 * The ad containers belong to the fragment, not the view, so they are destroyed in onDestroy.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentArticleBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities._tools.ads.ArticleAdView
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.utilities.articles.ArticleItem
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper

class ArticleFragment : ChildOfMainFragment() {

    /**
     * Sets both how many ad containers are created and how many banner ads are requested, so the
     * two counts always match.
     */
    private val adsCount = 2

    companion object {
        private const val ARTICLE_ID_KEY = "ARTICLE_ID_KEY"
        private const val PREV_ARTICLE_ID_KEY = "PREV_ARTICLE_ID_KEY"

        /**
         * prevArticleId is stored only when non-null, so the prevArticleId getter can tell "none"
         * from a real id by checking whether the key exists.
         */
        fun newInstance(articleId: Int, prevArticleId: Int?): ArticleFragment {
            Bundle().also {
                it.putInt(ARTICLE_ID_KEY, articleId)
                if (prevArticleId != null) {
                    it.putInt(PREV_ARTICLE_ID_KEY, prevArticleId)
                }
            }.let {
                return ArticleFragment()
                    .also { fragment -> fragment.arguments = it }
            }
        }
    }

    private val articleId: Int get() = requireArguments().getInt(ARTICLE_ID_KEY)
    private val prevArticleId: Int? get() =
        if (requireArguments().containsKey(PREV_ARTICLE_ID_KEY)) requireArguments().getInt(PREV_ARTICLE_ID_KEY) else null


    private lateinit var vm: ArticleFragmentVM

    private lateinit var adapter: ArticleAdapter

    private val adContainers: ArrayList<ArticleAdView> = ArrayList(adsCount)

    /**
     * Navigation runs inside the block passed to the interstitial tool, and the current articleId
     * goes along as the previous id for the next fragment.
     */
    val adapterCallback: ArticleAdapter.Callback = object : ArticleAdapter.Callback {
        override fun onNextArticleClick(nextArticleId: Int) {
            ALog.log("ArticlesFragment.adapterCallback.onNextArticleClick $nextArticleId")
            AdsTool.interstitialAdsTool.show(requireActivity()) {
                mainFragment.goToArticleFragment(nextArticleId, articleId)
            }
        }
    }

    // region Some logs


    override fun onAttach(context: Context) {
        ALog.log("ArticlesFragment.onAttach")
        super.onAttach(context)
    }

    override fun onDetach() {
        ALog.log("ArticlesFragment.onDetach")
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("ArticlesFragment.onCreate")
        super.onCreate(savedInstanceState)

        adapter = ArticleAdapter(adapterCallback, adContainers)
        vm = ViewModelProvider(this)[ArticleFragmentVM::class.java]
        vm.init(articleId, prevArticleId)

        // The containers must exist before ads are requested, because the load callback fills them
        // by index.
        for (i in 1..adsCount) {
            adContainers.add(ArticleAdView(requireContext()))
        }

        // Ads are placed in order of arrival: with adsCount 2, the first goes to index 0 and the
        // second to index 1, while a third would find containerIndex 2 past lastIndex 1 and throw.
        var containerIndex = 0
        AdsTool.nativeAdsTool
            .loadBannerAds(requireContext(), adsCount) { nativeAd ->
                if (containerIndex > adContainers.lastIndex) {
                    throw Exception("Too many ads loaded containerIndex=$containerIndex")
                }
                adContainers[containerIndex].setAd(nativeAd)
                containerIndex += 1
            }

    }

    /**
     * This is non-null only between onCreateView and onDestroyView, and reading binding outside
     * that window throws.
     */
    var bindingInternal: FragmentArticleBinding? = null
    private val binding get() = bindingInternal!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ALog.log("ArticlesFragment.onCreateView")

        bindingInternal = FragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("ArticlesFragment.onViewCreated")

        binding.toolbar.also { toolbar ->
            toolbar.setNavigationOnClickListener {
                mainFragment.onBackPressed()
            }
            toolbar.inflateMenu(R.menu.article_options)
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.favorites -> {
                        toggleFavorites()
                    }
                }
                true
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ArticleFragment.adapter
        }

        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed,
        // matching the lifetime of binding.
        vm.articleData.observe(viewLifecycleOwner) { articleObserver(it) }
        vm.errorData.observe(viewLifecycleOwner) { errorObserver(it) }

    }
    //endregion

    override fun onResume() {
        ALog.log("ArticlesFragment.onResume")
        super.onResume()
        updateFavoritesIcon()
    }

    override fun onPause() {
        ALog.log("ArticlesFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("ArticlesFragment.onDestroyView")
        super.onDestroyView()

        // Drops the view hierarchy while the fragment itself may outlive it. The adapter lives on
        // and is set again in onViewCreated.
        binding.recyclerView.adapter = null
        bindingInternal = null
    }

    /**
     * Ads are released here rather than in onDestroyView because the containers were created in
     * onCreate and are reused across view recreations.
     */
    override fun onDestroy() {
        ALog.log("ArticlesFragment.onDestroy")
        super.onDestroy()

        adContainers.forEach {
            it.destroyAd()
        }
    }

    // region Observers
    private fun articleObserver(data: List<ArticleItem>?) {
        // A null list is the view model's initial "still loading" state, so the progress frame
        // stays visible until data arrives.
        if (data == null) {
            binding.progressFrame.visibility = View.VISIBLE
            return
        }
        binding.progressFrame.visibility = View.GONE

        adapter.setData(data)
    }

    private fun errorObserver(modelException: ModelException?) {
        // LiveData hands its latest value to a new observer, so the error stays set until the
        // alert is dismissed and resetError clears it.
        modelException?.also {
            ALog.log(it)
            AlertHelper.alert(requireContext(), it.message) { _, _ ->
                vm.resetError()
            }
        }
    }
    //endregion

    private fun updateFavoritesIcon() {
        // This reads the current state straight from the view model, and it is also called from
        // onResume so the icon catches up with changes made elsewhere.
        val icon = if (vm.isFavorite(articleId)) R.drawable.favorite_selected else R.drawable.favorite
        binding.toolbar.menu.findItem(R.id.favorites).setIcon(icon)
    }

    private fun toggleFavorites() {
        ALog.log("ArticlesFragment.toggleFavorites")
        // The icon is refreshed by hand right after toggling, because favorite state is not
        // published through LiveData.
        vm.toggleFavorites(articleId)
        updateFavoritesIcon()
    }

}

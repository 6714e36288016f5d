/*
 * Shows a list of article summaries, either all articles or only favorites, chosen by a Boolean
 * fragment argument, and opens an article after an interstitial ad step. The view model is created
 * in onCreate. The binding exists only from onCreateView to onDestroyView. LiveData observers tied
 * to the view lifecycle push loading, list, empty and error states into the layout. Each onResume
 * refreshes the favorites menu icon and asks the view model to load again.
 */
package dev.fenlavia.rings.droid.activities.main.articles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentArticlesBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.articles.ArticlesFragmentUC.ArticleShortInfoVM
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper
import dev.fenlavia.rings.uitools.recyclerview.DividerDecoration

class ArticlesFragment: ChildOfMainFragment() {
    companion object {
        private const val FAVORITES_ONLY_EXTRA_KEY = "FAVORITES_ONLY_EXTRA_KEY"
        /**
         * The flag is kept in the arguments Bundle so it survives recreation of the fragment;
         * isShowFavoritesOnly reads it back and throws if the arguments were never set.
         */
        fun newInstance(favoritesOnly: Boolean): ArticlesFragment {
            val args = Bundle()
            args.putBoolean(FAVORITES_ONLY_EXTRA_KEY, favoritesOnly)
            val fragment = ArticlesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val isShowFavoritesOnly
        get() = requireArguments().getBoolean(FAVORITES_ONLY_EXTRA_KEY)

    private lateinit var vm: ArticlesFragmentVM

    private lateinit var adapter: ArticlesAdapter
    var bindingInternal: FragmentArticlesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window fails on
     * the !! assertion.
     */
    private val binding get() = bindingInternal!!

    private val adapterCallback = object : ArticlesAdapter.Callback {
        override fun onItemClick(articleId: Int) {
            ALog.log("ArticlesFragment.adapterCallback.onItemClick $articleId")
            val activity = requireActivity()
            // Navigation runs inside the callback given to show, so the article opens only once
            // the ad tool invokes it.
            AdsTool.interstitialAdsTool.show(activity) {
                mainFragment.goToArticleFragment(articleId)
            }
        }
    }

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
        adapter = ArticlesAdapter(adapterCallback)
        // Scoped to this fragment rather than its view, so loaded data and errors outlive view
        // destruction and configuration changes.
        vm = ViewModelProvider(this).get(ArticlesFragmentVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ALog.log("ArticlesFragment.onCreateView")
        bindingInternal = FragmentArticlesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("ArticlesFragment.onViewCreated")

        // toolbar
        binding.let {
            val isFavoritesOnly = isShowFavoritesOnly
            // Exactly one toolbar is visible: the common one with the options menu, or the
            // favorites one whose navigation button goes back.
            it.commonToolbar.visibility = if (!isFavoritesOnly) View.VISIBLE else View.GONE
            it.favoritesToolbar.visibility = if (!isFavoritesOnly) View.GONE else View.VISIBLE

            it.commonToolbar.inflateMenu(R.menu.articles_options)
            it.commonToolbar.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.favorites) {
                    mainFragment.goToFavoriteArticlesFragment()
                }
                // Every menu click is reported as handled, including items other than favorites.
                true
            }

            it.favoritesToolbar.setNavigationOnClickListener {
                mainFragment.onBackPressed()
            }
        }

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            val divider = resources.getDrawable(R.drawable.articles_divider)
            val decorationFilter = adapter.decorationFilter
            it.addItemDecoration(DividerDecoration(requireContext(), divider, decorationFilter))
        }

        // Bound to viewLifecycleOwner so observers stop when the view is destroyed and never reach
        // a null binding; each new view registers them again and receives the latest values.
        vm.articlesData.observe(viewLifecycleOwner, ::articlesObserver)
        vm.errorData.observe(viewLifecycleOwner, ::errorObserver)
    }

    override fun onResume() {
        ALog.log("ArticlesFragment.onResume")
        super.onResume()

        updateFavoritesIcon()
        // Runs on every resume, so the list reloads whenever the screen returns to the foreground,
        // for example after a favorite was changed.
        vm.init(isShowFavoritesOnly)
    }

    override fun onPause() {
        ALog.log("ArticlesFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("ArticlesFragment.onDestroyView")
        super.onDestroyView()
        bindingInternal = null
    }

    override fun onDestroy() {
        ALog.log("ArticlesFragment.onDestroy")
        super.onDestroy()
    }

    private fun articlesObserver(data: List<ArticleShortInfoVM>?) {
        // Null is the loading state the view model starts with. An empty list hides the progress
        // and shows the empty layout; three items hide both and fill the adapter.
        if (data == null) {
            binding.progressFrame.visibility = View.VISIBLE
        } else {
            binding.progressFrame.visibility = View.GONE
            adapter.setData(data)
            binding.emptyListLayout.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun errorObserver(modelException: ModelException?) {
        modelException?.let {
            ALog.log(it)
            // Clearing the error on dismissal stops a recreated view from receiving the same
            // exception again and showing the alert twice.
            AlertHelper.alert(requireContext(), it.message) { _, _ ->
                vm.resetError()
            }
        }
    }

    private fun updateFavoritesIcon() {
        // The favorites menu item exists by now because onViewCreated inflated the menu before
        // onResume runs; it is shown only when the use case reports at least one favorite.
        val isShowFavoritesIcon = vm.showFavorites()
        val menuItem = binding.commonToolbar.menu.findItem(R.id.favorites)
        menuItem.isVisible = isShowFavoritesIcon
    }
}

/*
 * Shows ring categories in a two-column grid and switches between the regular and wedding lists
 * with two radio buttons. The radio clicks go to the view model, which publishes the selected ring
 * type and both category lists as live data. Every observer re-runs updateView, which picks the
 * list for the current type and either shows the progress frame or hands that list to the adapter.
 * Tapping a category shows an interstitial ad and then opens that category through the parent
 * fragment. The favorites menu item opens the same screen in favorites mode.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentRingsBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper

class RingsFragment : ChildOfMainFragment() {

  private var _binding: FragmentRingsBinding? = null
  /**
   * Throws when read outside the span from onCreateView to onDestroyView, because _binding is null
   * there.
   */
  private val binding get() = _binding!!

  /**
   * Built once in onCreate, so it outlives view recreation and keeps its data; its
   * itemTypeDetector also drives span sizes and margins.
   */
  private lateinit var adapter: CategoriesAdapter

  private val adapterCallback = object: CategoriesAdapter.Callback {
    override fun onItemClick(category: RingsFragmentVM.CategoryVM) {
      ALog.log("RingsFragment.adapterCallback.onItemClick $category")

      // Navigation sits inside the callback passed to show, so it happens only when the ad tool
      // invokes that callback.
      AdsTool.interstitialAdsTool.show(requireActivity()) {
        // The final false opens a single category; the favorites menu path below passes nulls and
        // true instead.
        mainFragment.goToRingsCategoryFragment(RingsCategoryFragmentUC.CategoryInfoVM(
          category.ringType,
          category.categoryId,
          category.title,
          false
        ))
      }
    }
  }

  private lateinit var vm: RingsFragmentVM

  // -------------------------------------------------------------------------------------------
  //   Lifecycle
  // -------------------------------------------------------------------------------------------
  override fun onAttach(context: Context) {
    ALog.log("RingsFragment.onAttach")
    super.onAttach(context)
  }

  override fun onDetach() {
    ALog.log("RingsFragment.onDetach")
    super.onDetach()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ALog.log("RingsFragment.onCreate")
    super.onCreate(savedInstanceState)
    adapter = CategoriesAdapter(adapterCallback)
    // Scoped to this fragment, so the provider hands back the same view model for as long as this
    // fragment's scope lives.
    vm = ViewModelProvider(this)[RingsFragmentVM::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    ALog.log("RingsFragment.onCreateView")
    _binding = FragmentRingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    ALog.log("RingsFragment.onViewCreated")
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.inflateMenu(R.menu.rings_options)
    binding.toolbar.setOnMenuItemClickListener { menuItem ->
      ALog.log("RingsFragment.toolbar.MenuItemClickListener")
      when (menuItem.itemId) {
        R.id.favorites -> {
          mainFragment.goToRingsCategoryFragment(RingsCategoryFragmentUC.CategoryInfoVM(
            null,
            null,
            null,
            true
          ))
        }
      }
      // Returns true for every menu item, matched or not, so each click counts as handled.
      return@setOnMenuItemClickListener true
    }

    val ctx = requireContext()
    val layoutManager = GridLayoutManager(ctx, 2)

    // The grid has two columns, and the lookup sizes each item by the adapter's item type, using
    // the same detector as the margin decoration.
    layoutManager.spanSizeLookup = CategorySpanSizeLookup(adapter.itemTypeDetector)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(
      MarginsDecoration(ctx, adapter.itemTypeDetector)
    )
    binding.radioRegular.setOnClickListener { radioRegularClickListener(it) }
    binding.radioWedding.setOnClickListener { radioWeddingClickListener(it) }

    // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed and never reach a
    // null binding; live data delivers its current values on registration, so a recreated view is
    // filled again.
    vm.ringTypeData.observe(viewLifecycleOwner) { ringTypeObserver(it) }
    vm.regularCategoriesData.observe(viewLifecycleOwner) { regularCategoriesObserver(it) }
    vm.weddingCategoriesData.observe(viewLifecycleOwner) { weddingCategoriesObserver(it) }
    vm.errorData.observe(viewLifecycleOwner) { errorObserver(it) }
  }

  override fun onResume() {
    ALog.log("RingsFragment.onResume")
    super.onResume()
    // Checked again on each resume, so the icon follows vm.showFavorites() whenever the fragment
    // comes back to the front.
    updateFavoritesIcon()
  }

  override fun onPause() {
    ALog.log("RingsFragment.onPause")
    super.onPause()
  }

  override fun onDestroyView() {
    ALog.log("RingsFragment.onDestroyView")
    super.onDestroyView()
    // The adapter lives on and is set again in onViewCreated.
    binding.recyclerView.adapter = null
    _binding = null
  }

  override fun onDestroy() {
    ALog.log("RingsFragment.onDestroy")
    super.onDestroy()
  }

  // -------------------------------------------------------------------------------------------
  //   Observers
  // -------------------------------------------------------------------------------------------
  private fun regularCategoriesObserver(categories: List<RingsFragmentVM.CategoryVM>?) {
    // The argument is ignored: updateView reads from vm, so a change to the hidden list also
    // redraws the visible one.
    updateView()
  }

  private fun weddingCategoriesObserver(categories: List<RingsFragmentVM.CategoryVM>?) {
    updateView()
  }

  private fun ringTypeObserver(ringType: RingType) {
    updateView()

    // Both radios are set explicitly, so the checked one follows vm.ringTypeData even when the
    // value does not come from a click.
    if (ringType == RingType.Regular) {
      binding.radioRegular.isChecked = true
      binding.radioWedding.isChecked = false
    }

    if (ringType == RingType.Wedding) {
      binding.radioRegular.isChecked = false
      binding.radioWedding.isChecked = true
    }
  }

  // Shows the categories of the selected ring type, or the progress frame while they are not loaded
  private fun updateView() {
    // For example, with Wedding selected and weddingCategoriesData still null, the progress frame
    // shows and the adapter keeps its old rows; a null ring type throws.
    val categories = when (vm.ringTypeData.value) {
      RingType.Regular -> vm.regularCategoriesData.value
      RingType.Wedding -> vm.weddingCategoriesData.value
      else -> throw Exception("Invalid vm.ringTypeData.value ${vm.ringTypeData.value}")
    }

    if (categories == null) {
      binding.progressFrame.visibility = View.VISIBLE
    }
    else {
      binding.progressFrame.visibility = View.GONE
      adapter.setData(categories)
    }
  }

  private fun errorObserver(e: ModelException?) {
    // A null error shows nothing; a non-null one is logged and alerted, and closing the alert
    // calls back into the view model.
    e?.let {
      ALog.log(it)
      AlertHelper.alert(requireContext(), it.message) { _, _ ->
        vm.resetError()
      }
    }
  }

  // -------------------------------------------------------------------------------------------
  //   Private
  // -------------------------------------------------------------------------------------------
  private fun radioRegularClickListener(v: View) {
    ALog.log("RingsFragment.radioRegularClickListener")
    // changeRingType returns a Boolean, and the list scrolls to the top only when it returns true.
    if (vm.changeRingType(RingType.Regular)) {
      binding.recyclerView.scrollToPosition(0)
    }
  }

  private fun radioWeddingClickListener(v: View) {
    ALog.log("RingsFragment.radioWeddingClickListener")
    if (vm.changeRingType(RingType.Wedding)) {
      binding.recyclerView.scrollToPosition(0)
    }
  }

  private fun updateFavoritesIcon() {
    val showFavorites = vm.showFavorites()
    // Relies on rings_options having been inflated in onViewCreated, which runs before onResume,
    // so the favorites item can be found.
    binding.toolbar.menu.findItem(R.id.favorites).isVisible = showFavorites
  }
}

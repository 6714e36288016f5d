/*
 * Shows the details of one ring, chosen by the RingKey passed in the fragment arguments. In
 * onCreate the fragment sets up a fragment-scoped view model and two photo adapters. Once the view
 * exists, LiveData observers rebuild the detail rows and fill both photo pagers each time ring
 * data or an error arrives. Tapping a small photo opens a full-screen gallery over the page. Back
 * closes that gallery before anything else, and toolbar, contact and diamond actions all work from
 * the same ringKey.
 */
package dev.fenlavia.rings.droid.activities.main.ring

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentRingBinding
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.droid.activities.main.ring.views.DividerView
import dev.fenlavia.rings.droid.activities.main.ring.views.PriceErrorView
import dev.fenlavia.rings.droid.activities.main.ring.views.PriceView
import dev.fenlavia.rings.droid.activities.main.ring.views.RingTitleView
import dev.fenlavia.rings.droid.activities.main.ring.views.SectionHeaderView
import dev.fenlavia.rings.droid.activities.main.ring.views.TitleValueView
import dev.fenlavia.rings.droid.activities.main.ring.views.TitleValueViewBold
import dev.fenlavia.rings.model.entities.RegularRing
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.Stone
import dev.fenlavia.rings.model.entities.WeddingRing
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.ring.RingFragmentUC
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper
import dev.fenlavia.rings.uitools.browser.BrowserHelper
import dev.fenlavia.rings.uitools.email.EmailHelper

class RingFragment : ChildOfMainFragment() {

	companion object {
		/**
		 * Bundle key under which newInstance stores the RingKey and the ringKey getter reads it
		 * back.
		 */
		private const val RING_ID_EXTRA_KEY = "RING_ID_EXTRA_KEY"

		/**
		 * Build the fragment through this method, since the ringKey getter needs these arguments
		 * and requireArguments throws if a fragment was created without any.
		 */
		fun newInstance(ringKey: RingKey): RingFragment {

			val bundle = Bundle()
			bundle.putSerializable(RING_ID_EXTRA_KEY, ringKey)

			val fragment = RingFragment()
			fragment.arguments = bundle

			return fragment
		}
	}

	/**
	 * Read from the arguments on every access rather than cached, so it is also correct after the
	 * fragment is restored from saved state.
	 */
	private val ringKey: RingKey
		get() = requireArguments().getSerializable(RING_ID_EXTRA_KEY) as RingKey

	private var bindingInternal: FragmentRingBinding? = null
	/**
	 * Non-null only between onCreateView and onDestroyView, and any access outside that window
	 * throws a NullPointerException.
	 */
	private val binding: FragmentRingBinding
		get() = bindingInternal!!

	private lateinit var vm: RingFragmentVM
	/**
	 * Created in onCreate rather than with the view, so they outlive view recreation and are only
	 * reattached to new pagers.
	 */
	private lateinit var photosAdapterSmall: PhotosAdapter
	private lateinit var photosAdapterLarge: PhotosAdapter

	override fun onAttach(context: Context) {
		ALog.log("RingFragment.onAttach")
		super.onAttach(context)
	}

	override fun onDetach() {
		ALog.log("RingFragment.onDetach")
		super.onDetach()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		ALog.log("RingFragment.onCreate")
		super.onCreate(savedInstanceState)
		// ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
		// changes and init runs again on each onCreate.
		vm = ViewModelProvider(this).get(RingFragmentVM::class.java)
		vm.init(ringKey, false)
		// Only the small pager reports taps, which open the large gallery at the tapped position,
		// and the large adapter gets no click handler.
		photosAdapterSmall = PhotosAdapter(this::smallAdapterItemClick)
		photosAdapterLarge = PhotosAdapter(null)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		ALog.log("RingFragment.onCreateView")
		bindingInternal = FragmentRingBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)


		binding.toolbar.setNavigationOnClickListener {
			mainFragment.onBackPressed()
		}

		// The menu is inflated here, before onResume, so updateFavoritesIcon can always find the
		// favorites item.
		binding.toolbar.inflateMenu(R.menu.ring_options)
		binding.toolbar.setOnMenuItemClickListener { item ->
			when(item.itemId){
				R.id.favorites -> {
					toggleFavorites()
				}
			}
			// Every menu click is reported as handled, including ids other than favorites.
			true
		}

		binding.smallViewPager.adapter = photosAdapterSmall
		binding.largeViewPager.adapter = photosAdapterLarge

		binding.smallViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				// The indicator gets the page position and the total count, and the count falls
				// back to 0 when no adapter is attached.
				binding.smallPagerIndicator.set(position, binding.smallViewPager.adapter?.itemCount ?: 0)
			}
		})
		binding.largeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				binding.largePagerIndicator.set(position, binding.largeViewPager.adapter?.itemCount ?: 0)
			}
		})

		binding.buttonContact.setOnClickListener(this::buttonContactClick)
		binding.buttonChooseDiamond.setOnClickListener(this::buttonChooseDiamondClick)

		// Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears the
		// binding they write to.
		vm.ringData.observe(viewLifecycleOwner, this::ringDataObserver)
		vm.errorData.observe(viewLifecycleOwner, this::errorObserver)
	}

	override fun onResume() {
		ALog.log("RingFragment.onResume")
		super.onResume()
		// The icon is read again from the model on every resume, so it matches the stored favorite
		// state when the user returns to this screen.
		updateFavoritesIcon()


	}

	override fun onPause() {
		ALog.log("RingFragment.onPause")
		super.onPause()
	}

	override fun onDestroyView() {
		ALog.log("RingFragment.onDestroyView")
		super.onDestroyView()
		// The binding is dropped so the fragment holds no views once its view is gone. The
		// adapters live on and are set again in onViewCreated.
		binding.smallViewPager.adapter = null
		// Both pagers are detached from their adapters before the binding is cleared.
		binding.largeViewPager.adapter = null
		bindingInternal = null
	}

	override fun onDestroy() {
		ALog.log("RingFragment.onDestroy")
		super.onDestroy()
	}

	override fun onBackPressed(): Boolean {
		ALog.log("RingFragment.onBackPressed")
		// If the large gallery is open, back only hides it and is reported as consumed. Otherwise
		// the parent handles back.
		if (closeLargeGallery()) {
			ALog.log("RingFragment.onBackPressed - gallery close")
			return true
		}
		return super.onBackPressed()
	}

	private fun errorObserver(modelException: ModelException?) {
		// A null value means there is no error. The alert's listener calls vm.resetError, which
		// clears the error in the model.
		if (modelException != null) {
			ALog.log(modelException)
			AlertHelper.alert(requireContext(), modelException.message) { _, _ ->
				vm.resetError()
			}
		}
	}

	private fun ringDataObserver(ring: RingFragmentUC.RingVM?) {
		// A null ring is shown as the loading state, with the progress overlay visible.
		if (ring == null) {
			binding.progressFrame.visibility = View.VISIBLE
		}
		else {
			binding.progressFrame.visibility = View.GONE
			binding.toolbar.title = ring.title
			binding.textRingId.text = ringKey.ringId
			fillRingData(ring)
			// Both adapters get the same URL list, so a position in the small pager points to the
			// same photo in the large one.
			photosAdapterSmall.setData(ring.getAllPhotoUrls())
			photosAdapterLarge.setData(ring.getAllPhotoUrls())
		}
	}

	private fun fillRingData(ring: RingFragmentUC.RingVM) {
		// Old rows are removed first, so each new ring value rebuilds the list instead of adding
		// to it.
		binding.layoutRingData.removeAllViews()

		val titleView = RingTitleView(requireContext())
		titleView.setText(ring.categoryTitle + " " + ring.title)
		addDataView(titleView)

		addDataView(DividerView(requireContext()))

		if (ring.ringType == RingType.Regular) {
			// For a Regular ring, regularInfo must be set. The same holds for weddingInfo and
			// Wedding rings, and otherwise !! throws.
			addRegularRingData(ring.info.regularInfo!!)
		}

		if (ring.ringType == RingType.Wedding) {
			addWeddingRingData(ring.info.weddingInfo!!)
		}

		addDataView(DividerView(requireContext()))

		// toPlainString writes the price without exponent notation, so a value of 1.2E+3 shows as
		// "$1200".
		val priceValue = ring.additionalInfo.info?.let { "$" + it.price.toPlainString() }

		if (priceValue != null) {
			val priceView = PriceView(requireContext())
			priceView.setValue(priceValue)
			addDataView(priceView)
		}
		else {
			val priceErrorView = PriceErrorView(requireContext())
			priceErrorView.setOnClickListener {
				// The code takes error to be set whenever info is null, which is the case in which
				// this view is added.
				val additionalInfoException = ring.additionalInfo.error!!
				AlertHelper.alert(requireContext(), additionalInfoException.message)
			}
			addDataView(priceErrorView)
		}
	}

	private fun addRegularRingData(regularRing: RegularRing) {
		val goldView = TitleValueView(requireContext())
		// Weights are shown with the localized gram unit appended, for example "3.5 g".
		goldView.setData(R.string.weight_gold, regularRing.weightGold.toPlainString() + " " + getString(R.string.gram))
		addDataView(goldView)

		val platinumView = TitleValueView(requireContext())
		platinumView.setData(R.string.weight_platinum, regularRing.weightPlatinum.toPlainString() + " " + getString(R.string.gram))
		addDataView(platinumView)

		// Each optional part adds a section header and its rows only when that part is not null.
		regularRing.centerStone?.let {
			val centerStone = SectionHeaderView(requireContext())
			centerStone.setText(getString(R.string.center_stone))
			addDataView(centerStone)

			val centerStoneShape = TitleValueView(requireContext())
			centerStoneShape.setData(R.string.stone_shape, regularRing.centerStone!!.shape)
			addDataView(centerStoneShape)

			val centerStoneWeight = TitleValueView(requireContext())
			centerStoneWeight.setData(R.string.stone_weight, regularRing.centerStone!!.weight.toPlainString() + " " + getString(R.string.ct))
			addDataView(centerStoneWeight)

			val centerStoneMeasurements = TitleValueView(requireContext())
			centerStoneMeasurements.setData(R.string.stone_measurements, regularRing.centerStone!!.measurements)
			addDataView(centerStoneMeasurements)
		}

		regularRing.shoulderStones?.let {
			val shoulderStones = SectionHeaderView(requireContext())
			shoulderStones.setText(getString(R.string.shoulder_stones))
			addDataView(shoulderStones)

			// Each stone adds three rows: shape with quantity, weight and measurements.
			for (stone in regularRing.shoulderStones!!.stones) {
				addStoneData(stone)
			}
		}

		regularRing.sideStones?.let {
			val sideStones = SectionHeaderView(requireContext())
			sideStones.setText(getString(R.string.side_stones))
			addDataView(sideStones)

			for (stone in regularRing.sideStones!!.stones) {
				addStoneData(stone)
			}
		}
	}

	private fun addStoneData(stoneInfo: Stone) {
		val shapeView = TitleValueViewBold(requireContext())
		// The bold row uses the stone's shape as its title and the quantity as its value, so a
		// stone with shape "Round" and quantity 4 reads Round / 4.
		shapeView.setData(stoneInfo.shape, stoneInfo.quantity.toString())
		addDataView(shapeView)

		val weightView = TitleValueView(requireContext())
		weightView.setData(R.string.stone_weight, stoneInfo.weight.toPlainString() + " " + getString(R.string.ct))
		addDataView(weightView)

		val measurementsView = TitleValueView(requireContext())
		measurementsView.setData(R.string.stone_measurements, stoneInfo.measurements)
		addDataView(measurementsView)
	}

	private fun addWeddingRingData(weddingRing: WeddingRing) {
		val diameterView = TitleValueViewBold(requireContext())
		diameterView.setData(R.string.diameter, weddingRing.diameter.toPlainString())
		addDataView(diameterView)

		val widthView = TitleValueViewBold(requireContext())
		widthView.setData(R.string.width, weddingRing.width.toPlainString())
		// Extra top padding starts a new visual group. There are three groups: width, thickness,
		// and weight with the metal details.
		widthView.increaseTopPadding()
		addDataView(widthView)

		val widthRangeView = TitleValueView(requireContext())
		// The range reads as min then max, so a minWidth of 2 and a maxWidth of 6 show as "2 - 6".
		widthRangeView.setData(R.string.ranges, weddingRing.minWidth.toPlainString() + " - " + weddingRing.maxWidth.toPlainString())
		addDataView(widthRangeView)

		val thicknessView = TitleValueViewBold(requireContext())
		thicknessView.setData(R.string.thickness, weddingRing.thickness.toPlainString())
		thicknessView.increaseTopPadding()
		addDataView(thicknessView)

		val thicknessRangeView = TitleValueView(requireContext())
		thicknessRangeView.setData(R.string.ranges, weddingRing.minThickness.toPlainString() + " - " + weddingRing.maxThickness.toPlainString())
		addDataView(thicknessRangeView)

		val weight = TitleValueView(requireContext())
		weight.setData(R.string.weight, weddingRing.weight.toPlainString())
		weight.increaseTopPadding()
		addDataView(weight)

		val metalView = TitleValueView(requireContext())
		metalView.setData(R.string.metal, weddingRing.metal)
		addDataView(metalView)

		val profileView = TitleValueView(requireContext())
		profileView.setData(R.string.profile, weddingRing.profile)
		addDataView(profileView)

		val multitoneView = TitleValueView(requireContext())
		multitoneView.setData(R.string.multitone, weddingRing.multitone)
		addDataView(multitoneView)

		weddingRing.diamonds?.let {
			val diamondsHeader = SectionHeaderView(requireContext())
			diamondsHeader.setText(getString(R.string.diamonds))
			addDataView(diamondsHeader)

			// Each diamond set adds three rows: shape with quantity, weight and clarity.
			for(ds in weddingRing.diamonds!!.sets) {
				val diamondShapeView = TitleValueViewBold(requireContext())
				diamondShapeView.setData(ds.shape, ds.quantity.toString())
				addDataView(diamondShapeView)

				val diamondWeightView = TitleValueView(requireContext())
				diamondWeightView.setData(R.string.weight, ds.weight)
				addDataView(diamondWeightView)

				val diamondClarityView = TitleValueView(requireContext())
				diamondClarityView.setData(R.string.clarity, ds.clarity)
				addDataView(diamondClarityView)
			}
		}
	}

	private fun addDataView(view: View) {
		// Every detail row fills the container's width and wraps its height, so rows stack in the
		// order they were added.
		binding.layoutRingData.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
	}

	private fun smallAdapterItemClick(position: Int) {
		ALog.log("RingFragment.smallAdapterItemClick " + position)
		// The large pager jumps to the tapped photo without animation before it is shown, so the
		// user does not see it scroll.
		binding.largeViewPager.setCurrentItem(position, false)
		binding.largeGalleryLayout.visibility = View.VISIBLE
	}

	private fun closeLargeGallery(): Boolean {
		ALog.log("RingFragment.closeLargeGallery")
		// The result tells onBackPressed whether the gallery was open and has now been hidden.
		return if (binding.largeGalleryLayout.visibility == View.VISIBLE) {
			binding.largeGalleryLayout.visibility = View.GONE
			true
		}
		else {
			false
		}
	}

	private fun toggleFavorites() {
		ALog.log("RingFragment.toggleFavorites")
		// The icon is refreshed right after the toggle by asking the model for the new state.
		vm.toggleFavorites(ringKey)
		updateFavoritesIcon()
	}

	private fun buttonChooseDiamondClick(view: View) {
		ALog.log("RingFragment.buttonChooseDiamondClick")
		// The ring id is added to the page address as a query value, so the opened page refers to
		// this ring.
		BrowserHelper.openUriInBrowser(requireContext(), "https://www.shop.example/create/diamond/?rid=" + ringKey.ringId)
	}

	private fun buttonContactClick(view: View) {
		ALog.log("RingFragment.buttonContactClick")
		val builder =  StringBuilder()

		// The subject is the title text, then the text for the ring type, then the ring label and
		// the ring id, separated by spaces.
		builder.append(getString(R.string.email_title)).append(" ")
		when (ringKey.ringType) {
			RingType.Regular -> builder.append(getString(R.string.email_rings))
			RingType.Wedding -> builder.append(getString(R.string.email_wedding))
			else -> throw Exception("Invailid getRingKey().ringType" + " + " + ringKey.ringType)
		}
		builder.append(" ").append(getString(R.string.email_ring)).append(" ").append(ringKey.ringId)

		// The subject built above is passed together with the fixed body template string.
		EmailHelper.composeEmail(requireContext(), "contact@shop.example", builder.toString(), getString(R.string.email_template))
	}

	private fun updateFavoritesIcon(){
		// The filled or outlined icon is picked from the model's current favorite state for this
		// ring.
		val favoritesIcon = if (vm.isFavorite(ringKey)) R.drawable.favorite_selected else R.drawable.favorite
		binding.toolbar.menu.findItem(R.id.favorites).setIcon(favoritesIcon)
	}

}

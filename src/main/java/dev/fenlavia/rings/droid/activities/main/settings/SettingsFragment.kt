/*
 * Shows the settings screen and keeps its rows in step with miscStorage. The fragment inflates a
 * view binding, gives each row its title and click handler, and refills the measure unit and
 * measure type values on every resume. Tapping the unit or type row opens a two-item choice
 * dialog; the chosen index is written back to miscStorage, and updateData then redraws both
 * values. The three info rows open fixed web pages in a browser. The binding exists only between
 * onCreateView and onDestroyView, and each lifecycle callback logs its name through ALog.
 */
package dev.fenlavia.rings.droid.activities.main.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentSettingsBinding
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.model.entities.MeasureType
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper
import dev.fenlavia.rings.uitools.AlertHelper.ChoiceAlertCallback
import dev.fenlavia.rings.uitools.browser.BrowserHelper

class SettingsFragment : ChildOfMainFragment() {

  /**
   * Read once when the fragment is constructed; both the shown values and the dialog choices read
   * and write through this one storage object.
   */
  val miscStorage: MiscStorage = App.model.miscStorage

  /**
   * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
   * destroyed view tree alive.
   */
  var bindingInternal: FragmentSettingsBinding? = null
  /**
   * The !! throws when bindingInternal is null, so this is only usable while the view exists.
   */
  private val binding: FragmentSettingsBinding
    get() = bindingInternal!!

  override fun onAttach(context: Context) {
    ALog.log("SettingsFragment.onAttach")
    super.onAttach(context)
  }

  override fun onDetach() {
    ALog.log("SettingsFragment.onDetach")
    super.onDetach()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ALog.log("SettingsFragment.onCreate")
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    ALog.log("SettingsFragment.onCreateView")
    // attachToRoot is false because the fragment manager adds the returned root view to container
    // itself.
    bindingInternal = FragmentSettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    ALog.log("SettingsFragment.onViewCreated")

    binding.toolbar.setNavigationOnClickListener { mainFragment.onBackPressed() }

    binding.itemMeasureUnit.setTitle(R.string.settings_measure_unit)
    binding.itemMeasureType.setTitle(R.string.settings_measure_type)

    binding.itemContactUs.setTitle(R.string.setting_info_contact)
    binding.itemTermOfUse.setTitle(R.string.setting_info_terms)
    binding.itemPrivacyPolicy.setTitle(R.string.setting_info_policy)

    // Each handler takes a View? parameter, so a function reference matches the one-argument click
    // listener.
    binding.itemMeasureUnit.setOnClickListener(::itemMeasureUnitClick)
    binding.itemMeasureType.setOnClickListener(::itemMeasureTypeClick)
    binding.itemContactUs.setOnClickListener(::itemContactUsClick)
    binding.itemTermOfUse.setOnClickListener(::itemTermOfUseClick)
    binding.itemPrivacyPolicy.setOnClickListener(::itemPrivacyPolicyClick)
  }

  override fun onResume() {
    ALog.log("SettingsFragment.onResume")
    super.onResume()
    // The values are refilled on every resume, not once in onViewCreated, so changes made to
    // storage while the fragment was paused show up.
    updateData()
  }

  override fun onPause() {
    ALog.log("SettingsFragment.onPause")
    super.onPause()
  }

  override fun onDestroyView() {
    ALog.log("SettingsFragment.onDestroyView")
    super.onDestroyView()
    bindingInternal = null
  }

  override fun onDestroy() {
    ALog.log("SettingsFragment.onDestroy")
    super.onDestroy()
  }

  /**
   * Maps each stored enum value to its display string, and any other value throws. For example,
   * Inch shows settings_inch, and because the value is non-null the row's chevron becomes visible
   * too.
   */
  private fun updateData() {
    when (val measureUnit = miscStorage.measureUnit) {
      MeasureUnit.Millimeter ->
        binding.itemMeasureUnit.setValue(resources.getString(R.string.settings_mm))
      MeasureUnit.Inch ->
        binding.itemMeasureUnit.setValue(resources.getString(R.string.settings_inch))
      else -> throw Exception("Invalid measureUnit $measureUnit")
    }
    when (val measureType = miscStorage.measureType) {
      MeasureType.Diameter ->
        binding.itemMeasureType.setValue(resources.getString(R.string.settings_diameter))
      MeasureType.Circumference ->
        binding.itemMeasureType.setValue(resources.getString(R.string.settings_circumference))
      else -> throw Exception("Invalid measureType $measureType")
    }
  }

  private fun itemMeasureUnitClick(view: View?) {
    ALog.log("SettingsFragment.itemMeasureUnitClick")
    // The order of the choices array sets the index mapping below: 0 is millimetres and 1 is
    // inches. Reordering the array means changing the when as well.
    AlertHelper.choiceAlert(
      requireActivity(),
      R.string.settings_measure_unit,
      arrayOf<CharSequence>(getString(R.string.settings_mm), getString(R.string.settings_inch)),
      object : ChoiceAlertCallback {
        override fun itemClicked(index: Int) {
          ALog.log("SettingsFragment.itemMeasureUnitClick - select $index")
          // Any index other than 0 or 1 throws instead of saving a value.
          when (index) {
            0 -> miscStorage.measureUnit = MeasureUnit.Millimeter
            1 -> miscStorage.measureUnit = MeasureUnit.Inch
            else -> throw Exception("Invalid index $index")
          }
          // Redraws at once, so the row shows the new choice without waiting for the next
          // onResume.
          updateData()
        }
      }
    )
  }

  private fun itemMeasureTypeClick(view: View?) {
    ALog.log("SettingsFragment.itemMeasureTypeClick")
    AlertHelper.choiceAlert(
      requireActivity(),
      R.string.settings_measure_type,
      arrayOf<CharSequence>(getString(R.string.settings_diameter), getString(R.string.settings_circumference)),
      object : ChoiceAlertCallback {
        override fun itemClicked(index: Int) {
          ALog.log("SettingsFragment.itemMeasureTypeClick - select $index")
          // Same mapping as for the unit: 0 is Diameter and 1 is Circumference, matching the array
          // order above.
          when (index) {
            0 -> miscStorage.measureType = MeasureType.Diameter
            1 -> miscStorage.measureType = MeasureType.Circumference
            else -> throw Exception("Invalid index $index")
          }
          updateData()
        }
      }
    )
  }

  private fun itemContactUsClick(view: View?) {
    ALog.log("SettingsFragment.itemContactUsClick")
    // requireActivity throws if the fragment is not attached to an activity when the tap arrives.
    BrowserHelper.openUriInBrowser(requireActivity(), "https://company.example/contact-us")
  }

  private fun itemTermOfUseClick(view: View?) {
    ALog.log("SettingsFragment.itemTermOfUseClick")
    BrowserHelper.openUriInBrowser(requireActivity(), "https://company.example/terms")
  }

  private fun itemPrivacyPolicyClick(view: View?) {
    ALog.log("SettingsFragment.itemPrivacyPolicyClick")
    BrowserHelper.openUriInBrowser(requireActivity(), "https://company.example/privacy")
  }
}

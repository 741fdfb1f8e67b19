/*
 * Builds a language picker whose list puts the device's language first and preselects it, with an
 * ad slot at the bottom that is either handed to q1_2.r or hidden. onCreateView inflates the
 * binding and settles the ad container. onViewCreated then builds the list and hands it to
 * LanguageViewModel. It also wires the adapter and links the view model's language flow to the
 * shared MainViewModel and to activity recreation. The binding lives only between onCreateView and
 * onDestroyView, so the non-null assertions hold only inside that window.
 */
package com.mirator.galnorio.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q1_2
import androidx.navigation.fragment.findNavController
import ads.AdManager
import adtools.AdUtils
import dagger.hilt.android.AndroidEntryPoint
import com.mirator.galnorio.databinding.FragmentLanguageBinding
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import languagemodel.Language
import languagemodel.LanguageItem
import app.main.MainViewModel

@AndroidEntryPoint
class LanguageFragment : Fragment() {

    private val languageViewModel by viewModels<LanguageViewModel>()
    private val sharedViewModel by activityViewModels<MainViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView; any access outside that window with !!
     * throws.
     */
    private var binding: FragmentLanguageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentLanguageBinding.inflate(inflater)
        binding = inflated
        inflated.lifecycleOwner = viewLifecycleOwner
        // Creates the view model together with the view
        languageViewModel

        // Without an activity nothing is done, so the ad container keeps its inflated visibility.
        activity?.let { activity ->
            val container = binding!!.nativeAd
            val adEvent: () -> Unit = {}
            // Three guards must all pass before q1_2.r is called: ads may be shown, ads are not
            // disabled in config, and at least one of the native or banner options is on; each
            // failing guard hides the container and runs adEvent.
            if (AdUtils.canShowAds(activity)) {
                val config = AdManager.config
                if (!config.adsDisabled) {
                    val nativeEnabled = config.languageNativeEnabled
                    if (nativeEnabled || config.languageBannerEnabled) {
                        q1_2.r(
                            activity,
                            nativeEnabled,
                            config.languageBannerEnabled,
                            AdUtils.nativeUnitId(config.languageNativeUnit),
                            AdUtils.bannerUnitId(AdManager.config.languageBannerUnit),
                            container,
                            null,
                            adEvent
                        )
                    } else {
                        container.visibility = View.GONE
                        adEvent()
                    }
                } else {
                    container.visibility = View.GONE
                    adEvent()
                }
            } else {
                container.visibility = View.GONE
                adEvent()
            }
        }
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val configuration = activity?.applicationContext?.resources?.configuration
        // defaultValue picks index 0 of the locale list, which is the primary locale.
        val locale = ConfigurationCompat.getLocales(configuration!!).get(defaultValue)
        val deviceLanguage = locale!!.language

        // The device language, when supported, is listed first and preselected
        var codes: Set<String> = languageViewModel.languageCodes
        // mutableSetOf keeps insertion order and ignores duplicates, so codes {en, fr, de} with
        // device language fr become {fr, en, de}; an unsupported device language leaves the order
        // unchanged.
        if (codes.contains(deviceLanguage)) {
            val ordered = mutableSetOf(deviceLanguage)
            ordered.addAll(codes)
            codes = ordered
        }
        val items = codes.mapIndexed { index, code ->
            val selected = index == 0
            // Every code must match a Language locale, or building the list throws.
            val match = Language.values().firstOrNull { it.locale == code }
                ?: throw IllegalArgumentException("No language found with this local $deviceLanguage")
            LanguageItem(match, selected)
        }
        languageViewModel.languages.value = items

        val adapter = LanguageAdapter { item -> languageViewModel.select(item) }
        binding!!.languageList.adapter = adapter
        languageViewModel.languages.observe(viewLifecycleOwner) { adapter.submit(it) }

        // Observed with the fragment itself as lifecycle owner; every value delivered here
        // recreates the host activity.
        sharedViewModel.currentLanguage
            .observe(this) {
                requireActivity().recreate()
            }

        // Only the first two emissions of currentLanguage are collected, and each one recreates
        // the activity.
        lifecycleScope.launchWhenCreated {
            languageViewModel
                .currentLanguage
                .take(2)
                .collect {
                    requireActivity().recreate()
                }
        }

        // The first emission is skipped; every later one asks the shared view model to set its
        // current language.
        lifecycleScope.launchWhenCreated {
            languageViewModel
                .currentLanguage
                .drop(1)
                .collect {
                    sharedViewModel.setCurrentLanguage()
                }
        }

        binding?.continueBtn?.setOnClickListener {
            val action =
                LanguageFragmentDirections.actionLanguageToPermission()
            findNavController().navigate(action)
        }
    }


    companion object {
        /**
         * Index into the configuration's locale list, used in onViewCreated.
         */
        const val defaultValue = 0
    }
}

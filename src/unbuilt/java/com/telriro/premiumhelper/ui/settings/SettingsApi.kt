/*
 * Routes settings-screen actions to the PremiumHelper singleton. Each bind method sets a click
 * listener that calls the matching open method, and each open method casts the context to Activity
 * or AppCompatActivity where the callee needs one, doing nothing when the cast fails. Settings
 * screens are built or started from a Settings.Config, which defaults to one made by an empty
 * builder. Remove-ads and consent views also get a lifecycle observer that resets their visibility
 * from the purchase state. The class itself holds no state.
 */
package com.telriro.premiumhelper.ui.settings

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.testy.TestyUtils
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helper for all settings-related operations.
 */
class SettingsApi() {

    fun buildSettingsFragment(config: Settings.Config = Settings.Config.Builder().build()): PhSettingsFragment {
        return PhSettingsFragment().apply {
            // The config is stored as the fragment's arguments bundle, so it is kept when the
            // system recreates the fragment.
            arguments = config.asBundle()
        }
    }

    fun openSettingActivity(context: Context, config: Settings.Config = Settings.Config.Builder().build()) {
        openCustomSettingActivity(context, config, PHSettingsActivity::class.java)
    }

    /**
     * The type bound lets callers start their own PHSettingsActivity subclass with the same config
     * handling.
     */
    fun <T: PHSettingsActivity<*>> openCustomSettingActivity(
        context: Context,
        config: Settings.Config = Settings.Config.Builder().build(),
        activityClass: Class<T>
    ) {
        PHSettingsActivity.start(context, config, activityClass)
    }

    // Shows the view only while the user has no active purchase, re-checked on every resume.
    private fun hideIfNonPremium(view: View) {
        (view.context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // Visibility is recomputed on every resume rather than once, so a change in purchase
            // state shows after the screen comes back. If the context is not a LifecycleOwner, no
            // observer is added and visibility is left as it was.
            override fun onResume(owner: LifecycleOwner) {
                view.visibility = if (PremiumHelper.getInstance().hasActivePurchase()) View.GONE else View.VISIBLE
            }
        })
    }

    fun bindCustomerSupportView(view: View, email: String, vipEmail: String? = null) {
        view.setOnClickListener {
            // view.context is read when the click happens, not when the listener is bound.
            openCustomerSupportScreen(view.context, email, vipEmail)
        }
    }

    fun openCustomerSupportScreen(context: Context, email: String, vipEmail: String?) {
        (context as? Activity)?.let {
            PremiumHelper.getInstance().contactSupportApi.sendEmail(it, email, vipEmail)
        }
    }

    fun bindShareAppView(view: View) {
        view.setOnClickListener {
            openShareAppDialog(view.context)
        }
    }

    fun openShareAppDialog(context: Context) {
        PremiumHelper.getInstance().shareApi.shareApp(context)
    }

    fun bindRemoveAdsView(view: View, source: String = "preferences") {
        hideIfNonPremium(view)
        view.setOnClickListener {
            // The source is fixed when the view is bound and is passed unchanged on every click.
            openRemoveAdsScreen(source)
        }
    }

    fun openRemoveAdsScreen(source: String) {
        PremiumHelper.getInstance().showPremiumOffering(source)
    }

    fun bindRateView(view: View, source: String = "preferences") {
        view.setOnClickListener {
            openRateAppDialog(view.context, source)
        }
    }

    fun openRateAppDialog(context: Context, source: String) {
        (context as? AppCompatActivity)?.let {
            // The rate dialog needs a FragmentManager, hence the AppCompatActivity cast; with any
            // other context the click does nothing.
            PremiumHelper.getInstance().showRateDialog(it.supportFragmentManager, source = source)
        }
    }

    fun bindPrivacyView(view: View) {
        view.setOnClickListener {
            openPrivacyScreen(view.context)
        }
    }

    fun openPrivacyScreen(context: Context) {
        (context as? Activity)?.let {
            PremiumHelper.getInstance().showPrivacyPolicy(it)
        }
    }

    fun bindTermsView(view: View) {
        view.setOnClickListener {
            openTermsScreen(view.context)
        }
    }

    fun openTermsScreen(context: Context) {
        (context as? Activity)?.let {
            PremiumHelper.getInstance().showTermsAndConditions(it)
        }
    }

    fun bindAppVersionView(view: View) {
        view.setOnClickListener {
            (view.context as? AppCompatActivity)?.let {
                PremiumHelper.getInstance().settingsApi.openSecretSettingActivity(it)
            }
        }
    }

    fun openSecretSettingActivity(activity: AppCompatActivity) {
        // The availability check runs on the IO dispatcher inside the activity's lifecycleScope,
        // so the job is cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (TestyUtils.checkIfTestyCouldBeUsed(activity)) {
                PhSecretSettingsActivity.start(activity)
            }
        }
    }

    fun bindCMPView(view: View) {
        // Unlike the other bind methods, this one captures the context once at bind time.
        val context = view.context
        hideIfNonPremium(view)
        view.setOnClickListener {
            openCMPDialog(context)
        }
    }

    fun openCMPDialog(context: Context) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            PremiumHelper.getInstance().showConsentDialog(context as AppCompatActivity)
        }
    }
}

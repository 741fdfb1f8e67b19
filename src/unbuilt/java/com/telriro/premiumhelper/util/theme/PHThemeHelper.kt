/*
 * Stores one color theme per light or dark mode as JSON in private shared preferences and paints
 * those colors onto the splash, premium offering and contact support screens. saveTheme fills
 * every unset splash and premium color from the activity's theme attributes, then serializes the
 * result under the key for that mode. getTheme reads a mode back, and getCurrentTheme picks the
 * mode from the night-mode configuration. The bind methods parse the stored hex strings with
 * Color.parseColor and apply them to views found by id, so they depend on saveTheme having filled
 * those colors first.
 */
package com.telriro.premiumhelper.util.theme

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import bf.a_2 as Logger

import com.google.gson.Gson
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.support.ContactSupportActivity
import com.telriro.premiumhelper.ui.splash.PHSplashActivity

import Qb.i_2 as ViewHost

class PHThemeHelper(private val context: Context) {

    /**
     * Holds at most two entries, "light_theme" and "dark_theme"; each save overwrites the previous
     * JSON for that mode.
     */
    private val prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Walks the view tree depth-first and only descends into groups. Image views get a color
     * filter, and AppCompatTextView instances get both their text color and their compound
     * drawables tinted. A plain TextView that is not an AppCompatTextView is left unchanged.
     */
    private fun applyMainColorToRelaunchIconsAndFeatures(view: View, mainColor: Int) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                applyMainColorToRelaunchIconsAndFeatures(child, mainColor)
            }
        } else if (view is ImageView) {
            view.setColorFilter(mainColor)
        } else if (view is AppCompatTextView) {
            view.setTextColor(mainColor)
            setTextViewDrawableTint(view, mainColor)
        }
    }

    /**
     * Follows references to the resolved value and keeps only its low 24 bits, so alpha is
     * dropped: data 0x80FF8800 becomes "#FF8800".
     */
    private fun getThemeColorFromXML(activity: Activity, @AttrRes attr: Int): String {
        val typedValue = TypedValue()
        val theme: Resources.Theme = activity.theme
        theme.resolveAttribute(attr, typedValue, true)
        @ColorInt val color = typedValue.data
        return String.format("#%06X", 0xFFFFFF and color)
    }

    // Applies the style referenced by premium_offering_style, if one is set
    private fun setPhOfferingActivityTheme(activity: Activity) {
        val typedArray = activity.obtainStyledAttributes(
            R.style.PhPremiumOfferingTheme,
            intArrayOf(R.attr.premium_offering_style)
        )

        // The default of -1 is returned when the attribute is absent; the > 0 check skips that
        // case and an undefined id of 0.
        val styleID = typedArray.getResourceId(0, -1)
        if (styleID > 0)
            activity.setTheme(styleID)

        // The TypedArray is released here, so it must not be read after this call.
        typedArray.recycle()
    }

    private fun setTextViewDrawableTint(view: TextView, mainColor: Int) {
        view.compoundDrawables.filterNotNull().forEach {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same drawable.
            it.mutate().setTint(mainColor)
        }
    }

    /**
     * Colors already set in phTheme are kept. Each null color is resolved from the activity theme,
     * and the support button colors are copied through unchanged, so they may still be null.
     */
    private fun withDefaultColors(phTheme: PHTheme, activity: AppCompatActivity): PHTheme {
        // Runs before the lookups so the fallback colors come from the premium offering style when
        // one is configured.
        setPhOfferingActivityTheme(activity)
        val splashBackgroundColor = phTheme.splashBackgroundColor
            ?: getThemeColorFromXML(activity, R.attr.ph_splash_background_color)

        val splashTitleColor = phTheme.splashTitleColor
            ?: getThemeColorFromXML(activity, R.attr.ph_splash_title_color)

        val premiumBackgroundColor = phTheme.premiumBackgroundColor
            ?: getThemeColorFromXML(activity, R.attr.premium_offer_background_color)

        val premiumIconsColor = phTheme.premiumIconsColor
            ?: getThemeColorFromXML(activity, R.attr.premium_offer_feature_icon_color)

        val premiumCtaBackgroundColor = phTheme.premiumCtaBackgroundColor
            ?: getThemeColorFromXML(activity, R.attr.premium_offer_cta_button_color)

        val premiumCtaTextColor = phTheme.premiumCtaTextColor
            ?: getThemeColorFromXML(activity, R.attr.premium_offer_cta_button_text_color)

        val premiumPrimaryTextColor = phTheme.premiumPrimaryTextColor
            ?: getThemeColorFromXML(activity, R.attr.premium_offer_primary_text_color)

        return phTheme.copy(
            splashBackgroundColor = splashBackgroundColor,
            splashTitleColor = splashTitleColor,
            premiumBackgroundColor = premiumBackgroundColor,
            premiumIconsColor = premiumIconsColor,
            premiumCtaBackgroundColor = premiumCtaBackgroundColor,
            premiumCtaTextColor = premiumCtaTextColor,
            premiumPrimaryTextColor = premiumPrimaryTextColor,

            supportSendBtnBgColor = phTheme.supportSendBtnBgColor,
            supportSendBtnTextColor = phTheme.supportSendBtnTextColor
        )
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun bindContactSupportPhTheme(activity: ContactSupportActivity, phTheme: PHTheme) {
        // Each color is optional: a null leaves the button's own styling in place. A malformed
        // string makes Color.parseColor throw.
        activity.findViewById<Button?>(R.id.button_send)?.let { btnSendSupport ->
            phTheme.supportSendBtnBgColor?.let { bgColor ->
                ViewCompat.setBackgroundTintList(
                    btnSendSupport,
                    ColorStateList.valueOf(Color.parseColor(bgColor))
                )
            }

            phTheme.supportSendBtnTextColor?.let { textColor ->
                btnSendSupport.setTextColor(Color.parseColor(textColor))
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun bindPremiumPhTheme(activity: ViewHost<*>, phTheme: PHTheme) {
        // Buttons
        activity.findViewById<TextView?>(R.id.btnCta)?.let { ctaTv ->
            ctaTv.setTextColor(Color.parseColor(phTheme.premiumCtaTextColor))
            // Tinting the background, instead of replacing it, keeps the button's drawable shape.
            ViewCompat.setBackgroundTintList(
                ctaTv,
                ColorStateList.valueOf(Color.parseColor(phTheme.premiumCtaBackgroundColor))
            )
        }

        // Screen background and main color
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The first child of the content frame is the root of the inflated layout, so this colors
        // the whole screen.
        rootView.setBackgroundColor(Color.parseColor(phTheme.premiumBackgroundColor))
        // Order matters: the tree walk below gives this color to every AppCompatTextView, and the
        // title, subtitle and price colors set afterwards overwrite it for those views.
        val mainColor = Color.parseColor(phTheme.premiumIconsColor!!)

        // Relaunch icon
        activity.findViewById<ImageView?>(R.id.imvCrown)?.setColorFilter(mainColor)

        // Apply mainColor to every icon and text view on screen
        applyMainColorToRelaunchIconsAndFeatures(rootView, mainColor)

        // Title text
        activity.findViewById<TextView?>(R.id.tvTitle)?.let { titleTv ->
            titleTv.setTextColor(Color.parseColor(phTheme.premiumPrimaryTextColor))
        }

        // Main views
        activity.findViewById<TextView?>(R.id.tvTitle)?.let { titleTv ->
            titleTv.setTextColor(Color.parseColor(phTheme.premiumPrimaryTextColor))
        }
        // listOfNotNull drops any of these ids that the layout does not contain.
        listOfNotNull<TextView>(
            activity.findViewById(R.id.tvSubTitle),
            activity.findViewById(R.id.tvPriceOld),
            activity.findViewById(R.id.tvPriceCurrent)
        ).forEach {
            // The secondary text color is also reused below to tint the progress indicator.
            it.setTextColor(Color.parseColor(phTheme.premiumSecondaryTextColor))
        }

        // Progress bar
        activity.findViewById<ProgressBar>(R.id.progress)
            .indeterminateDrawable
            ?.setTint(Color.parseColor(phTheme.premiumSecondaryTextColor))

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun bindSplashPhTheme(activity: PHSplashActivity, phTheme: PHTheme) {
        // A missing view, a parent that is not a RelativeLayout or an unparsable color is caught
        // and handed to Logger.e, so the splash screen keeps running.
        try {
            activity.findViewById<TextView>(R.id.ph_splash_title_text).apply {
                setTextColor(Color.parseColor(phTheme.splashTitleColor))

                (parent as RelativeLayout).setBackgroundColor(Color.parseColor(phTheme.splashBackgroundColor))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun getCurrentTheme(): PHTheme? {
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES selects dark, while NO or
        // UNDEFINED select light.
        val isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return getTheme(isNightMode)
    }

    fun getTheme(isDark: Boolean): PHTheme? {
        val themeKey = if (isDark) "dark_theme" else "light_theme"
        val jsonString = prefs.getString(themeKey, null)
        // Returns null when nothing has been saved for that mode yet.
        return if (jsonString != null) {
            gson.fromJson(jsonString, PHTheme::class.java)
        } else {
            null
        }
    }

    /**
     * The fallback colors come from the given activity's theme. apply() writes to disk
     * asynchronously, but later reads through the same preferences see the new value at once.
     */
    fun saveTheme(appCompatActivity: AppCompatActivity, phTheme: PHTheme, isDark: Boolean) {
        val themeKey = if (isDark) "dark_theme" else "light_theme"
        prefs.edit()
            .putString(themeKey, gson.toJson(withDefaultColors(phTheme, appCompatActivity)))
            .apply()
    }
}

/*
 * UiCallback is a single function object whose integer kind picks one of several unrelated
 * behaviours: splash ad setup, shader uniform updates, rating handling, mapping detected text
 * regions to thumbnails, LiveData updates and handler cancellation. Boolean results go through
 * onResult, throwables through onCompletion, and the remaining kinds are handled inline in invoke.
 * For each kind, receiver, captured and the argument are cast to the types that kind expects, so
 * pairing a kind with the wrong objects fails with ClassCastException at the cast. Any kind that
 * invoke does not list falls through to onCompletion.
 */
package app.gallery

import app.instance.InstanceImageAdapter as InstanceAdapter
import adconfig.AdDefaults
import ads.AdManager
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.analytics.AppEvent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.view.View
import com.facebook.ads.AudienceNetworkAds
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.splash.SplashFragment
import app.dispatch.AnalyticsEvents
import coroutines.LifecycleScopes
import device.DeviceUtils
import geometry.PixelSize
import gluniform.ShaderProgram
import gluniform.RangeSource as UniformValue
import android.os.Handler
import app.ads2.AppUtils as AppHelper
import detection.InstanceImage
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import app.logging.LogPrinter
import logging.Logger
import app.remover.model.RemoveInstanceModel
import operation.OperationMode as ExportChoice
import remover.InstanceClickHandler
import remover.ShowInstancesTask
import kotlin.jvm.internal.Lambda
import splash.SplashCallback
import app.imageutils.ToastUtils

// One callback class shared by many call sites; `kind` selects which captured behaviour runs.
class UiCallback(val receiver: Any?, val kind: Int, val captured: Any?) : Lambda<Unit>(1), Function1<Any?, Unit> {

  /**
   * Builds a kind-2 callback with the uniform name as receiver and the program as captured, so
   * invoking it with a value sets that uniform.
   */
  constructor(program: ShaderProgram) : this("mvpMatrix", 2, program)

  /**
   * Kind 20 is a handler's cancellation: the pending runnable is dropped. Other kinds routed here
   * need no action.
   */
  fun onCompletion(error: Throwable?) {
    when (kind) {
      // Receiver must be the Handler and captured the same Runnable instance that was posted,
      // since removeCallbacks drops pending posts of that Runnable.
      20 -> (receiver as Handler).removeCallbacks(captured as Runnable)
    }
  }

  /**
   * Kinds 1, 5, 6 and 8 act only when value is true; the else branch runs whatever value is.
   */
  fun onResult(value: Boolean) {
    when (kind) {
      1 -> {
        if (value) {
          (receiver as Function0<*>).invoke()
        }
      }
      5 -> {
        if (value) {
          (captured as ExportChoice).ordinal
        }
      }
      6 -> {
        val fragment = receiver as ObjectFragment
        // The match is on the export choice's ordinal, so reordering the constants of
        // OperationMode changes which choice lets the fragment proceed.
        if (value && (captured as ExportChoice).ordinal == 1) {
          fragment.proceed()
        }
      }
      8 -> {
        val fragment = receiver as WatermarkFragment
        if (value && (captured as ExportChoice).ordinal == 1) {
          fragment.proceed()
        }
      }
      else -> {
        // Reached from invoke with kind 12; binding!! throws if the fragment's view binding has
        // already been cleared.
        val activity = receiver as androidx.fragment.app.FragmentActivity
        val fragment = captured as SplashFragment
        val container = fragment.binding!!.bannerAd
        val remoteAdId = fragment.remoteConfig.config.getString("AdmobSplashNativeAdId")
        // The same continuation is either handed to the ad request below or run at once, so the
        // splash moves on whether or not an ad is shown.
        val callback = { SplashCallback(fragment, 0).invoke(false) }
        // Fall back to the configured splash ad unit when remote config has none.
        val adId = if (remoteAdId.length == 0) AdManager.adData.splashNativeId else remoteAdId
        // Being offline, having ads disabled, or having neither AdMob nor Facebook splash enabled
        // each hides the banner container and runs the continuation directly.
        if (AppHelper.isOnline(activity)) {
          val data = AdManager.adData
          if (!data.adsDisabled) {
            val admob = data.admobSplash
            if (admob || data.facebookSplash) {
              androidx.lifecycle.q1_2.r(
                activity,
                admob,
                data.facebookSplash,
                AppHelper.toNativeLayout(data.nativeLayout),
                AppHelper.toNativeTheme(AdManager.adData.nativeTheme),
                container,
                adId,
                callback
              )
            } else {
              container.visibility = View.GONE
              callback.invoke()
            }
          } else {
            container.visibility = View.GONE
            callback.invoke()
          }
        } else {
          container.visibility = View.GONE
          callback.invoke()
        }
        // AdManager.adData is replaced with the defaults only after the ad request above has read
        // it, so later readers of adData see the defaults.
        val defaults = AdDefaults.data
        val initialize = { _: Boolean -> }
        AdManager.adData = defaults
        Log.d("HEHEHE", "showFacebookSplashNative: " + AdManager.adData)
        // The Audience Network SDK is initialized only when it reports that it is not already
        // initialized.
        if (AudienceNetworkAds.isInitialized(activity)) {
          initialize.invoke(true)
        } else if (!AudienceNetworkAds.isInitialized(activity)) {
          AudienceNetworkAds.initialize(activity)
          initialize.invoke(true)
        } else {
          initialize.invoke(false)
        }
      }
    }
  }

  override fun invoke(argument: Any?) {
    when (kind) {

      // Kind 12 has no case of its own in onResult, so it reaches that method's splash branch.
      1, 5, 6, 8, 12 -> {
        onResult(argument as Boolean)
        return Unit
      }

      2 -> {
        (captured as ShaderProgram).setUniform(receiver as String, argument as UniformValue)
        return Unit
      }

      4 -> {
        val rating = (argument as Number).toFloat()
        val fragment = receiver as HomeFragment
        // A rating of 5 marks the app as rated, opens the store listing and logs the event; a
        // rating such as 4.5 shows a toast and runs the captured function. Both paths then report
        // the star value to analytics.
        if (rating >= 5.0F) {
          fragment.sharedViewModel.isRated = true
          DeviceUtils.openStoreListing(fragment.requireContext())
          AnalyticsEvents.logEvent("opened", 19, fragment.analytics)
        } else {
          ToastUtils.showToast(fragment, "Thank you for your feedback")
          (captured as Function0<*>).invoke()
        }
        fragment.analytics.onResult(AppEvent.RatingStar(rating))
        return Unit
      }

      7 -> {
        // Each Rect is a detected region in the coordinates of the captured bitmap.
        val rects = argument as List<Rect>
        val size = rects.size
        Logger.tag("WatermarkFragmentTAG")
        LogPrinter.debug(arrayOf<Any?>(size))
        // An empty list only logs its size and changes nothing else.
        if (size > 0) {
          val fragment = receiver as WatermarkFragment
          val viewModel = fragment.viewModel()
          if (rects.isNotEmpty()) {
            Log.d("RemoverViewModel", "setTextRect: adding " + rects.size + " text instances")
            // Each rect gets one new RemoveInstanceModel, and textRects is cleared and then
            // refilled so that it matches rects index for index.
            viewModel.textInstances = rects.map { _ -> RemoveInstanceModel() }
            val textRects = viewModel.textRects
            textRects.clear()
            textRects.addAll(rects)
          } else {
            Log.d("RemoverViewModel", "setTextRect: no text detected")
          }
          val images = ArrayList<InstanceImage>()
          val bitmap = captured as Bitmap
          // Crop each detected region into a thumbnail that keeps its aspect ratio within 80dp.
          rects.forEachIndexed { index, rect ->
            val width = rect.width()
            val height = rect.height()
            val target = DeviceUtils.dpToPx(80).toInt()
            val widthF = width.toFloat()
            val heightF = height.toFloat()
            val ratio = widthF / heightF
            // The longer side becomes the target size. With a target of 200px, a 300x150 rect
            // gives 200x100, a 150x300 rect gives 100x200 and a square gives 200x200.
            val thumbSize = if (ratio > 1.0F) {
              PixelSize(target, (heightF / widthF * target).roundToInt())
            } else if (ratio < 1.0F) {
              PixelSize((ratio * target).roundToInt(), target)
            } else {
              PixelSize(target, target)
            }
            val thumbnail = Bitmap.createBitmap(thumbSize.width, thumbSize.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(thumbnail)
            // The source rect is scaled into the whole thumbnail, and because the thumbnail keeps
            // the rect's aspect ratio the crop is not distorted.
            canvas.drawBitmap(bitmap, rect, Rect(0, 0, thumbnail.width, thumbnail.height), null)
            // The index ties each thumbnail back to its position in textRects.
            images.add(InstanceImage(thumbnail, rect, index))
          }
          LifecycleScopes.of(fragment).launchWhenStarted(ShowInstancesTask(fragment, null))
          // postValue delivers the list on the main thread at a later point, not immediately.
          fragment.viewModel().instanceImages.postValue(images)
          val context = fragment.requireContext()
          // Each detection result creates a new adapter, which is stored on the fragment and
          // attached to the instances list.
          val adapter = InstanceAdapter(context, InstanceClickHandler(fragment, 0))
          fragment.instanceAdapter = adapter
          fragment.binding?.instancesList?.adapter = adapter
        }
        return Unit
      }

      9 -> {
        (receiver as androidx.lifecycle.MutableLiveData<Any?>).value = (captured as Function1<Any?, Any?>).invoke(argument)
        return Unit
      }

      // Kinds 11, 20 and every unlisted kind all go to onCompletion, where only kind 20 takes any
      // action.
      11 -> {
        onCompletion(argument as Throwable?)
        return Unit
      }

      20 -> {
        onCompletion(argument as Throwable?)
        return Unit
      }

      else -> {
        onCompletion(argument as Throwable?)
        return Unit
      }
    }
  }
}

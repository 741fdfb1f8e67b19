/*
 * Shows the device's images in a three-column grid after storage access is confirmed or requested,
 * with a native ad slot above it. onCreate loads demo images and registers the back handler, and
 * onViewCreated checks permissions first, then sets up the ad slot, observers and adapters.
 * Permission and camera results come back through GalleryObserver, while LiveData changes and
 * clicks go to GalleryCallback and GalleryClickListener, each told what to do by its numeric mode.
 * Four adapters are joined into one ConcatAdapter, so demo items and folder items scroll as one
 * list.
 */
package ai.prinolix.editor.home.ui.gallery

import actions.ActionHandler
import ads.data.AdData
import analytics.EventLogger
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.q1_2
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AppUtils
import app.datastore.internal.FunctionObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PermissionLayoutBinding
import app.gallery.InjectableFragment
import app.prefs.FirstDenyPrefs
import app.subscription.SubscriptionListener
import com.mirator.galnorio.R
import app.home.editor.EditorHomeViewModel
import app.editor.core.FragmentResultCallback
import app.gallery.GalleryViewModel
import app.gallery.GalleryCallback
import app.gallery.GalleryClickListener
import app.gallery.GalleryObserver
import app.gallery.GallerySpanSizeLookup
import javax.inject.Inject
import app.gallery2.GalleryAdapter
import app.gallery2.TutorialHeaderAdapter
import androidx.lifecycle.AdsHelper
import remoteconfig.RemoteConfigManager
import task.AdEvent
import transition.SlideTransition
import app.flow.observer.Debouncer
import app.flow.observer.EventObserver

@AndroidEntryPoint
class ExtendedGalleryFragment : InjectableFragment(0) {
  companion object {
    /**
     * The default value an album row reads when it is tapped in the album popup.
     */
    const val DEFAULT_INT = 0
  }

  /**
   * Owned by the parent fragment's ViewModelStore, so any child of that parent asking for
   * EditorHomeViewModel the same way gets this same instance, such as its imageUri events.
   */
  val editorViewModel: EditorHomeViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })
  val galleryViewModel: GalleryViewModel by viewModels()
  /**
   * Set while the album popup is open; dismissPopup closes it and clears this reference.
   */
  var popupWindow: PopupWindow? = null

  @Inject
  lateinit var remoteConfig: RemoteConfigManager

  @Inject
  lateinit var purchaseHelper: SubscriptionListener

  /**
   * Remembers whether storage access was denied before (set by InjectableFragment).
   */
  lateinit var settings: FirstDenyPrefs

  @Inject
  lateinit var eventLogger: EventLogger

  /**
   * Non-null only from onCreateView until onDestroyView, so code outside that window must use safe
   * calls.
   */
  var binding: PermissionLayoutBinding? = null
  lateinit var extendedMediaAdapter: GalleryAdapter
  lateinit var demoMediaAdapter: GalleryAdapter
  lateinit var demoMediaHeaderAdapter: TutorialHeaderAdapter
  lateinit var folderMediaHeader: TutorialHeaderAdapter
  var adapter: ConcatAdapter? = null
  var cameraUri: Uri? = null

  internal val clickDebouncer = Debouncer(1)
  internal val delayedDebouncer = Debouncer(500L, 0)

  /**
   * All three launchers are registered as field initializers because registerForActivityResult
   * must run before the fragment is created; the mode passed to GalleryObserver (2, 1, 0) picks
   * which result is being handled.
   */
  val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { GalleryObserver(this, 2).onActivityResult(it) }

  val storagePermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { GalleryObserver(this, 1).onActivityResult(it) }

  /**
   * With the TakePicture contract, the result is a Boolean telling whether the camera saved an
   * image to the Uri given at launch.
   */
  val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { GalleryObserver(this, 0).onActivityResult(it) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    val binding = DataBindingUtil.inflate<PermissionLayoutBinding>(inflater, R.layout.extended_gallery_fragment, container, false)
    this.binding = binding
    binding.apply {
      viewModel = galleryViewModel
      lifecycleOwner = viewLifecycleOwner
      // Gives the layout's data binding a handler object in mode 1 for actions bound in XML.
      pendingAction = ActionHandler(this@ExtendedGalleryFragment, 1)
    }

    binding.toolbar.setNavigationOnClickListener(GalleryClickListener(this, 3))

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before the ad and observer setup; if access is already held, albums are fetched right
    // away.
    requestStoragePermissions()

    activity?.let { res ->
      val adContainer = binding!!.nativeDrawerHolder
      val adEvent = AdEvent.instance
      // The native ad is only shown when online, ads are enabled and one of the gallery native slots is on
      if (AppUtils.isNetworkAvailable(res)) {
        val config = AdsHelper.config
        if (!config.adsDisabled) {
          val primary = config.galleryNativePrimary
          if (primary || config.galleryNativeSecondary) {
            // Only reached when at least one slot is on; both flags are passed so q1_2.r receives
            // the primary and secondary settings as they stand.
            q1_2.r(
              res,
              primary,
              config.galleryNativeSecondary,
              AppUtils.getNativeAdType(config.galleryNativeAdType),
              AppUtils.getNativeCta(AdsHelper.config.galleryNativeCta),
              adContainer,
              null,
              adEvent
            )
          } else {
            adContainer.visibility = View.GONE
            adEvent.invoke()
          }
        } else {
          adContainer.visibility = View.GONE
          adEvent.invoke()
        }
      } else {
        adContainer.visibility = View.GONE
        adEvent.invoke()
      }
    }

    binding?.actionButton?.setOnClickListener(GalleryClickListener(this, 0))

    galleryViewModel.mutableAlbums.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 4)))
    galleryViewModel.mutableNavigation.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 5)))
    editorViewModel.imageUri.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 6)))
    galleryViewModel.saveState.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 7)))
    galleryViewModel.purchased.observe(viewLifecycleOwner, FunctionObserver(2, GalleryCallback(this, 8)))
    // Items from demoMediaAdapter are handled by GalleryCallback in mode 0, while
    // extendedMediaAdapter reports straight to the view model.
    demoMediaHeaderAdapter = TutorialHeaderAdapter(0)
    demoMediaAdapter = GalleryAdapter(GalleryCallback(this, 0))
    folderMediaHeader = TutorialHeaderAdapter(0)
    extendedMediaAdapter = GalleryAdapter(galleryViewModel)

    // Concatenate the demo and folder sections into one adapter
    adapter = ConcatAdapter(
      ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
      demoMediaHeaderAdapter, demoMediaAdapter, folderMediaHeader, extendedMediaAdapter
    )
    binding?.imagesList?.apply {
      adapter = this@ExtendedGalleryFragment.adapter
      layoutManager = GridLayoutManager(context, 3).apply {
        // The lookup decides, for each position, how many of the three columns that item takes.
        spanSizeLookup = GallerySpanSizeLookup(
          this@ExtendedGalleryFragment
        )
      }
    }
    galleryViewModel.flattenedGalleryState.observe(viewLifecycleOwner, FunctionObserver(2, GalleryCallback(this, 9)))
    galleryViewModel.items.observe(viewLifecycleOwner, FunctionObserver(2, GalleryCallback(this, 2)))
    galleryViewModel.mappedGalleryState.observe(viewLifecycleOwner, FunctionObserver(2, GalleryCallback(this, 3)))
    galleryViewModel.downloadState.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 4)))
    galleryViewModel.openSettings.observe(viewLifecycleOwner, EventObserver(0, GalleryCallback(this, 10)))

    binding?.selectIcon?.setOnClickListener(GalleryClickListener(this, 2))
    binding?.nextButton?.setOnClickListener(GalleryClickListener(this, 1))
    // Receives results posted under the "purchaseFragment" key, handled by FragmentResultCallback
    // in mode 2.
    setFragmentResultListener("purchaseFragment", FragmentResultCallback(this, 2))

  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  /**
   * The action button is deselected only if the popup is still showing, but the reference is
   * cleared in every case where one exists.
   */
  fun dismissPopup() {
    popupWindow?.apply {
      if (isShowing) {
        binding?.actionButton?.isSelected = false
        dismiss()
      }
      popupWindow = null
    }
  }

  /**
   * Switches from the no-access layout to the image list and asks the view model for albums.
   */
  fun loadGalleryContent() {
    binding?.nativeDrawerLayout?.visibility = View.GONE
    binding?.imagesList?.visibility = View.VISIBLE
    galleryViewModel.fetchExtendedAlbums()
  }

  /**
   * Returns true only if every listed permission is granted, and true for an empty collection.
   */
  fun hasAllPermissions(permissions: Collection<String>): Boolean {
    return permissions.all {
      ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }
  }

  /**
   * On API 33 and above only READ_MEDIA_IMAGES counts; below that, both the read and write
   * external storage permissions must be granted.
   */
  fun requestStoragePermissions() {
    val isEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) hasAllPermissions(
      listOf(Manifest.permission.READ_MEDIA_IMAGES)
    )
    else hasAllPermissions(
      listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
      )
    )
    if (!isEnabled) {
      // Set only on the path that opens the system permission dialog.
      AdData.autoShowAppOpenAd = true
      when {
        // On API 33+ only READ_MEDIA_IMAGES is checked and requested.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> storagePermissionLauncher.launch(
          arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        )
        else -> storagePermissionLauncher.launch(
          arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
          )
        )
      }
    } else {
      // When permission must be requested instead, the result goes to GalleryObserver(this, 1).
      loadGalleryContent()
    }
  }

  /**
   * Runs once per fragment instance, so demo images are not reloaded when the view is recreated.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = SlideTransition()
    galleryViewModel.loadDemoImages(feature = "")
    // Passing this as the owner ties the callback to the fragment's lifecycle, so it is active
    // only while the fragment is at least started and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = GalleryCallback(this, 1))
  }
}

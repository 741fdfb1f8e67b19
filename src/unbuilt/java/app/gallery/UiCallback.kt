package app.gallery

import adapters.InstanceAdapter
import adconfig.AdDefaults
import ads.AdManager
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import album.Album
import album.AlbumItem
import album.Photo
import analytics.RatingEvent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.view.View
import annotations.AnnotationSymbol
import builtins.KnownNames
import builtins.TypeChecks
import channels.ElementReleaser
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.internal.ads.y70
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.splash.SplashFragment
import common.CapturingLambda
import common.Tracking
import coroutines.DeferredValue
import coroutines.DispatcherPool
import coroutines.LifecycleScopes
import descriptors.EnumEntrySymbols
import descriptors.PropertySymbol
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClassSymbol
import device.DeviceUtils
import futures.Completer
import geometry.PixelSize
import gluniform.ShaderProgram
import gl.UniformValue
import handlers.HandlerContext
import header.HeaderKind
import helpers.AppHelper
import home.HomeViewModel
import home.SaveHdImageTask
import instances.InstanceImage
import java.util.concurrent.CancellationException
import javacomponents.JavaComponents
import javadescriptors.ExternalAnnotation
import javaload.ClassRequest
import javaload.QualifierContext
import javamodel.JavaClassModel
import javamodel.JavaFieldModel
import kotlin.math.roundToInt
import kotlinclass.KotlinClassResult
import launching.Launcher
import lazyjava.FoundResult
import lazyjava.JavaAnnotationSymbol
import lazyjava.JavaClassScope
import lazyjava.LazyClassSymbol
import lazyjava.LookupRequest
import lazyjava.NotFoundResult
import lazyjava.PackageScope
import lazyjava.ScopeLambda
import lazyjava.SyntheticResult
import loading.AnnotationResolution
import loading.ClassLoading
import loading.LookupResult
import loading.MetadataVersions
import logging.LogPrinter
import logging.LogTree
import masks.TextInstance
import model.ClassSymbol
import model.SourceInfo
import naming.ClassIdentifier
import naming.SimpleName
import navigation.PopUpSpec
import navigation.RouteController
import navigation.RouteDestination
import navigation.RouteGraph
import navigation.RouteLambdas
import navigation.RouteOptionsBuilder
import navigation.TransitionSpec
import nullability.IndexedQualifiers
import nullability.TypeAndQualifiers
import nullability.TypeQualifiers
import proto.EnumEntryProto
import quality.ExportChoice
import reflectclasses.ReflectClassFactory
import remover.InstanceClickHandler
import remover.ShowInstancesTask
import resolve.DescriptorIds
import resolvercontext.ResolverContext
import runtime.ArityLambda
import runtimeclasses.ReflectClass
import runtimeclasses.ReflectClassFinder
import scopes.ViewModelScopes
import splash.SplashAdCallback
import storage.LazyValue
import storage.LockedLazyValue
import storage.LockingStorage
import synthetic.SyntheticParts
import typeenhancement.QualifierExtractor
import types.TypeModel
import types.TypeProjectionModel
import typesystem.TypeParameterMarker
import typesystem.TypeSystem
import ui.Toasts

// One callback class shared by many call sites; `kind` selects which captured behaviour runs.
class UiCallback(val receiver: Any?, val kind: Int, val captured: Any?) : ArityLambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Binds the uniform name "mvpMatrix" as the receiver and kind 2, so invoking this instance with
   * a UniformValue sets that uniform on the given program.
   */
  constructor(program: ShaderProgram) : this("mvpMatrix", 2, program)

  /**
   * Resolves a classifier by simple name for kinds 14 and 19 and returns null when nothing
   * matches.
   */
  fun findClassifier(name: SimpleName): ClassSymbol? {
    var result: ClassSymbol? = null
    when (kind) {
      // Kind 14 checks three sources in a fixed order: declared nested class names, then generated
      // nested names, then enum entries. The first source that lists the name decides the result,
      // even when that source then finds nothing.
      14 -> {
        val scope = receiver as JavaClassScope
        val owner = scope.ownerSymbol
        if ((scope.nestedClassNames.invoke() as Set<*>).contains(name)) {
          val context = captured as ResolverContext
          val finder = (context.components as JavaComponents).classFinder
          val classId = DescriptorIds.classIdOf(owner)!!
          val nestedId = classId.createNestedClassId(name)
          // When the finder has no class for the nested id, the result stays null; the generated
          // and enum sources are not tried for this name.
          val javaClass = finder.find(ClassRequest(nestedId, scope.javaClass, 2))
          if (javaClass != null) {
            result = LazyClassSymbol(context, owner, javaClass, null)
          }
        } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
          val context = captured as ResolverContext
          val generated = buildSet<ClassSymbol> {
            ((context.components as JavaComponents).syntheticParts as SyntheticParts).generateNestedClass(context, owner, name, this)
          }
          // Zero generated classes leave the result null, exactly one is returned, and more than
          // one is an error rather than an arbitrary pick.
          when (generated.size) {
            0 -> {}
            1 -> result = generated.single()
            else -> error("Multiple classes with same name are generated: $generated")
          }
        } else {
          val field = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as JavaFieldModel?
          if (field != null) {
            val context = captured as ResolverContext
            val storage = context.storageManager()
            val entryNames = ScopeLambda(scope, 2)
            val lockingStorage = storage as LockingStorage
            // The entry-name list is wrapped in a lazy value guarded by the storage lock, so it is
            // computed at most once and only when first asked for.
            val lazyEntryNames = LockedLazyValue(lockingStorage, entryNames)
            result = EnumEntrySymbols.create(
              context.storageManager(),
              scope.ownerSymbol,
              name,
              lazyEntryNames,
              AnnotationResolution.resolve(context, field),
              ((context.components as JavaComponents).sourceFactory as AppHelper).sourceOf(field)
            )
          }
        }
      }
      else -> {
        // Every kind other than 14 builds an enum entry from deserialized metadata; a name missing
        // from the map yields null.
        val entries = receiver as com.google.firebase.messaging.r_2
        val entry = (entries.b as Map<*, *>)[name] as EnumEntryProto?
        if (entry != null) {
          val symbol = captured as DeserializedClassSymbol
          result = EnumEntrySymbols.create(
            symbol.context.storageManager(),
            symbol,
            name,
            entries.d as LazyValue,
            DeserializedAnnotations(symbol.context.storageManager(), CapturingLambda(symbol, 22, entry)),
            SourceInfo.NONE
          )
        }
      }
    }
    return result
  }

  /**
   * Kind 11 forwards a completion to the completer's future. The kinds routed here other than 11
   * and 20 release the captured element.
   */
  fun onCompletion(error: Throwable?) {
    when (kind) {
      11 -> {
        val completer = receiver as Completer<Any?>
        if (error != null) {
          // A CancellationException cancels the future instead of failing it, so waiters see a
          // cancellation rather than an error.
          if (error is CancellationException) {
            // The attempt flag is set on every path, even when the future is already gone or
            // refuses the outcome.
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
              // Tag, future and listener are cleared only when the future accepted this outcome; a
              // rejected set leaves them untouched.
              completer.tag = null
              completer.future = null
              completer.cancellationListener = null
            }
          } else {
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.setException(error)) {
              completer.tag = null
              completer.future = null
              completer.cancellationListener = null
            }
          }
        } else {
          // The deferred value is read only on normal completion, never after an error.
          val result = (captured as DeferredValue<*>).completed()
          completer.attemptedSetting = true
          val future = completer.future
          if (future != null && future.delegate.set(result)) {
            completer.tag = null
            completer.future = null
            completer.cancellationListener = null
          }
        }
      }
      // Kind 20 drops the pending runnable so it cannot run after completion.
      20 -> (receiver as HandlerContext).handler.removeCallbacks(captured as Runnable)
      else -> (receiver as ElementReleaser).release(captured)
    }
  }

  fun onResult(value: Boolean) {
    when (kind) {
      1 -> {
        if (value) {
          (receiver as Function0<*>).invoke()
        }
      }
      3 -> {
        val fragment = receiver as HomeFragment
        // Only the first ExportChoice constant starts the HD save, and only when the dialog result
        // is true; the save runs on the background dispatcher in the view model's scope.
        if (value && (captured as ExportChoice).ordinal == 0) {
          val viewModel = fragment.homeViewModel()
          HomeViewModel.showProgress(viewModel, R.string.saving_image_in_hd, false, false, 6)
          Launcher.launch(ViewModelScopes.scopeOf(viewModel), DispatcherPool.background, null, SaveHdImageTask(viewModel, null), 2)
        }
      }
      5 -> {
        if (value) {
          (captured as ExportChoice).ordinal
        }
      }
      6 -> {
        val fragment = receiver as ObjectFragment
        // Only the second ExportChoice constant, with a true result, lets the fragment proceed.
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
        // Kind 12 is the splash ad path; invoke routes no other kind into this branch.
        val activity = receiver as androidx.fragment.app.m0_2
        val fragment = captured as SplashFragment
        val container = fragment.binding!!.bannerAd
        val remoteAdId = y70.s("AdmobSplashNativeAdId", "")
        val callback = SplashAdCallback(activity, fragment, 0)
        // Fall back to the configured splash ad unit when remote config has none.
        val adId = if (remoteAdId.length == 0) AdManager.adData.splashNativeId else remoteAdId
        // Being offline, having ads disabled, or having neither network enabled all hide the
        // banner and invoke the callback directly instead of requesting an ad.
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
        // The ad flags above are read before adData is replaced with the defaults, so this reset
        // does not affect the request just made.
        val defaults = AdDefaults.data
        val initialize = RouteLambdas.adsInitialized
        AdManager.adData = defaults
        Log.d("HEHEHE", "showFacebookSplashNative: " + AdManager.adData)
        // Audience Network is initialized only when it is not already initialized; either way the
        // adsInitialized callback then receives true.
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

  override fun invoke(argument: Any?): Any? {
    when (kind) {
      0 -> {
        val albums = argument as Map<*, *>
        val selectedKey = receiver as String
        val viewModel = captured as GalleryViewModel
        // Kind 0 gives one AlbumItem per album. It is marked selected only when its key equals the
        // receiver key. Each photo is copied unselected and with the view model's current
        // selection mode.
        return albums.map { entry ->
          val album = entry.value as Album
          val photos = (album.photos as Iterable<*>).map { Photo.copy(it as Photo, false, viewModel.selectionMode, 1023) }.toMutableList()
          val updated = Album.withPhotos(entry.value as Album, photos)
          AlbumItem(updated, entry.key == selectedKey)
        }
      }

      1, 3, 5, 6, 8, 12 -> {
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
        // Only a full 5-star rating opens the store listing and marks the review as done. Lower
        // ratings show a toast and run the captured callback. The rating is logged in both cases.
        if (rating >= 5.0F) {
          fragment.ratingDialog().dismiss()
          fragment.reviewState().reviewed = true
          DeviceUtils.openStoreListing(fragment.requireContext())
          Tracking.sendRatingEvent("opened", 19, fragment.analytics())
        } else {
          fragment.ratingDialog().dismiss()
          Toasts.show(fragment, "Thank you for your feedback")
          (captured as Function0<*>).invoke()
        }
        fragment.analytics().log(RatingEvent(rating))
        return Unit
      }

      7 -> {
        val rects = argument as List<Rect>
        val size = rects.size
        LogTree.instance.tag("WatermarkFragmentTAG")
        LogPrinter.debug(arrayOf<Any?>(size))
        // An empty list of regions leaves the view model, the thumbnails and the adapter
        // unchanged.
        if (size > 0) {
          val fragment = receiver as WatermarkFragment
          val viewModel = fragment.viewModel()
          if (rects.isNotEmpty()) {
            Log.d("RemoverViewModel", "setTextRect: adding " + rects.size + " text instances")
            // One TextInstance is created per region, and textRects is replaced in the same order,
            // so a thumbnail's index also indexes textRects.
            viewModel.textInstances = rects.map { _ -> TextInstance(null, 7) }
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
            // The longer side becomes the target size and the other side is scaled to keep the
            // ratio. With an 80dp target of 200px, a 400x100 region gives 200x50, a 100x400 region
            // gives 50x200, and a square gives 200x200.
            val thumbSize = if (ratio > 1.0F) {
              PixelSize(target, (heightF / widthF * target).roundToInt())
            } else if (ratio < 1.0F) {
              PixelSize((ratio * target).roundToInt(), target)
            } else {
              PixelSize(target, target)
            }
            val thumbnail = Bitmap.createBitmap(thumbSize.width, thumbSize.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(thumbnail)
            // The region of the source bitmap is scaled to fill the whole thumbnail.
            canvas.drawBitmap(bitmap, rect, Rect(0, 0, thumbnail.width, thumbnail.height), null)
            images.add(InstanceImage(thumbnail, rect, index))
          }
          LifecycleScopes.of(fragment).launchWhenStarted(ShowInstancesTask(fragment, null))
          fragment.viewModel().instanceImages.post(images)
          val context = fragment.requireContext()
          val adapter = InstanceAdapter(context, InstanceClickHandler(fragment, 0))
          fragment.instanceAdapter = adapter
          fragment.binding?.instancesList?.adapter = adapter
        }
        return Unit
      }

      9 -> {
        (receiver as androidx.lifecycle.u0<Any?>).j((captured as Function1<Any?, Any?>).invoke(argument))
        return Unit
      }

      10 -> {
        val builder = argument as RouteOptionsBuilder
        val animations = RouteLambdas.animations
        val transition = TransitionSpec()
        animations.invoke(transition)
        val options = builder.options
        options.enterAnim = transition.enter
        options.exitAnim = transition.exit
        // Pop animations are set to -1 whatever the transition spec says.
        options.popEnterAnim = -1
        options.popExitAnim = -1
        val destination = receiver as RouteDestination
        var outsideCurrentGraph = false
        // A graph destination counts as outside when no graph reached from it by following
        // parentOf until null is the parent of the current destination.
        if (destination is RouteGraph) {
          val controller = captured as RouteController
          outsideCurrentGraph = generateSequence<RouteDestination>(destination, RouteLambdas.parentOf as (RouteDestination) -> RouteDestination?)
            .none { it == controller.currentDestination()?.parent }
        }
        if (outsideCurrentGraph) {
          val graph = (captured as RouteController).graph()
          // The sequence starts at the graph itself, so last() always has an element. It follows
          // start destinations down to the innermost one and pops up to its id.
          val startId = generateSequence<RouteDestination>(graph, RouteLambdas.startDestinationOf as (RouteDestination) -> RouteDestination?).last().id
          val popUpTo = RouteLambdas.popUpTo
          builder.popUpToId = startId
          val popUpToSpec = PopUpSpec()
          popUpTo.invoke(popUpToSpec)
          builder.popUpToInclusive = popUpToSpec.inclusive
        }
        return Unit
      }

      11 -> {
        onCompletion(argument as Throwable?)
        return Unit
      }

      13 -> {
        val accessorName = argument as SimpleName
        val property = receiver as PropertySymbol
        // An exact name match returns only the property. Otherwise the result is the inherited
        // members followed by the matching ones, with duplicates merged by the set.
        return if (property.getName() == accessorName) {
          setOf(property)
        } else {
          val scope = captured as JavaClassScope
          val matching = JavaClassScope.collectMatching(scope, accessorName)
          JavaClassScope.collectInherited(scope, accessorName) + matching
        }
      }

      14, 19 -> {
        return findClassifier(argument as SimpleName)
      }

      15 -> {
        // Kind 15 looks a class up by name in a package scope. A Kotlin class found through
        // reflection is preferred, and the Java class finder is the fallback.
        val request = argument as LookupRequest
        val scope = receiver as PackageScope
        val packageName = scope.fragment.fqName
        val requestName = request.name
        val classId = ClassIdentifier(packageName, requestName)
        val scopeContext = scope.context
        var javaClass = request.javaClass
        val kotlinClassResult: KotlinClassResult?
        if (javaClass != null) {
          val finder = ((captured as ResolverContext).components as JavaComponents).kotlinClassFinder
          val version = MetadataVersions.jvmMetadataVersion((scopeContext.components as JavaComponents).descriptorResolver.components().configuration)
          val reflectFinder = finder as ReflectClassFinder
          val fqName = (javaClass as JavaClassModel).fqName()
          kotlinClassResult = if (fqName != null) {
            val loaded = ClassLoading.tryLoadClass(reflectFinder.classLoader, fqName.asString())
            if (loaded != null) {
              val reflectClass = ReflectClassFactory.create(loaded)
              if (reflectClass != null) KotlinClassResult(reflectClass) else null
            } else {
              null
            }
          } else {
            null
          }
        } else {
          val finder = ((captured as ResolverContext).components as JavaComponents).kotlinClassFinder
          val version = MetadataVersions.jvmMetadataVersion((scopeContext.components as JavaComponents).descriptorResolver.components().configuration)
          kotlinClassResult = (finder as ReflectClassFinder).find(classId, version)
        }
        val kotlinClass = kotlinClassResult?.kotlinClass
        val kotlinClassId = if (kotlinClass != null) (kotlinClass as ReflectClass).classId() else null
        var found: Any? = null
        // Nested and local classes are not looked up from the package scope.
        if (kotlinClassId == null || !kotlinClassId.isNested() && !kotlinClassId.local) {
          var lookup: LookupResult = NotFoundResult.INSTANCE
          if (kotlinClass != null) {
            val reflectClass = kotlinClass as ReflectClass
            // Only CLASS headers are deserialized. Any other header kind gives a synthetic result,
            // which returns null without trying the Java fallback.
            if (reflectClass.header.kind == HeaderKind.CLASS) {
              val resolver = (scopeContext.components as JavaComponents).descriptorResolver
              val classData = resolver.classData(kotlinClass)
              val symbol = if (classData == null) null else resolver.components().classDeserializer.deserialize(reflectClass.classId(), classData)
              if (symbol != null) {
                lookup = FoundResult(symbol)
              }
            } else {
              lookup = SyntheticResult.INSTANCE
            }
          }
          if (lookup is FoundResult) {
            found = lookup.symbol
          } else if (lookup !is SyntheticResult) {
            if (lookup !is NotFoundResult) {
              throw NoWhenBranchMatchedException()
            }
            // The Java finder is queried only when the request carried no Java class.
            if (javaClass == null) {
              javaClass = ((captured as ResolverContext).components as JavaComponents).classFinder.find(ClassRequest(classId, null, 4))
            }
            val lookedUp = javaClass
            if (lookedUp != null) {
              val fqName = (lookedUp as JavaClassModel).fqName()
              if (fqName != null && !fqName.isRoot()) {
                val parent = fqName.parent()
                val fragment = scope.fragment
                // A Java class is accepted only when its direct parent name equals this package,
                // so classes from other packages are not returned.
                if (parent == fragment.fqName) {
                  found = LazyClassSymbol(captured as ResolverContext, fragment, lookedUp, null)
                }
              }
            }
          }
        }
        return found
      }

      16 -> {
        val index = (argument as Number).toInt()
        val indexed = receiver as IndexedQualifiers?
        val byIndex = indexed?.byIndex
        if (byIndex != null) {
          val qualifiers = byIndex[index] as TypeQualifiers?
          if (qualifiers != null) {
            return qualifiers
          }
        }
        // A per-index override wins when present. Otherwise the captured array is used, and any
        // index outside it, including a negative one, gives TypeQualifiers.NONE.
        return (captured as Array<TypeQualifiers>).getOrElse(index) { TypeQualifiers.NONE }
      }

      17 -> {
        val annotation = argument as AnnotationSymbol
        val extractor = receiver as QualifierExtractor
        val type = (captured as TypeAndQualifiers).type
        // Unsupported external annotations are checked before any filtering, whatever the later
        // result.
        if (annotation is ExternalAnnotation) {
          annotation.checkSupported()
        }
        if (annotation is JavaAnnotationSymbol) {
          // Type-use annotations, or any annotation in a type-parameter-bounds context, apply
          // directly.
          if (annotation.typeUse || extractor.qualifierContext == QualifierContext.TYPE_PARAMETER_BOUNDS) {
            return true
          }
        }
        if (type != null && TypeChecks.isTypeParameter(type as TypeModel)) {
          val resolver = extractor.qualifierResolver()
          val target = resolver.targetArgument(annotation, KnownNames.target)
          // For a type parameter, a declaration annotation applies only when its target list
          // includes TYPE.
          if (target != null && resolver.enumNames(target, false).any { it == "TYPE" }) {
            return true
          }
        }
        return false
      }

      18 -> {
        val qualifiers = argument as TypeAndQualifiers
        val extractor = receiver as QualifierExtractor
        val typeSystem = captured as TypeSystem
        // With raw arguments skipped, a flexible type with a lower bound yields no argument
        // qualifiers.
        if (extractor.skipRawArguments) {
          val type = qualifiers.type
          val lowerBound = if (type != null) {
            val flexible = typeSystem.flexibleType(type)
            if (flexible != null) typeSystem.lowerBound(flexible) else null
          } else {
            null
          }
          if (lowerBound != null) {
            return null
          }
        }
        val type = qualifiers.type ?: return null
        val constructor = typeSystem.constructorOf(type) ?: return null
        val parameters = typeSystem.parametersOf(constructor) ?: return null
        val arguments = typeSystem.argumentsOf(type) as Iterable<*>
        // zip stops at the shorter list, so extra parameters or arguments are ignored. Star
        // projections get a null type and only the defaults.
        return (parameters as Iterable<*>).zip(arguments) { parameter, typeArgument ->
          val projection = typeArgument as TypeProjectionModel
          val typeParameter = parameter as TypeParameterMarker
          val star = typeSystem.isStar(projection)
          val defaults = qualifiers.defaults
          if (star) {
            TypeAndQualifiers(null, defaults, typeParameter)
          } else {
            val argumentType = typeSystem.projectedType(projection)
            TypeAndQualifiers(argumentType, extractor.qualifierResolver().merge(defaults, argumentType.annotations()), typeParameter)
          }
        }
      }

      20 -> {
        onCompletion(argument as Throwable?)
        return Unit
      }

      else -> {
        // Kind 12 never reaches this branch because it is matched earlier. The remaining unlisted
        // kinds are treated as completion callbacks.
        onCompletion(argument as Throwable?)
        return Unit
      }
    }
  }
}

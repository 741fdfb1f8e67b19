/*
 * Holds one target object and implements several unrelated callback interfaces on it. Each
 * callback casts target to a different type, so only the callbacks matching that type can run
 * without a ClassCastException. getViewState reports, as JSON, whether an output device is
 * missing, based on the UI mode. iterateChildren gathers the visible root views of the active
 * sessions in ascending elevation and hands each one to a tree walker. onApplyInsets keeps exactly
 * one insets callback registered on a sheet dialog's bottom-sheet behavior. The remaining methods
 * wrap target or return fixed values.
 */
package app.ui

import android.app.UiModeManager
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import builtins.JavaAnalogueResolver
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import construct.DefaultInstance
import construct.InstanceCreator
import enums.EnumOrdinals
import graph.NeighborProvider
import inject.ValueFactory
import inject.ValueProvider
import insets.InsetsListener
import insets.InsetsSnapshot
import java.net.URL
import java.util.IdentityHashMap
import mapping.MatrixMapping
import org.json.JSONException
import org.json.JSONObject
import registry.SessionRegistry
import session.Session
import store.Store
import store.StoreHolder
import support.ErrorLogger
import support.MappedSource
import support.OutputDeviceHolder
import support.UiModeHolder
import support.ValueMapper
import symbols.ClassSymbol
import symbols.ClassifierSymbol
import types.TypeRef
import viewjson.DeviceTypeSwitchMap
import viewjson.ViewJson
import viewstate.ChildViewProcessor
import viewstate.ViewStateProcessor
import walker.ViewTreeWalker

/**
 * Holds a [target] and implements several callbacks on it; [kind] selects what [toString] returns.
 */
class ViewAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : InsetsListener,
    ValueFactory,
    SuccessContinuation<Void, Boolean>,
    InstanceCreator,
    ValueMapper,
    ViewStateProcessor,
    NeighborProvider {

    /**
     * Starts from ViewJson.create(0, 0, 0, 0) and adds only the noOutputDevice key.
     */
    override fun getViewState(view: View): JSONObject {
        var noOutputDevice = false
        val state = ViewJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = UiModeHolder.uiModeManager
        // Stays 3 without a UiModeManager or for mode types other than 1 and 4. Mode type 1 gives
        // 2 and mode type 4 gives 1.
        var deviceType = 3
        if (uiModeManager != null) {
            val currentModeType = uiModeManager.currentModeType
            // Mode type 1 is a normal device, 4 a television.
            if (currentModeType != 1) {
                if (currentModeType == 4) {
                    deviceType = 1
                }
            } else {
                deviceType = 2
            }
        }
        // Only deviceType 1 reads the output device type from OutputDeviceHolder; every other case
        // uses 2.
        val outputDeviceType = if (deviceType == 1) OutputDeviceHolder.outputDeviceType else 2
        // noOutputDevice becomes true only when the map entry for that ordinal is 1.
        when (DeviceTypeSwitchMap.map[EnumOrdinals.ordinal(outputDeviceType)]) {
            1 -> noOutputDevice = true
            else -> {}
        }
        // If the put fails, the error is logged and the state is still returned, without the key.
        try {
            state.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            ErrorLogger.log("Error with setting output device status", e)
        }
        return state
    }

    /**
     * Needs target to be a JavaAnalogueResolver and node to be a ClassSymbol. For each supertype,
     * it resolves the original of its declaration. Supertypes that have no class declaration, or
     * that resolve to null, are skipped, so the result may be shorter than the supertype list or
     * empty.
     */
    override fun getNeighbors(node: Any?): Iterable<*> {
        val resolver = target as JavaAnalogueResolver
        val symbol: ClassifierSymbol = node as ClassSymbol
        val supertypes = symbol.getTypeConstructor().getSupertypes()
        val result = ArrayList<Any>()
        for (type in supertypes as Iterable<TypeRef>) {
            val declaration: ClassifierSymbol? = type.getConstructor().getDeclaration()
            val original: ClassifierSymbol? = declaration?.getOriginal()
            val classSymbol: ClassSymbol? = original as? ClassSymbol
            val analogue = if (classSymbol != null) resolver.resolve(classSymbol) else null
            if (analogue != null) {
                result.add(analogue)
            }
        }
        return result
    }

    override fun iterateChildren(
        view: View,
        state: JSONObject,
        childProcessor: ChildViewProcessor,
        topLevel: Boolean,
        recursive: Boolean,
    ) {
        // Collect the visible root views of all sessions, ordered by elevation.
        val rootViews = ArrayList<View>()
        val registry = SessionRegistry.instance
        if (registry != null) {
            val sessions = registry.activeSessions()
            // The capacity grows with the session count; for example, 4 sessions give 11.
            val capacity = sessions.size * 2 + 3
            // Keyed by reference, so a root view shared by several sessions is collected only
            // once.
            val seenRoots = IdentityHashMap<View, View>(capacity)
            for (session in sessions as Collection<Session>) {
                // Sessions whose view reference is empty are skipped.
                val sessionView = session.viewRef.get() as View?
                if (sessionView != null) {
                    var visible = false
                    // A view counts as visible only if it is attached and shown, and neither it
                    // nor any View ancestor has alpha exactly 0. Partial alpha still counts as
                    // visible.
                    if (sessionView.isAttachedToWindow && sessionView.isShown) {
                        visible = true
                        var current: View? = sessionView
                        while (current != null) {
                            if (current.alpha == 0.0f) {
                                visible = false
                                break
                            }
                            val parent: ViewParent? = current.parent
                            current = if (parent is View) parent else null
                        }
                    }
                    if (visible) {
                        val rootView = sessionView.rootView
                        if (rootView != null && !seenRoots.containsKey(rootView)) {
                            seenRoots[rootView] = rootView
                            val z = rootView.z
                            // Steps back past roots with a greater z, so the list stays in
                            // ascending z and equal z values keep session order. For example,
                            // inserting z 2 into [0, 4] gives [0, 2, 4].
                            var index = rootViews.size
                            while (index > 0 && rootViews[index - 1].z > z) {
                                index--
                            }
                            rootViews.add(index, rootView)
                        }
                    }
                }
            }
        }
        // Roots are walked from lowest z upward. This requires target to be a ViewStateProcessor
        // and childProcessor to be a ViewTreeWalker.
        for (rootView in rootViews) {
            val processor = target as ViewStateProcessor
            (childProcessor as ViewTreeWalker).visitView(rootView, processor, state, recursive)
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val dialog = target as SheetDialog
        // The previous callback is removed before a new one is made, so repeated inset changes do
        // not pile up callbacks on the behavior.
        val previous = dialog.insetsCallback
        if (previous != null) {
            dialog.behavior.callbacks.remove(previous)
        }
        val callback = InsetsCallback(dialog.sheetContainer, insets)
        dialog.insetsCallback = callback
        callback.setWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.insetsCallback
        val callbacks = behavior.callbacks
        // The contains check prevents adding the same callback twice. The insets themselves are
        // returned unchanged.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    override fun createInstance(): Any {
        return DefaultInstance()
    }

    /**
     * Ignores the result and returns an already completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 requires target to be a URL. Any other kind falls back to the default
            // toString.
            6 -> (target as URL).toString()
            else -> super.toString()
        }
    }

    /**
     * Wraps the group's overlay with kind 1.
     */
    constructor(group: ViewGroup) : this(group.overlay, 1)

    override fun create(): Any {
        val value = (target as ValueProvider).provide()
        // The provided value must be a Store, or the cast throws.
        return StoreHolder(value as Store)
    }

    override fun map(input: Any?): Any {
        val matrix = target as Matrix
        val source = input as MappedSource
        // Only pairs the source with the target matrix; no mapping is computed here.
        return MatrixMapping(source, matrix)
    }
}

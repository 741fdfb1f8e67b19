/*
 * Runs one of many unrelated jobs, chosen by an integer kind, as a zero-argument function that
 * returns a value. The jobs include building an API client, opening preferences files, resolving
 * functions, building descriptors and types, mapping JSON names to element indexes, and UI
 * actions. invoke dispatches on kind and passes groups of kinds to helper methods, one per result
 * type. Each helper's final branch takes every remaining kind, so a helper gives the intended
 * result only when invoke calls it with a kind from that helper's group. payload and operand are
 * cast to whatever the chosen kind expects, so a mismatched pair fails with ClassCastException.
 */
package app.dispatch

import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.h1_2

import ao.v0_2

import com.google.android.gms.internal.ads.h61
import com.mirator.galnorio.ui.MainActivity

import data.ServiceClient

import go.a0_2

import hn.ArityLambda

import app.parcel.InAppImage

import jp.i0_2

import jq.n_2

import jr.r0_2

import lq.u_2
import lq.v_2

import main.InAppImageJob

import np.c0_2
import np.f0_2
import np.o1_2
import np.x_2

import rn.d0_2
import rn.h0_2
import rn.y1_2

import ro.q0_2
import ro.t_2

import builtins.jvm.p_2

import app.removal.fa_2
import app.removal.n9_2

import app.support.lb_2
import app.support.x1_2

import yp.m0_2

/**
 * Both constructors pass 0 to super, matching invoke's zero-argument signature.
 */
class ActionTask : ArityLambda, () -> Any? {

    /**
     * Selects the branch in invoke; values not listed there reach its final branch.
     */
    @JvmField
    val kind: Int

    /**
     * Second input, whose type depends on kind; the first constructor accepts only a Context here.
     */
    @JvmField
    val operand: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, context: Context?, payload: Any?) : super(0) {
        this.kind = kind
        this.operand = context
        this.payload = payload
    }

    /**
     * Stores the same three fields as the first constructor, in a different parameter order, and
     * leaves operand untyped.
     */
    constructor(payload: Any?, kind: Int, operand: Any?) : super(0) {
        this.kind = kind
        this.payload = payload
        this.operand = operand
    }

    override fun invoke(): Any? = when (kind) {

        // Wraps the ApiService taken from the provider's lazy retrofit value in a ServiceClient,
        // together with a ServiceCall built from the provider and the Context.
        0 -> {
            val provider = payload as ApiProvider
            val retrofit = (provider.retrofit as tm.j_2).getValue() as r0_2
            val service = retrofit.b(ApiService::class.java) as ApiService
            ServiceClient(service, ServiceCall(provider, operand as Context, null))
        }

        // With payload "settings", the file is filesDir/settings.preferences_pb.
        1 -> v0_2.j(
            (operand as Context).filesDir.resolve("${payload as String}.preferences_pb")
        )

        2, 3, 4, 5, 7, 8 -> dispatchAction()

        // Unlike kind 1, passes only the file name, with the same suffix, taken from field a of
        // payload.
        6 -> wf.w_2.c(operand as Context, "${(payload as k6.a_2).a}.preferences_pb")

        9 -> with(payload as h0_2) {
            val container = c
            val name = operand as String
            val signature = d
            // For "<init>", every member from h() is a candidate; any other name is looked up
            // through i.
            val candidateFunctions: Collection<*> = if (name == "<init>") {
                (container.h() as Iterable<*>).toList()
            } else {
                container.i(wo.f_2.e(name))
            }
            val matching = candidateFunctions.filter {
                y1_2.c(it as xn.w_2).f() == signature
            }
            // No match and two or more matches both throw, for example two candidates sharing one
            // signature; the message lists every candidate, or says " no members found" when there
            // are none.
            if (matching.size != 1) {
                @Suppress("UNCHECKED_CAST")
                val allMembers = candidateFunctions.joinToString("\n", transform = d0_2.c as (Any?) -> CharSequence)
                throw h61(
                    "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        if (allMembers.isEmpty()) " no members found" else "\n" + allMembers
                )
            }
            matching.single() as xn.w_2
        }

        // Builds "@" plus the canonical class name plus the entries in parentheses; an empty map
        // for class x.Y gives "@x.Y()".
        10 -> with(operand as Map<*, *>) {
            val builder = StringBuilder()
            builder.append('@')
            builder.append((payload as Class<*>).canonicalName)
            @Suppress("UNCHECKED_CAST")
            entries.joinTo(builder, ", ", "(", ")", transform = d0_2.i as (Any?) -> CharSequence)
            builder.toString()
        }

        11 -> (payload as wn.f_2).run {
            val storageManager = operand as mp.t_2
            // The containing declaration comes from calling b with a, and the new descriptor gets
            // a one-element supertype list.
            val containingDeclaration = b.invoke(a) as xn.m_2
            val descriptor = ao.n_2(
                containingDeclaration,
                wn.f_2.g,
                xn.a0_2.ABSTRACT,
                xn.h_2.INTERFACE,
                listOf(a.l().f()),
                storageManager
            )
            // The descriptor is configured with a scope built from the storage manager and the
            // descriptor itself before it is returned.
            descriptor.H0(wn.a_2(storageManager, descriptor), emptySet<Any?>(), null)
            descriptor
        }

        12 -> {
            val builtIns = payload as wn.j_2
            p_2(builtIns.l(), operand as mp.t_2, c.d_2(builtIns, 28))
        }

        13, 16 -> defaultType()

        14 -> {
            val classDescriptor = payload as ko.i_2
            val outerContext = classDescriptor.m
            val components = outerContext.b as jo.a_2
            // the inner context gets its own copy of the resolver components
            val copiedComponents = jo.a_2(
                components.a, components.b, components.c, components.d, components.e,
                components.f, components.h, components.i, components.j, components.k,
                components.l, components.m, components.n, components.o, components.p,
                components.q, components.r, components.s, components.t, components.u,
                components.v, components.w
            )
            val innerContext = n.h_2(copiedComponents, outerContext.c as jo.g_2, outerContext.d as tm.j_2)
            ko.i_2(innerContext, classDescriptor.m_3(), classDescriptor.k, operand as xn.g_2)
        }

        17, 18 -> typeWithAnnotations()

        19 -> ko.q_2((payload as jo.d_2).a, operand as do_.z_2)

        20 -> {
            ((payload as n.h_2).b as jo.a_2).b
            (operand as ko.v_2).o.g
            // no class names are known for the package
            null
        }

        21, 22, 23, 25 -> collectItems()

        24 -> (payload as op.h_2).a((operand as c0_2).d.invoke() as rp.f_2)

        26, 27 -> createDescriptor()

        // Maps each accepted name to its element index; z switches every name to lowercase.
        28 -> {
            payload as jq.g_2
            operand as mq.c_2
            val linkedHashMap = LinkedHashMap<String, Int>()
            // z holds only when operand.a.m is set and payload.f() equals jq.l_2.a.
            val z = operand.a.m && payload.f() == jq.l_2.a
            x1_2.e(payload, operand)
            val elementCount = payload.l()
            for (i in 0 until elementCount) {
                val annotations = payload.n(i) as Iterable<*>
                // singleOrNull yields null when an element has none, or more than one, of these
                // annotations, and then no alternative names are added.
                val jsonNames = annotations.filterIsInstance<mq.t_2>().singleOrNull()
                jsonNames?.names?.forEach { name ->
                    x1_2.a(linkedHashMap, payload, if (z) name.lowercase() else name, i)
                }
                // The element's own name is added only when z holds, so without z only annotated
                // names appear.
                val elementName = if (z) payload.m(i).lowercase() else null
                if (elementName != null) {
                    x1_2.a(linkedHashMap, payload, elementName, i)
                }
            }
            // With z false and element 0 annotated with names A and b, the result is {A=0, b=0};
            // when nothing is added, the shared empty map is returned.
            if (linkedHashMap.isEmpty()) emptyMap<String, Int>() else linkedHashMap
        }

        else -> {
            val descriptor = payload as jq.g_2
            val elementCount = descriptor.l()
            // An element count of 0 returns an empty array.
            val names = arrayOfNulls<String>(elementCount)
            if (elementCount > 0) {
                descriptor.m(0)
                Shared.requireInstance(operand)
                throw NullPointerException()
            }
            names
        }
    }

    /**
     * Both branches apply annotations to the lazy value f; kind 17 reads them from the operand's
     * g(), while kind 18 uses operand directly.
     */
    fun typeWithAnnotations(): a0_2 = when (kind) {
        17 -> (payload as n.h_2).run {
            val annotations = (operand as xn.i_2).g()
            (b as jo.a_2).q.b((f as tm.j_2).getValue() as a0_2, annotations)
        }

        else -> (payload as n.h_2).run {
            (b as jo.a_2).q.b((f as tm.j_2).getValue() as a0_2, operand as yn.h_2)
        }
    }

    /**
     * Kinds 21 and 22 query component e of their context; kind 22 copies the result into a List.
     */
    fun collectItems(): List<*> = when (kind) {
        21 -> {
            val context = (payload as i0_2).a
            (context.a as jp.m_2).e.g(operand as q0_2, context.b as to.f_2)
        }

        22 -> {
            val scope = payload as lp.i_2
            ((scope.n.a as jp.m_2).e.e(scope.y, operand as t_2) as Iterable<*>).toList()
        }

        23 -> {
            payload as np.f_2
            (operand as np.j_2).n() as Iterable<*>
            op.i_2.a
            // the receiver here is always null, so this always fails
            throw NullPointerException()
        }

        else -> {
            // A null lazy value is treated as an empty list, so the result is empty.
            val labels = ((payload as op.k_2).e.getValue() as List<*>?) ?: emptyList<Any?>()
            val refiner = operand as op.h_2
            // Each label is converted one by one with the same refiner, and the output keeps the
            // input order.
            labels.map { (it as o1_2).O0(refiner) }
        }
    }

    fun createDescriptor(): jq.g_2 {
        return if (kind != 26) fa_2.c(payload as String, n_2.d, arrayOf(), x_2((operand as v_2), 7)) else {
            (payload as v_2).run {
                // Kind 26 reuses d when it is set; otherwise it builds a descriptor named by
                // operand, with one entry per enum constant in declaration order, so three
                // constants give size 3.
                d as jq.g_2? ?: run {
                    val values = c as Array<Enum<*>>
                    val descriptor = u_2(operand as String, values.size)
                    for (value in values) {
                        descriptor.b(value.name, false)
                    }
                    descriptor
                }
            }
        }
    }

    /**
     * Kind 13 builds from the module of b(); kind 16 goes through e().l() using field a of
     * operand.
     */
    fun defaultType(): f0_2 = when (kind) {
        13 -> (payload as p_2).run {
            val module = b().a
            lb_2.g(module, wn.f_2.h, i8.h_2(operand as mp.t_2, b().a)).q()
        }

        else -> (payload as n.h_2).e().l().j((operand as ho.b_2).a).q()
    }

    fun dispatchAction() {
        when (kind) {
            // Kinds 2 to 5 run the payload callback first, then log a "Close" event through the
            // fragment's analytics.
            2 -> {
                (payload as Function0<*>).invoke()
                Shared.logEvent("Close", 18, (operand as HomeFragment).analytics)
            }

            3 -> {
                (payload as Function0<*>).invoke()
                Shared.logEvent("Close", 18, (operand as ObjectFragment).analytics)
            }

            4 -> {
                (payload as Function0<*>).invoke()
                Shared.logEvent("Close", 18, (operand as RemoveFragment).analytics)
            }

            5 -> {
                (payload as Function0<*>).invoke()
                Shared.logEvent("Close", 18, (operand as WatermarkFragment).analytics)
            }

            7 -> {
                // The verbose log is written only when h1_2.N(2) returns true.
                if (h1_2.N(2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val effect = payload as androidx.fragment.app.p_2
                val transitionImpl = effect.f
                // The !! throws if q is null, before any transition starts.
                val controller = effect.q!!
                transitionImpl.d(t1.e_2(effect, 8, operand as ViewGroup), controller)
            }

            else -> {
                // Reached by kind 8; it starts an InAppImageJob for the activity's view model and
                // the image through n9_2.o.
                val viewModel = (payload as MainActivity).viewModel
                val image = operand as InAppImage
                n9_2.o(kb.j_2.b(viewModel), m0_2.b, null, InAppImageJob(viewModel, image, null), 2)
            }
        }
    }
}

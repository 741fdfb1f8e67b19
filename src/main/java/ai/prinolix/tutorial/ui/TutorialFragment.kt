/*
 * Shows the tutorial as a full-screen dialog whose content is a VideoRecyclerView of tutorial
 * items. onCreate reads a required TutorialSource argument and hands it to TutorialViewModel.
 * onViewCreated then observes the model's tutorial data and passes each list to the recycler view.
 * The binding lives from onCreateView to onDestroyView, where the recycler view's player is
 * released before the binding is dropped.
 */
package ai.prinolix.tutorial.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirator.galnorio.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTutorialBinding
import app.tutorial.TutorialViewModel

@AndroidEntryPoint(DialogFragment::class)
class TutorialFragment : Hilt_TutorialFragment() {

    companion object{
        const val DEFAULT_ZERO = 0
    }

    private var binding: FragmentTutorialBinding? = null

    private val viewModel: TutorialViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the normal dialog style and TutorialTheme are in
        // place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TutorialTheme)
        super.onCreate(savedInstanceState)
        // A missing argument throws here rather than leaving the view model without a source.
        val tutorialSource: TutorialSource? = arguments?.getParcelable("tutorialSource")
        tutorialSource?.let {
            viewModel.setTutorialObject(it)
        } ?: throw IllegalArgumentException("Tutorial Source type cannot be null")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = FragmentTutorialBinding.inflate(layoutInflater, group, false)
        .apply {
            binding = this
            // Ties data binding updates to the view's lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        .let {
            dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
            it.root
        }


    override fun onDestroyView() {
        binding?.tutorialRecyclerView?.run {
            // The player is built in the recycler view's init, so releasing it here frees it along
            // with the view; clearing the fields keeps later callbacks from reaching the released
            // player.
            player?.release()
            player = null
            currentItemView = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvSkipBtnTutorialFragment?.setOnClickListener { requireDialog().dismiss() }

        binding?.tutorialRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)

            viewModel.tutorialDataLiveData.observe(viewLifecycleOwner) {
                setTutorialObjects(it)
            }
        }

        binding?.root?.let {
            // Pads the root by the system bar insets so content stays clear of the status and
            // navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

    }

}

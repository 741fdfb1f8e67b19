package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import app.remover.model.CloneOption
import com.google.android.material.button.MaterialButtonToggleGroup
import com.mirator.galnorio.R

// type 0 turns the clone tool buttons into the view model's tool choice
class ToolbarClickListener(
    val fragment: CloneFragment,
    val type: Int,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Unchecking the previous button also calls here; only the newly checked one counts.
        if (!isChecked) return
        when (checkedId) {
            R.id.btnDraw -> fragment.viewModel.selectSubFeature(CloneOption.DRAW)
            R.id.btnErase -> fragment.viewModel.selectSubFeature(CloneOption.ERASE)
        }
    }
}

package trial

import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment

// consumer selects the result: 0 closes the screen, anything else supplies the grandparent fragment
class TrialInfoParentLambda (private val fragment: TrialInfoFragment, private val consumer: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (consumer) {
            0 -> TrialInfoFragment.postUnitEvent(fragment)
            else -> fragment.requireParentFragment().requireParentFragment()
        }
    }
}

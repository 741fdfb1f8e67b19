/*
 * Turns a step list, fixed at construction, into pages. Each bind fills the image, title, text and
 * button label from the step and makes the button call that step's onNext. The holder looks up its
 * four views once, when a page is inflated.
 */
package com.mirator.galnorio.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.mirator.galnorio.R
import onboardingmodel.OnBoardingStep

/**
 * The onboarding pages: picture, title, text and the button that runs the step's action.
 */
class OnBoardingAdapter(
    private val steps: List<OnBoardingStep>
) : RecyclerView.Adapter<OnBoardingAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        holder.image.setImageResource(step.image)
        holder.title.text = step.title
        holder.text.text = step.text
        holder.button.text = step.button
        // Rebinding replaces the listener, so a recycled page runs the action of the step it now
        // shows.
        holder.button.setOnClickListener { step.onNext() }
    }

    /**
     * The page count follows the constructor list, which keeps steps[position] in range.
     */
    override fun getItemCount(): Int = steps.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.stepImage)
        val title = view.findViewById<TextView>(R.id.stepTitle)
        val text = view.findViewById<TextView>(R.id.stepText)
        val button = view.findViewById<MaterialButton>(R.id.stepButton)
    }
}

/*
 * Feeds StepperLayout's pages. The page count comes from getSteps, each page Fragment from
 * createStep, and each tab title and button label from getViewModel. Only the current fragment is
 * resumed.
 */
package io.galnovio.genericui.view.stepper.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.galnovio.genericui.view.stepper.Step
import io.galnovio.genericui.view.stepper.viewmodel.StepViewModel

/**
 * Pages of a StepperLayout: each step is a Fragment that implements Step.
 */
abstract class AbstractFragmentStepAdapter(fm: FragmentManager, protected val context: Context) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    abstract fun getSteps(): Int

    /** Must return a Fragment. */
    abstract fun createStep(position: Int): Step

    open fun getViewModel(position: Int): StepViewModel = StepViewModel.Builder(context).create()

    override fun getCount(): Int = getSteps()

    /**
     * Throws ClassCastException when createStep returns a Step that is not a Fragment.
     */
    override fun getItem(position: Int): Fragment = createStep(position) as Fragment

}

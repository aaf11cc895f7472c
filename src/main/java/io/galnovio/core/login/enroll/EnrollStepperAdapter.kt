/*
 * Drives the enrollment stepper, with contact and code steps, plus a profile step when needCreate
 * is true. Each step fragment is built with this adapter, so fields such as contact, initToken,
 * appSignatures and proceed act as state the fragments share. getViewModel gives each position its
 * title and button labels, chosen by enrollType and needCreate. Setting needCreate refreshes the
 * stepper, so the step count and step 1's labels change together.
 */
package io.galnovio.core.login.enroll

import android.content.Context

import androidx.fragment.app.FragmentManager

import io.galnovio.core.R
import io.galnovio.core.login.enroll.step.StepCodeFragment
import io.galnovio.core.login.enroll.step.StepContactFragment
import io.galnovio.core.login.enroll.step.StepProfileFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.domain.enums.TemplateUserTypeEnum
import io.galnovio.genericui.view.stepper.Step
import io.galnovio.genericui.view.stepper.adapter.AbstractFragmentStepAdapter
import io.galnovio.genericui.view.stepper.viewmodel.StepViewModel

class EnrollStepperAdapter : AbstractFragmentStepAdapter {

    var needCreate: Boolean = false
        set(value) {
            field = value
            // Without this refresh the stepper would keep its old step count and the step 1 labels
            // chosen under the previous value.
            notifyDataSetChanged()
        }

    var enrollType: EnrollTypeEnum
    var template: TemplateUserTypeEnum

    var proceed: () -> Unit
    var contact: String? = null

    var initToken: String? = null

    var fontHandler : FontHandler = Injection.provideFontHandler()

    var appSignatures = emptyList<String>()

    constructor(
        fm: FragmentManager,
        context: Context,
        enrollType: EnrollTypeEnum = EnrollTypeEnum.SMS,
        template: TemplateUserTypeEnum = TemplateUserTypeEnum.SIMPLE,
        proceed: () -> Unit
    ) : super(
        fm,
        context
    ) {
        this.enrollType = enrollType
        this.template = template

        this.proceed = proceed
    }

    /**
     * For example, needCreate false gives two steps (contact, code), and true adds the profile
     * step at position 2.
     */
    override fun getSteps(): Int = if (needCreate) 3 else 2

    /**
     * Fragments receive this adapter rather than copies of its fields, so values one step writes
     * can be read by a later step. Any position outside 0..2 falls back to the contact step.
     */
    override fun createStep(position: Int): Step {
        return when (position) {
            0 -> StepContactFragment(this)
            1 -> StepCodeFragment(this)
            2 -> StepProfileFragment(this)
            else -> StepContactFragment(this)
        }
    }

    override fun getViewModel(position: Int): StepViewModel {
        val b = StepViewModel.Builder(context)

        when (position) {
            //Title of each step
            0 -> {
                b.setEndButtonLabel(context.getString(R.string.enroll_step_next))
                // Enroll types other than SMS and EMAIL leave step 0 with only its next button and
                // no title.
                when (enrollType) {
                    EnrollTypeEnum.SMS -> b.setTitle(context.getString(R.string.enroll_step_contact_phone))
                    EnrollTypeEnum.EMAIL -> b.setTitle(context.getString(R.string.enroll_step_contact_email))
                    else -> {
                    }
                }
            }
            1 -> {
                b.setBackButtonLabel(context.getString(R.string.enroll_step_back))
                // If a profile step follows, step 1 advances with a next label and a create title.
                // Otherwise it is the last step and shows done.
                if (needCreate) {
                    b.setEndButtonLabel(context.getString(R.string.enroll_step_next))
                        .setTitle(context.getString(R.string.enroll_step_code_create))
                } else {
                    b.setEndButtonLabel(context.getString(R.string.enroll_step_done))
                        .setTitle(context.getString(R.string.enroll_step_code_auth))
                }
            }
            2 -> b.setBackButtonLabel(context.getString(R.string.enroll_step_back))
                .setEndButtonLabel(context.getString(R.string.enroll_step_done))
                .setTitle(context.getString(R.string.enroll_step_profile))
        }

        return b.create()
    }

}

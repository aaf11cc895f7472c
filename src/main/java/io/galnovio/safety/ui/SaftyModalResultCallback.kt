/*
 * Builds the safety question screen from a web-service reply, and handles a failed request. On
 * success, the received question is stored on the fragment, colours are applied, and the answer
 * area is filled in one of two ways. It gets either tappable labels that each send one answer at
 * once, or checkboxes that collect choices in the fragment's answer list until the validate button
 * sends them. Action rows below can dial a number, open a URL or show a settings dialog. Each send
 * dismisses the question's persistent action, finishes the host activity and reads the fragment's
 * crisis and question ids at click time, so those ids must be set by then.
 */
package io.galnovio.safety.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.appcompat.widget.AppCompatCheckBox
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.utils.notification.NotifUtils
import io.galnovio.genericui.view.MAButton
import io.galnovio.genericui.view.MATextView
import io.galnovio.safety.R
import io.galnovio.safety.modal.NOTIFICATION_ID
import io.galnovio.safety.model.Question
import io.galnovio.safety.repository.network.CBResultWS
import io.galnovio.safety.repository.network.response.BaseResponse
import io.galnovio.utils.Log
import io.galnovio.domain.enums.ElementNameEnum

/**
 * Keeps no state of its own: every result is written into the fragment passed in, whose view must
 * already exist because each step calls requireView.
 */
class SaftyModalResultCallback(private val fragment: SaftyModalFragment): CBResultWS<BaseResponse<Question>> {

    override fun onSuccess(response: BaseResponse<Question>) {
        if (response.data != null) {
            // A usable question has arrived, so the pending safety notification is
            // hidden. A null data payload leaves the screen and the notification untouched.
            NotifUtils.hideNotification(fragment.context, null, NOTIFICATION_ID)
            // Stored before any view is built, because the click handlers and the multi-answer
            // checks below read fragment.question rather than response.data.
            fragment.question = response.data

            val backGroundColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_GLOBAL_BACK)
            val textColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_TEXT_SECONDARY)
            StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_TEXT_TERTIARY)
            var separatorColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_SEPARATOR)
            // The accent colour comes from a fixed resource rather than the theme, and is used for
            // answer text, the checkbox tint and the validate button.
            val accentColor = ResourcesCompat.getColor(fragment.context!!.resources, R.color.blue_safety, null);
            // the themed separator colour is replaced by a fixed light grey
            separatorColor = Color.LTGRAY

            fragment.requireView().findViewById<ConstraintLayout>(R.id.clSafetyModaleContent).setBackgroundColor(backGroundColor)

            fragment.requireView().findViewById<MATextView>(R.id.tvSafetyModalTitle).text = fragment.question?.title
            fragment.requireView().findViewById<MATextView>(R.id.tvSafetyModalTitle).setTextColor(textColor)

            fragment.requireView().findViewById<MATextView>(R.id.tvSafetyModalQuestion).text = fragment.question?.question
            fragment.requireView().findViewById<MATextView>(R.id.tvSafetyModalQuestion).setTextColor(textColor)

            // Each answer adds one view to llSafetyModalAnswer, in list order; a null enumAnswer
            // adds nothing.
            fragment.question?.enumAnswer?.forEach { answer ->
                val answerView = if (fragment.question?.numberOfAnswer!! == 1) {
                    // When exactly one answer is allowed, a separator goes before each label. With
                    // the one added after the loop, three answers give separator, A, separator, B,
                    // separator, C, separator.
                    fragment.addSeparator(fragment.requireView().findViewById(R.id.llSafetyModalAnswer), separatorColor)
                    val view = MATextView(fragment.requireContext())
                    view.text = answer.label
                    view.setPadding(0, 16, 0, 16)
                    view.setTextColor(accentColor)
                    view.gravity = Gravity.CENTER
                    view.typeface = Typeface.DEFAULT_BOLD
                    // A tap sends only this answer's value, with no validate step.
                    view.setOnClickListener {
                        fragment.dismissPersistantAction(fragment.idQuestion!!)

                        fragment.activity?.finish()
                        fragment.saftyWS.postAnswer(fragment.idCrise!!,fragment.idQuestion!!, listOf(answer.value!!))
                    }
                    view
                } else {
                    val view = AppCompatCheckBox(fragment.requireContext())
                    view.text = answer.label
                    view.setTextColor(accentColor)
                    view.gravity = Gravity.CENTER
                    // Both the unchecked and the checked state map to the same accent colour, so
                    // the box tint stays the same whether or not it is checked.
                    val colorsStateList = ColorStateList(
                        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                        intArrayOf(accentColor, accentColor)
                    )
                    CompoundButtonCompat.setButtonTintList(view, colorsStateList)
                    // Checking adds the answer and unchecking removes it, so the validate button
                    // is enabled only while at least one answer is held.
                    view.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            fragment.listAnswer.add(answer)
                        } else {
                            fragment.listAnswer.remove(answer)
                        }
                        fragment.setBtValidateEnable(fragment.listAnswer.size > 0)
                    }
                    view
                }
                fragment.requireView().findViewById<LinearLayout>(R.id.llSafetyModalAnswer).addView(answerView)
            }

            // Above one allowed answer, the validate button is shown; otherwise it is hidden and a
            // closing separator ends the single-answer list.
            if (fragment.question?.numberOfAnswer!! > 1) {
                fragment.requireView().findViewById<MAButton>(R.id.btSafetyModalMultiAnswer).visibility = View.VISIBLE
                fragment.requireView().findViewById<MAButton>(R.id.btSafetyModalMultiAnswer).setTextColor(accentColor)
                // Sets the button's starting state from whatever answers the list already holds,
                // before any box is touched.
                fragment.setBtValidateEnable(!fragment.listAnswer.isEmpty())
                fragment.requireView().findViewById<MAButton>(R.id.btSafetyModalMultiAnswer).setOnClickListener {
                    // Sends the value of every answer currently held in listAnswer.
                    fragment.saftyWS.postAnswer(fragment.idCrise!!,fragment.idQuestion!!, fragment.listAnswer.map { it -> it.value!! })
                    // The safety notification is hidden again, along with the dismissal at load, so
                    // no reminder remains once the answer is sent.
                    NotifUtils.hideNotification(fragment.context, null, NOTIFICATION_ID)
                    fragment.dismissPersistantAction(fragment.idQuestion!!)
                    fragment.activity?.finish()
                }


            } else {
                fragment.requireView().findViewById<MAButton>(R.id.btSafetyModalMultiAnswer).visibility = View.GONE
                fragment.addSeparator(fragment.requireView().findViewById(R.id.llSafetyModalAnswer), separatorColor)
            }


            val actionList = fragment.question?.enumAction
            // Actions are framed by separators, one here and then one after each action, so two
            // actions give separator, A, separator, B, separator; a null or empty list adds none.
            if (actionList != null && actionList.size > 0)  fragment.addSeparator(fragment.requireView().findViewById(R.id.llSafetyModalAction), separatorColor)
            fragment.question?.enumAction?.forEach { action ->


                val view = MATextView(fragment.requireContext())
                view.text = action.label
                view.setTextColor(separatorColor)
                view.gravity = Gravity.CENTER
                view.setOnClickListener {
                    // An action code other than the four handled here leaves the row doing nothing
                    // when tapped.
                    when(action.action){
                        "CALL" -> {
                            val extraData = action.extraData
                            if(extraData != null){
                                // ACTION_DIAL opens the dialer with the number filled in; this
                                // code does not place the call.
                                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", extraData, null))
                                fragment.startActivity(intent)
                            }else{
                                // A CALL or URL action without extraData shows a short error toast
                                // instead of starting an activity.
                                Toast.makeText(fragment.context,R.string.safety_modal_error_action, Toast.LENGTH_SHORT).show()
                            }
                        }
                        "SETTING_NOTIFICATION" -> fragment.generateNotificationDialog().show()

                        "SETTING_GPS" -> fragment.generateGPSDialog().show()

                        "URL" -> {
                            val extraData = action.extraData
                            if(extraData != null){
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(extraData)
                                fragment.startActivity(intent)
                            }else{
                                Toast.makeText(fragment.context,R.string.safety_modal_error_action, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                fragment.requireView().findViewById<LinearLayout>(R.id.llSafetyModalAction).addView(view)
                fragment.addSeparator(fragment.requireView().findViewById(R.id.llSafetyModalAction), separatorColor)
            }


        }
    }

    override fun onError(code: Int, message: String) {

        Log.e(SaftyModalFragment.LOG_TAG, "Error safety : " + code + " =>" + message)
        // Only a 400 reply dismisses the persistent action and closes the screen; any other error
        // is only logged, and the modal stays open.
        if (code == 400) {
            fragment.dismissPersistantAction(fragment.idQuestion!!)
            fragment.activity?.finish()
        }
    }
}

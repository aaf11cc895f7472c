package io.galnovio.core.login.enroll

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.ActivityEnrollBinding
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.genericui.view.stepper.StepperLayout
import io.galnovio.genericui.view.stepper.VerificationError
import java.util.Locale
import javax.inject.Inject

/**
 * Enrolment by SMS or mail (login types ENROLL_SMS and ENROLL_MAIL): contact, code, then a profile
 * step for a new account. Once the last step succeeds the user is logged in like any other login.
 */
@AndroidEntryPoint
class EnrollActivity : Hilt_EnrollActivity(), StepperLayout.StepperListener {

    @Inject
    lateinit var galnovioCoreRepository: GalnovioCoreRepository

    private lateinit var binding: ActivityEnrollBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.title_identification))
        findViewById<View>(R.id.buttonHome)?.visibility = View.GONE

        // The login type of the structure tells SMS from mail; the enum matches on its value.
        val loginType = databaseAccess.applicationStructure?.loginType?.uppercase(Locale.ROOT)
        val enrollType = EnrollTypeEnum.values().firstOrNull { it.value == loginType } ?: EnrollTypeEnum.SMS

        binding.slEnrollUser.adapter = EnrollStepperAdapter(supportFragmentManager, this, enrollType) {
            binding.slEnrollUser.proceed()
        }
        binding.slEnrollUser.setListener(this)
        initReplaceFonts(baseView)
    }

    override fun onCompleted(completeButton: View) {
        manageLoginResult(0, null)
    }

    override fun onError(verificationError: VerificationError) {}

    override fun onStepSelected(newStepPosition: Int) {}

    override fun onReturn() {
        finish()
    }
}

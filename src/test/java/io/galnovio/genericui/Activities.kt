package io.galnovio.genericui

import androidx.appcompat.app.AppCompatActivity
import com.galnovio.genericui.R
import org.robolectric.Robolectric

/** A running activity with the app's AppCompat theme, to host the widgets under test. */
fun themedActivity(): AppCompatActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    return controller.setup().get()
}

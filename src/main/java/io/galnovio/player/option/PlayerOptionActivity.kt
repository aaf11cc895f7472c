/*
 * Hosts a tabbed options screen: a ViewPager filled by SectionsPagerAdapter, a scrollable
 * TabLayout linked to it, and a toolbar whose up arrow acts like the back button.
 */
package io.galnovio.player.option

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.galnovio.player.option.ui.SectionsPagerAdapter

class PlayerOptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Inflate
        setContentView(R.layout.activity_player_option)
        //Init UI Component
        val viewPager: ViewPager = findViewById(R.id.activity_player_option_view_pager)
        val tabs: TabLayout = findViewById(R.id.activity_player_option_tabs)

        val toolbar: Toolbar = findViewById(R.id.activity_player_option_toolbar)
        //init the contents
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = sectionsPagerAdapter
        // Tabs are built from the adapter's page titles, so the adapter has to be on the pager
        // before this call.
        tabs.setupWithViewPager(viewPager)
        tabs.tabMode = TabLayout.MODE_SCROLLABLE

        //Init the Toolbar
        setSupportActionBar(toolbar)
        // Shows the up arrow in the toolbar; its tap is handled by onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handed to the normal back behaviour, and returning true marks it as
        // handled.
        onBackPressed()
        return true
    }
}

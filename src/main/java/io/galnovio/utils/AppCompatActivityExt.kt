/*
 * Extension helpers for an AppCompatActivity. Each fragment helper runs one operation inside a
 * transaction that the private transact helper opens and then commits. setupActionBar installs a
 * Toolbar as the action bar and then configures it.
 */
package io.galnovio.utils

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Replaces the Fragment (identify here by [frameId]) within an [AppCompatActivity]
 */
fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        replace(frameId, fragment)
    }
}

/**
 * Adds the Fragment (identify here by [tag]) to an [AppCompatActivity]
 */
fun AppCompatActivity.addFragmentToActivity(fragment: Fragment, tag: String) {
    supportFragmentManager.transact {
        add(fragment, tag)
    }
}

fun AppCompatActivity.setupActionBar(
    toolbarId: Int,
    action: ActionBar.() -> Unit
) {
    setSupportActionBar(findViewById<Toolbar>(toolbarId))
    // The configuration lambda runs only when supportActionBar is non-null after
    // setSupportActionBar.
    supportActionBar?.run {
        action()
    }
}

private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}

/*
 * Builds the options menu for list screens that can show a search field and an account button, and
 * passes the search text to the subclass through applyFilter. Two flags drive the menu:
 * mSearchable comes from the section and mHaveAuth from toolbar auth visibility.
 * onCreateOptionsMenu reads both flags to decide whether to inflate the menu at all.
 * onPrepareOptionsMenu then shows or hides each item, and choosing the account item opens either
 * the login flow or the account screen, depending on the connection state.
 */
package io.galnovio.core.fragment.list

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.galnovio.genericui.menu.IconMenuProvider
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.login.AuthentRouter
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum

abstract class BaseGenericListFragment : BaseFragment() {

  /**
   * True only when the toolbar auth button is visible and the navBar is missing or allows the
   * account button.
   */
  private var mHaveAuth: Boolean = false
  private var mSearchable: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
    // onOptionsItemSelected callbacks are not invoked.
    setHasOptionsMenu(true)
  }

  /**
   * The flag is only read when the menu is built or prepared, and this method does not invalidate
   * the menu, so subclasses should call it before the menu is created.
   */
  protected fun checkSearchable(section: Section?) {
    // search is enabled only when the section is flagged as searchable
    mSearchable = section?.isSearchable() == true
  }

  /**
   * Receives the raw query on every keystroke and on submit, including an empty string when the
   * field is cleared.
   */
  abstract fun applyFilter(filter: String)

  override fun changeToolbarAuthButtonVisibility(visibility: Int) {
    super.changeToolbarAuthButtonVisibility(visibility)
    // For example, a null navBar with VISIBLE gives true, while showAccountButton false or GONE
    // gives false.
    mHaveAuth =
        (navBar == null || navBar?.showAccountButton == true) && visibility == View.VISIBLE
    // Rebuilds the menu so onCreateOptionsMenu can inflate it if the flag just became true.
    lifecycleActivity?.invalidateOptionsMenu()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // Items are null when the menu was not inflated because both flags were false, hence the safe
    // calls.
    val searchItem = menu.findItem(R.id.action_search)
    searchItem?.isVisible = mSearchable

    val accountItem = menu.findItem(R.id.action_auth)
    // A navBar that explicitly disables the account button overrides mHaveAuth; a null navBar
    // falls back to mHaveAuth.
    accountItem?.isVisible = if (navBar?.showAccountButton == false) false else mHaveAuth
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_auth) {
      if (!baseActivity.isConnected()) {
        AnalyticsUtils.recordEvent("EV_MENU_CONNECT", null)
        // The event is only recorded on the disconnected path.
        startActivity(AuthentRouter.getIntent(requireContext()))
      } else {
        startActivity(MyAccountActivity.getIntent(requireContext()))
      }
    }
    // The item is not consumed here; the superclass result is returned for both items.
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(
      menu: Menu,
      inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    // When both flags are false, nothing is inflated and neither item exists.
    if (mSearchable || mHaveAuth) {
      // Both icons share the section's navbar tint so they match the toolbar.
      val iconColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_ICON_TINT)
      requireActivity().menuInflater.inflate(
          R.menu.frag_search,
          menu
      )
      val myTrustedAccountMenuItem: MenuItem? = menu.findItem(R.id.action_auth)
      val tintedAccountDrawable = IconMenuProvider.getImage(
          context,
          R.drawable.ic_pref_galnovio_user,
          iconColor
      )
      myTrustedAccountMenuItem?.icon = tintedAccountDrawable

      val mSearchMenuItem: MenuItem? = menu.findItem(R.id.action_search)
      val tintedIconDrawable = IconMenuProvider.getImage(
          context,
          R.drawable.ic_search_black_24dp,
          iconColor
      )
      mSearchMenuItem?.icon = tintedIconDrawable
      val searchView = mSearchMenuItem?.actionView as SearchView?
      val searchManager =
        requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
      // Binds the SearchView to the hosting activity's searchable configuration.
      searchView?.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

      searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        private fun changeFilter(filter: String) {
          this@BaseGenericListFragment.applyFilter(filter)
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          changeFilter(query)
          // Returning false leaves the SearchView's default submit handling in place after
          // filtering.
          return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
          changeFilter(newText)
          // Returning false keeps the default suggestion behaviour while the list filters live.
          return false
        }
      })
    }
  }
}

/*
 * Fragment navigation helpers: a fragment resolves its container view's id, then a new fragment is
 * added there over the hidden current one, undoable by popping the back stack.
 */
package io.galnovio.utils.extensions

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

private const val INVALID_CONTAINER_ID = -1

fun Fragment.navigateUsingParentId(destination: Fragment) {
  onContainerId {
      parentFragmentManager.navigate(it, destination)
  }
}

fun FragmentManager?.navigateBack() {
  if(this != null && backStackEntryCount > 0) {
      popBackStack()
  }
}

fun FragmentManager?.navigate(parentId: Int, destination: Fragment) {
  if(this != null) {
      val previous = findFragmentById(parentId)
      // commitAllowingStateLoss commits even after state is saved, at the risk of losing this
      // transaction on restore.
      beginTransaction().apply {
          previous?.let {
              hide(it)
          }
          add(parentId, destination)
          // Recording the transaction lets navigateBack's popBackStack remove the new fragment and
          // reshow the hidden one.
          addToBackStack(null)
      }.commitAllowingStateLoss()
  }
}

fun Fragment.onContainerId(action: (Int) -> Unit) {
  // No view yet, a non-ViewGroup parent, or a container without an id (View.NO_ID is also -1) all
  // skip the action.
  val parent = view?.parent as? ViewGroup
  val id = parent?.id ?: INVALID_CONTAINER_ID
  if(id != INVALID_CONTAINER_ID) action.invoke(id)
}

/*
 * Wraps a value of any type as a DataBean for the sticky-header adapter.
 */
package io.galnovio.planner.view.base

import tellh.com.stickyheaderview_rv.adapter.DataBean

abstract class ItemBean<T>(var data: T) : DataBean()

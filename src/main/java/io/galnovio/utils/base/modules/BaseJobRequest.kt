/*
 * Empty abstract base that EmptyJobRequest and GpsJobRequest both extend.
 */
package io.galnovio.utils.base.modules

abstract class BaseJobRequest {}

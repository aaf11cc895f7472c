/*
 * Empty abstract base that EmptyJobResult and GpsJobResult both extend.
 */
package io.galnovio.utils.base.modules

abstract class BaseJobResult {}

/*
 * Result subtype with no members of its own, extending BaseJobResult.
 */
package io.galnovio.utils.base.modules

class EmptyJobResult : BaseJobResult() {}

/*
 * Request subtype with no members of its own, extending BaseJobRequest.
 */
package io.galnovio.utils.base.modules

class EmptyJobRequest : BaseJobRequest() {}

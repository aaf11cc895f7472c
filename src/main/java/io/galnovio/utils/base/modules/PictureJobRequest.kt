/*
 * Request type that checkModuleJobObjectRequest requires for PICTURE jobs.
 */
package io.galnovio.utils.base.modules

class PictureJobRequest : BaseJobRequest()

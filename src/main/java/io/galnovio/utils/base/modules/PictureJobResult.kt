/*
 * Result type that getPicture and checkModuleJobObjectResult require for PICTURE jobs.
 */
package io.galnovio.utils.base.modules

class PictureJobResult : BaseJobResult()

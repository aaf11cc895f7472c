/*
 * Runs typed module jobs through ModuleManager and checks that request and result objects match
 * the job kind. Each check throws a Throwable subclass on a mismatch, so catch blocks for
 * Exception will not catch it.
 */
package io.galnovio.utils.base.modules

object ModuleJobHelper {
    suspend fun getPicture(jobProcess: ModuleJobProcessEnum = ModuleJobProcessEnum.ALL,
                           level: Int = ModuleJobLevel.LOW.value,
                           data: PictureJobRequest): ModuleJobResult<PictureJobResult> {
        val prepareResult: ModuleJobResult<BaseJobResult> = ModuleManager.doJob(ModuleJobEnum.PICTURE, jobProcess, level, data)
        // A null or empty list becomes ModuleJobResult(null). Only the first element's type is
        // checked, and map then casts every element to PictureJobResult.
        return if (prepareResult.data?.isNotEmpty() == true) {
            if (prepareResult.data!!.first() is PictureJobResult) {
                ModuleJobResult(prepareResult.data!!.map { it as PictureJobResult })
            } else {
                throw ModuleJobResultExepction("Not good type")
            }
        } else {
            ModuleJobResult(null)
        }
    }

    /**
     * The when covers every ModuleJobEnum constant, and all three GPS kinds accept the same
     * GpsJobRequest type.
     */
    fun <W> checkModuleJobObjectRequest(job: ModuleJobEnum, data: W) {
        val isGood = when (job) {
            ModuleJobEnum.PICTURE -> data is PictureJobRequest
            ModuleJobEnum.GPS -> data is GpsJobRequest
            ModuleJobEnum.GPS_INDOOR -> data is GpsJobRequest
            ModuleJobEnum.GPS_OUTDOOR -> data is GpsJobRequest
        }
        if (!isGood) {
            throw ModuleJobRequestExepction("Not good request for this type : ${job.javaClass.simpleName}")
        }
    }

    fun <T> checkModuleJobObjectResult(job: ModuleJobEnum, data: T) {
        val isGood = when (job) {
            ModuleJobEnum.PICTURE -> data is PictureJobResult
            ModuleJobEnum.GPS -> data is GpsJobResult
            ModuleJobEnum.GPS_INDOOR -> data is GpsJobResult
            ModuleJobEnum.GPS_OUTDOOR -> data is GpsJobResult
        }
        if (!isGood) {
            throw ModuleJobResultExepction("Not good result type for this type : ${job.javaClass.simpleName}")
        }
    }
}

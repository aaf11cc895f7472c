package io.galnovio.planner.data

enum class TimeslotTypeEnum {

    COURS,
    EVENT;

    companion object {

        /**
         * Matching ignores case, so "cours" and "Cours" both give COURS; null and any unknown
         * value give EVENT.
         */
        fun getType(value: String?): TimeslotTypeEnum {
            // on considère que tout ce qui est cours est de type cours, tout le reste est considéré comme event
            return when {
                value == null -> EVENT
                value.equals("COURS", ignoreCase = true) -> COURS
                value.equals("EVENT", ignoreCase = true) -> EVENT
                else -> EVENT
            }

        }
    }

}

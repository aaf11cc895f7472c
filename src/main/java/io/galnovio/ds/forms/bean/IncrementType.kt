package io.galnovio.ds.forms.bean

import com.google.gson.annotations.SerializedName

/**
 * A counter value as the forms server stores it: the total and whether the current user
 * contributed (emiter != 0).
 */
class IncrementType {
    @SerializedName("emiter") var emiter: Int = 0
    @SerializedName("total") var total: Int = 0
}

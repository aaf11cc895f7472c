/*
 * Event naming only a DataDescrEnum data type, with no id, unlike the section event.
 */
package io.galnovio.utils.event.message

import io.galnovio.domain.enums.DataDescrEnum

class UpdateStructureMessage (var typeData: DataDescrEnum) : EventProcess() {
    override fun toString(): String {
        return "UpdateStructureMessage{" +
                "typeData=" + typeData +
                '}'
    }
}

/*
 * Event naming a DataDescrEnum data type and the Long id of the section it concerns; toString
 * prints both.
 */
package io.galnovio.utils.event.message

import io.galnovio.domain.enums.DataDescrEnum

class UpdateSectionMessage (var typeData: DataDescrEnum, var idSection: Long) : EventProcess() {
    override fun toString(): String {
        return "UpdateSectionMessage{" +
                "typeData=" + typeData +
                ", idSection=" + idSection +
                '}'
    }
}

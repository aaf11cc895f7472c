/*
 * Chooses the list fragment for a section from its template type. The section must exist and be of
 * the GENERICS_LIST type, otherwise MalformedAppException is thrown. LIVE gives LiveFragment,
 * CARDS gives CardsListFragment, and GENERIC_LIST or any other template gives GenericListFragment.
 */
package com.galnovio.app.fragment.list;

import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.list.cards.CardsListFragment;
import com.galnovio.app.fragment.list.live.LiveFragment;
import com.galnovio.app.fragment.list.simple.GenericListFragment;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.datatype.TemplateTypeEnum;

public class ListFragmentHelper {
    /**
     * Construction du fragment des listes correspondantes en fonction de la section
     * @param idSection l'id de la section
     * @param idItem l'id de l'item de la liste à cibler
     * @return un nouvel objet BaseGenericListFragment
     */
    public static BaseGenericListFragment getFragment(long idSection, long idItem) {
        Section s = DataHelper.getSection(idSection);
        if (s==null) {
            // La configuration est incorrecte
            throw new MalformedAppException("This section is unknow id="+idSection);
        }
        String type = s.getType();
        if (!SectionTypeEnum.GENERICS_LIST.same(type)) {
            throw new MalformedAppException("Section incorrect configuration type Generics List ="+type);
        }
        String typeD = s.getTemplateType();

        BaseGenericListFragment fragment;
        // An idItem of zero or more uses the overload that targets an item; a negative value such
        // as -1 opens the section alone.
        if (TemplateTypeEnum.LIVE.same(typeD)) {
            fragment = idItem>=0?LiveFragment.getFragment(idSection, idItem):LiveFragment.getFragment(idSection);
        } else if (TemplateTypeEnum.CARDS.same(typeD)) {
            fragment = idItem>=0?CardsListFragment.getFragment(idSection, idItem):CardsListFragment.getFragment(idSection);
        } else if (TemplateTypeEnum.GENERIC_LIST.same(typeD)) {
            fragment = idItem>=0?GenericListFragment.getFragment(idSection,idItem):GenericListFragment.getFragment(idSection);
        } else {
            // Any other or unknown template falls back to the generic list.
            fragment = idItem>=0?GenericListFragment.getFragment(idSection,idItem):GenericListFragment.getFragment(idSection);
        }

        return fragment;
    }
}

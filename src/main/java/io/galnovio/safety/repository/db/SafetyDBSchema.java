package io.galnovio.safety.repository.db;

import io.galnovio.safety.model.EnumAction;
import io.galnovio.safety.model.EnumAnswer;
import io.galnovio.safety.model.PersistantAction;
import io.galnovio.safety.model.Question;

import io.realm.annotations.RealmModule;

/**
 * Schema de la DB Realm pour le plugin
 */
@RealmModule(classes = {
    Question.class,
    EnumAction.class,
    EnumAnswer.class,
    PersistantAction.class,
},library = true)
public class SafetyDBSchema {


}

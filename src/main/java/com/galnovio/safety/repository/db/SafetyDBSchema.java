package com.galnovio.safety.repository.db;

import com.galnovio.safety.model.EnumAction;
import com.galnovio.safety.model.EnumAnswer;
import com.galnovio.safety.model.PersistantAction;
import com.galnovio.safety.model.Question;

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

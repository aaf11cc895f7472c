/*
 * Declares Realm get and set accessors for a stored question: its ids, text, title, type, answer
 * settings and two lists of enum-model values.
 */
package io.realm;

public interface io_galnovio_safety_model_QuestionRealmProxyInterface {
    public String realmGet$idQuestion();
    public void realmSet$idQuestion(String value);
    /**
     * enumAction and enumAnswer are each held as a RealmList of model objects rather than as a
     * single field.
     */
    public RealmList<io.galnovio.safety.model.EnumAction> realmGet$enumAction();
    public void realmSet$enumAction(RealmList<io.galnovio.safety.model.EnumAction> value);
    public String realmGet$idCrise();
    public void realmSet$idCrise(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    /**
     * numberOfAnswer is a boxed Integer, so it may be null, while the primitive mandatory flag
     * always has a value.
     */
    public Integer realmGet$numberOfAnswer();
    public void realmSet$numberOfAnswer(Integer value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public RealmList<io.galnovio.safety.model.EnumAnswer> realmGet$enumAnswer();
    public void realmSet$enumAnswer(RealmList<io.galnovio.safety.model.EnumAnswer> value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}

/*
 * Declares Realm get and set accessors for a stored action's two strings, action and idQuestion.
 */
package io.realm;

public interface io_galnovio_safety_model_PersistantActionRealmProxyInterface {
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$idQuestion();
    public void realmSet$idQuestion(String value);
}

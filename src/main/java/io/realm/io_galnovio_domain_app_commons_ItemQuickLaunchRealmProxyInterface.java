/*
 * Declares accessor pairs for ItemQuickLaunch, mixing primitive flags and counters with links to
 * other models. action refers to one ActionGamo, while actions holds a list of them. picture links
 * a single SimpleSwContent. The int, long and boolean properties are primitive and never null, and
 * the String ones may be null.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.commons.ActionGamo;

public interface io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxyInterface {
    public int realmGet$position();
    public void realmSet$position(int value);
    public String realmGet$templateType();
    public void realmSet$templateType(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$dimension();
    public void realmSet$dimension(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$backgroundColor();
    public void realmSet$backgroundColor(String value);
    /**
     * action is a single linked ActionGamo, separate from the actions list declared further down.
     */
    public ActionGamo realmGet$action();
    public void realmSet$action(ActionGamo value);
    public boolean realmGet$notClickable();
    public void realmSet$notClickable(boolean value);
    public SimpleSwContent realmGet$picture();
    public void realmSet$picture(SimpleSwContent value);
    public String realmGet$titlePosition();
    public void realmSet$titlePosition(String value);
    /**
     * numberOfItems is a primitive int, so it always reads as a number.
     */
    public int realmGet$numberOfItems();
    public void realmSet$numberOfItems(int value);
    public boolean realmGet$actionShowDots();
    public void realmSet$actionShowDots(boolean value);
    public String realmGet$actionLayout();
    public void realmSet$actionLayout(String value);
    public String realmGet$arrowType();
    public void realmSet$arrowType(String value);
    public boolean realmGet$showTitleAbove();
    public void realmSet$showTitleAbove(boolean value);
    public boolean realmGet$showElevation();
    public void realmSet$showElevation(boolean value);
    public String realmGet$imageRatio();
    public void realmSet$imageRatio(String value);
    public boolean realmGet$hideTitle();
    public void realmSet$hideTitle(boolean value);
    /**
     * sectionId is a primitive long rather than a link to a section object.
     */
    public long realmGet$sectionId();
    public void realmSet$sectionId(long value);
    /**
     * A list of linked ActionGamo objects, kept alongside the single action link above.
     */
    public RealmList<ActionGamo> realmGet$actions();
    public void realmSet$actions(RealmList<ActionGamo> value);
}

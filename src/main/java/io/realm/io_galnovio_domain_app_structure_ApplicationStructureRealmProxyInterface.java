/*
 * Accessor pairs for an application's visual and login structure. It holds single links to logo
 * and splashscreen content, nav bar, tab bar, menu header, fab, font and azureConfig records. It
 * also holds shape and style strings, an int radius, and many boolean flags governing login,
 * account and photo features.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.structure.AzureConfig;
import io.galnovio.domain.app.structure.FabStructure;
import io.galnovio.domain.app.structure.Font;
import io.galnovio.domain.app.structure.MenuHeader;
import io.galnovio.domain.app.structure.NavBar;
import io.galnovio.domain.app.structure.TabBar;

public interface io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Each single-object getter, such as logo or navBar, returns the linked record, or null when
     * none is linked.
     */
    public SimpleSwContent realmGet$logo();
    public void realmSet$logo(SimpleSwContent value);
    public SimpleSwContent realmGet$splashscreen();
    public void realmSet$splashscreen(SimpleSwContent value);
    public NavBar realmGet$navBar();
    public void realmSet$navBar(NavBar value);
    public TabBar realmGet$tabBar();
    public void realmSet$tabBar(TabBar value);
    public MenuHeader realmGet$menuHeader();
    public void realmSet$menuHeader(MenuHeader value);
    public FabStructure realmGet$fab();
    public void realmSet$fab(FabStructure value);
    public String realmGet$typeShape();
    public void realmSet$typeShape(String value);
    /**
     * radius is a primitive int, so an unset value reads as 0.
     */
    public int realmGet$radius();
    public void realmSet$radius(int value);
    public String realmGet$backButtonType();
    public void realmSet$backButtonType(String value);
    public Font realmGet$font();
    public void realmSet$font(Font value);
    public String realmGet$buttonShape();
    public void realmSet$buttonShape(String value);
    public String realmGet$buttonStyle();
    public void realmSet$buttonStyle(String value);
    public boolean realmGet$shadow();
    public void realmSet$shadow(boolean value);
    public String realmGet$menuType();
    public void realmSet$menuType(String value);
    public String realmGet$loginType();
    public void realmSet$loginType(String value);
    /**
     * The auth and account flags from authGamo to blockAccountCreation are primitive booleans and
     * read false when never set, so each feature flagged here is off by default.
     */
    public boolean realmGet$authGamo();
    public void realmSet$authGamo(boolean value);
    public boolean realmGet$authWS();
    public void realmSet$authWS(boolean value);
    public boolean realmGet$authAzure();
    public void realmSet$authAzure(boolean value);
    public boolean realmGet$activateAccount();
    public void realmSet$activateAccount(boolean value);
    public boolean realmGet$forgottenPwdActive();
    public void realmSet$forgottenPwdActive(boolean value);
    public boolean realmGet$updatePhotoActive();
    public void realmSet$updatePhotoActive(boolean value);
    public boolean realmGet$blockAccountCreation();
    public void realmSet$blockAccountCreation(boolean value);
    /**
     * azureConfig is a link to its own AzureConfig record, stored separately from the authAzure
     * flag.
     */
    public AzureConfig realmGet$azureConfig();
    public void realmSet$azureConfig(AzureConfig value);
    public String realmGet$subscriptionType();
    public void realmSet$subscriptionType(String value);
    /**
     * useBiometric, like shadow, is a primitive boolean with false as its unset value.
     */
    public boolean realmGet$useBiometric();
    public void realmSet$useBiometric(boolean value);
}

package com.galnovio.planner;

/**
 * Objet de configuration de la classe {@link PlannerProvider} sur chaque section qui en
 * ont besoin.
 */

public class Config {
    private long appid;
    private ConfigPlanner configPlanner;
    private ConfigCheckin configCheckin;

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public ConfigPlanner getConfigPlanner() {
        return configPlanner;
    }

    public void setConfigPlanner(ConfigPlanner configPlanner) {
        this.configPlanner = configPlanner;
    }

    public ConfigCheckin getConfigCheckin() {
        return configCheckin;
    }

    public void setConfigCheckin(ConfigCheckin configCheckin) {
        this.configCheckin = configCheckin;
    }
}

/*
 * Builds planner configurations from the app's planner data sources, either for the first planner
 * of one section or for every planner data source. Each config is filled the same way: app and
 * project id from the DataProvider, the data source's id, url, api key and planner fields, and the
 * current user's id when user data exists. The list built here is what the check-in module and the
 * broadcast receiver add to the planner provider.
 */
package com.galnovio.planner;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleId;
import com.galnovio.dataprovider.data.response.datasource.PlannerDS;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class PlannerModule {


    /**
     * Obtenir la configuration du premier planner d'une section de l'application
     * Return la configuration, ou null si la section n'a pas de planner
     */
    public static ConfigPlanner getConfig(long sectionId) {
        // App and project ids are read before the section lookup so the config is stamped with the
        // current app.
        long appId = DataProvider.getInstance().getAppId();
        long projectId = DataProvider.getInstance().getProjectId();
        Section section = DataProvider.getInstance().getSection(sectionId);
        if (section != null) {
            RealmList<SimpleId> ds = section.getDataPlanners();
            // Only the first planner linked to the section is used, and an id of 0 or less counts
            // as no planner, giving null.
            if (ds != null && ds.size() > 0 && ds.get(0).getId() > 0) {
                // The linked id is resolved to its full planner data source through the DS
                // provider.
                PlannerDS ods = DataProvider.getInstance().getDSProvider().getDSPlanner(ds.get(0));
                ConfigPlanner config = new ConfigPlanner();
                config.setAppId(appId);
                config.setId(ods.getId());
                // Without user data the local user id stays null.
                if (DataProvider.getInstance().getUserData() != null) {
                    config.setLocalUserId("" + DataProvider.getInstance().getUserData().getId());
                }
                config.setProjectId("" + projectId);
                config.setUrlMS(ods.getUrlMS());
                config.setApiKey(ods.getApiKey());
                config.setPlannerId(ods.getPlannerId());
                config.setPlannerName(ods.getPlannerName());
                config.setPlannerType(ods.getPlannerType());
                return config;
            }
        }
        return null;

    }

    /**
     * Returns an empty list, never null, when there are no planner data sources; order follows the
     * data source list.
     */
    public static List<ConfigPlanner> getConfig() {
        long appId = DataProvider.getInstance().getAppId();
        long projectId = DataProvider.getInstance().getProjectId();
        List<ConfigPlanner> lConfig = new ArrayList<>();
        List<PlannerDS> listPlannerDS = DataProvider.getInstance().getDSProvider().getDSPlanner();
        if (listPlannerDS != null) {
            for (PlannerDS ods : listPlannerDS) {
                ConfigPlanner config = new ConfigPlanner();
                config.setAppId(appId);
                config.setId(ods.getId());
                if (DataProvider.getInstance().getUserData() != null) {
                    config.setLocalUserId("" + DataProvider.getInstance().getUserData().getId());
                }
                config.setProjectId("" + projectId);
                config.setUrlMS(ods.getUrlMS());
                config.setApiKey(ods.getApiKey());
                config.setPlannerId(ods.getPlannerId());
                config.setPlannerName(ods.getPlannerName());
                config.setPlannerType(ods.getPlannerType());
                // One config per data source, so two data sources give two configs even if they
                // share a planner id.
                lConfig.add(config);
            }
        }
        return lConfig;
    }


}

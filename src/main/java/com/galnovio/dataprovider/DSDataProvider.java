package com.galnovio.dataprovider;

import android.content.Context;

import io.galnovio.dataprovider.Injection;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.domain.app.commons.SimpleId;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.app.datasource.CheckinDS;
import io.galnovio.domain.app.datasource.DataFile;
import io.galnovio.domain.app.datasource.Datasource;
import io.galnovio.domain.app.datasource.GenericDS;
import io.galnovio.domain.app.structure.ApplicationDetail;
import io.galnovio.domain.enums.DatasourceEnum;
import io.galnovio.utils.base.modules.ModuleData;
import io.galnovio.utils.config.IConfig;
import io.galnovio.utils.event.EventManager;
import io.galnovio.utils.event.message.UpdateDataMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The datasources of the app structure, read from the local store.
 */
public class DSDataProvider {

    private final DatabaseAccess mCacheService;

    private Context mContext;

    public DSDataProvider(RetrofitManager wsService, DatabaseAccess cacheService) {
        mCacheService = cacheService;
    }

    public void reinit(Context context) {
        mContext = context;
    }

    public List<CheckinDS> getDSCheckin() {
        Datasource datasource = mCacheService.getDatasource();
        return datasource != null ? datasource.getDataCheckins() : null;
    }

    public List<GenericDS> getDSGeneric(String type) {
        List<GenericDS> result = new ArrayList<>();
        Datasource datasource = mCacheService.getDatasource();
        if (datasource != null) {
            for (GenericDS ds : datasource.getDataGenerics()) {
                if (type.equals(ds.getType())) {
                    result.add(ds);
                }
            }
        }
        return result;
    }

    /**
     * The file datasources the section names.
     */
    public List<DataFile> getDataFileTypes(long sectionId) {
        List<DataFile> result = new ArrayList<>();
        Section section = mCacheService.getSection(sectionId);
        Datasource datasource = mCacheService.getDatasource();
        if (section == null || section.getDataFileTypes() == null || datasource == null) {
            return result;
        }
        for (SimpleId id : section.getDataFileTypes()) {
            for (DataFile file : datasource.getDataFileTypes()) {
                if (file.getId() == id.getId()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * Tells the modules that the datasources of this type (all when null) changed.
     */
    public void notifyUpdateDS(DatasourceEnum dsType, long idSection, ApplicationDetail response) {
        IConfig config = Injection.INSTANCE.requireAppConfig();
        EventManager.INSTANCE.postEvent(mContext, new ModuleData(config.getAppId(), config.getProjectId(), null),
                new UpdateDataMessage(dsType != null ? dsType : DatasourceEnum.ALL, idSection));
    }
}

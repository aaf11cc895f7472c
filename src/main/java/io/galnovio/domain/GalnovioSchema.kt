/*
 * The Realm module for an app's own database. A Realm opened with this module can hold only the
 * model classes listed in its annotation, so each RealmObject stored there must appear in the
 * list. The list mixes app structure and content with datasources, forms, badges, positions,
 * AppConfig and the viewer's WSUser, Team and PlayerApplicationPreview. Classes from this package,
 * such as AppConfig, CustomProperties, SimpleSwContent and WSUser, need no import. Adding or
 * removing a class changes the schema of existing database files, and Realm then needs a migration
 * or a reset before it opens them.
 */
package io.galnovio.domain

import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.commons.ItemsMediasContent
import io.galnovio.domain.app.commons.Links
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.commons.RealmLong
import io.galnovio.domain.app.commons.SectionDataForm
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.app.commons.SortValue
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.app.content.AnnuaireEntry
import io.galnovio.domain.app.content.AudioSignal
import io.galnovio.domain.app.content.CGUContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.app.content.DatabaseEntry
import io.galnovio.domain.app.content.DetectorState
import io.galnovio.domain.app.content.Event
import io.galnovio.domain.app.content.GeoGroup
import io.galnovio.domain.app.content.GeoUser
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.domain.app.content.Options
import io.galnovio.domain.app.content.Plan
import io.galnovio.domain.app.content.PluginConfiguration
import io.galnovio.domain.app.content.PluginManifest
import io.galnovio.domain.app.content.PrivacyPolicyContent
import io.galnovio.domain.app.content.ProfilPictureDate
import io.galnovio.domain.app.content.Qrcode
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.Topic
import io.galnovio.domain.app.content.UserGroup
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.domain.app.content.Zone
import io.galnovio.domain.app.content.annuaire.SearchGroupResponse
import io.galnovio.domain.app.datasource.ChatDS
import io.galnovio.domain.app.datasource.CheckinDS
import io.galnovio.domain.app.datasource.DataApiKey
import io.galnovio.domain.app.datasource.DataFile
import io.galnovio.domain.app.datasource.DataFileEntry
import io.galnovio.domain.app.datasource.DataParamEntry
import io.galnovio.domain.app.datasource.DataPellaTro
import io.galnovio.domain.app.datasource.DataPellaTroLink
import io.galnovio.domain.app.datasource.DataPellatroEntry
import io.galnovio.domain.app.datasource.Datasource
import io.galnovio.domain.app.datasource.FormDS
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.domain.app.datasource.beans.ChatRoomTag
import io.galnovio.domain.app.structure.ApplicationContent
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.ApplicationPlayerData
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.app.structure.AzureConfig
import io.galnovio.domain.app.structure.CheckDataVersionResponse
import io.galnovio.domain.app.structure.FabStructure
import io.galnovio.domain.app.structure.Font
import io.galnovio.domain.app.structure.MenuHeader
import io.galnovio.domain.app.structure.NavBar
import io.galnovio.domain.app.structure.TabBar
import io.galnovio.domain.app.structure.UpdateInfo
import io.galnovio.domain.forms.FormsData
import io.galnovio.domain.forms.QueueData
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.domain.player.Team
import io.galnovio.domain.user.Badges
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserBadges
import io.galnovio.domain.user.UserLocation
import io.galnovio.domain.user.UserPositionShared
import io.realm.annotations.RealmModule

/**
 * Realm module of an app's own database: its structure, content, datasources and user data.
 */
@RealmModule(
    classes = [AppConfig::class, CustomProperties::class, DataFileEntry::class, ChatDS::class, ChatRoomTag::class,
        GenericDS::class, DataPellaTroLink::class, PlannerDS::class, DataParamEntry::class, ResourceDS::class,
        DataPellaTro::class, FormDS::class, CheckinDS::class, DataPellatroEntry::class, DataApiKey::class,
        DataFile::class, Datasource::class, AnnuaireEntry::class, UserGroup::class, Plan::class, Options::class,
        GeoUser::class, PrivacyPolicyContent::class, GeoGroup::class, DetectorState::class, AudioSignal::class,
        Qrcode::class, Topic::class, CommonSwContent::class, PluginManifest::class, CGUContent::class, Zone::class,
        SearchGroupResponse::class, Section::class, UserInterest::class, ContentRSS::class, Event::class,
        ItemRSS::class, DatabaseEntry::class, ProfilPictureDate::class, PluginConfiguration::class,
        AzureConfig::class, NavBar::class, UpdateInfo::class, MenuHeader::class, ApplicationPlayerData::class,
        ApplicationStructure::class, FabStructure::class, CheckDataVersionResponse::class,
        ApplicationContent::class, TabBar::class, ApplicationDetail::class, Font::class, SimpleId::class,
        ElementStyle::class, TypePoiResponse::class, Links::class, ActionGamo::class, SectionDataForm::class,
        RealmLong::class, ItemQuickLaunch::class, PoiResponse::class, ItemsMediasContent::class, SortValue::class,
        SimpleSwContent::class, FormsData::class, QueueData::class, UserBadges::class, Badges::class,
        UserPositionShared::class, UserLocation::class, MeetMeSharePosition::class, WSUser::class, Team::class,
        PlayerApplicationPreview::class]
)
/**
 * The class has no body; it only carries the annotation, and the class itself is passed as a
 * module when a Realm configuration is built. Naming classes in the annotation limits this module
 * to exactly those types. Referencing the same class from another module is still allowed, and a
 * Realm that uses several modules holds the union of their classes. When a new model class is
 * added to the app's database, its entry goes into the annotation above. A class left out causes
 * an error when that class is used with this Realm.
 */
class GalnovioSchema

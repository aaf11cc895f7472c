/*
 * Supplies the app-wide AnalyticsLogger to Dagger, built from the Application and the Countly SDK.
 */
package io.galnovio.dataprovider.di

import android.app.Application

import dagger.Module
import dagger.Provides

import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.analytics.CountlyAnalyticsLogger

import javax.inject.Singleton

import ly.count.android.sdk.Countly

/**
 * Module for dependency injection
 */
@Module
internal object AnalyticsModule {

    @Provides
    @Singleton
    fun provideCountlyAnalytics(application: Application): AnalyticsLogger {
        // Wraps Countly's shared singleton, so the logger and any direct Countly callers use the
        // same SDK state.
        return CountlyAnalyticsLogger(application, Countly.sharedInstance())
    }
}

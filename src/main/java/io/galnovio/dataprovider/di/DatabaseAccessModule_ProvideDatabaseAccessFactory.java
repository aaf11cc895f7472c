/*
 * Factory for DatabaseAccess that takes no inputs. get() and the static provideDatabaseAccess both
 * call DatabaseAccessModule.INSTANCE.provideDatabaseAccess, and checkNotNullFromProvides rejects a
 * null result.
 */
package io.galnovio.dataprovider.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

public final class DatabaseAccessModule_ProvideDatabaseAccessFactory implements Factory<DatabaseAccess> {
  @Override
  public DatabaseAccess get() {
    return provideDatabaseAccess();
  }

  public static DatabaseAccessModule_ProvideDatabaseAccessFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseAccess provideDatabaseAccess() {
    return Preconditions.checkNotNullFromProvides(DatabaseAccessModule.INSTANCE.provideDatabaseAccess());
  }

  /**
   * The holder class creates the single stateless factory the first time create() touches it.
   */
  private static final class InstanceHolder {
    private static final DatabaseAccessModule_ProvideDatabaseAccessFactory INSTANCE = new DatabaseAccessModule_ProvideDatabaseAccessFactory();
  }
}

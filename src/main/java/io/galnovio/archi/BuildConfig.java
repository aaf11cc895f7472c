package io.galnovio.archi;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean IS_VIEWER = true;

  public static final long APP_ID = -1L;

  public static final long PROJECT_ID = -1L;

  public static final String APPLICATION_ID = "com.galnovio.player";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "playerProd";

  public static final int VERSION_CODE = 238001;

  public static final String VERSION_NAME = "2.38.01";

  public static final String ENV = "prod";

  public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

  public static final String SECRET_KEY = "secret";

  public static final String CIBLE = "player";

  public static final String FLAVOR_cible = "player";

  public static final String FLAVOR_bo = "prod";
}

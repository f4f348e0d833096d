package jp.gr.mgp.mr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.gr.mgp.mr";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "2.2";
  public static final boolean ENABLE_LOG = false;
}

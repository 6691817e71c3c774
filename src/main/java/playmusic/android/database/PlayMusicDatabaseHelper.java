/*
 * Creates and migrates the app's SQLite schema at version 29, covering video cache records,
 * playlists and their members, fetched video metadata, play counts, search keywords and a play
 * queue. onCreate builds the newest schema directly by calling the same table helpers that
 * onUpgrade runs step by step. onUpgrade applies, in ascending order, every step whose threshold
 * is above the stored version, so an older database is carried through each later step. Some
 * helpers need the Context kept by the constructor to read SQL text, a name and a flag from
 * resources.
 */
package playmusic.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.resource.BoolResourceIds;
import com.app.resource.ResourceIds;

import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.provider.VideosContract;

public class PlayMusicDatabaseHelper extends SQLiteOpenHelper {

  @SuppressWarnings("unused")
  private static final String TAG = PlayMusicDatabaseHelper.class.getSimpleName();

  /**
   * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, so each
   * increase needs a matching "oldVersion < N" step there.
   */
  public static final int DATABASE_VERSION = 29;

  /**
   * Used by insertDefaultPlaylist, createSearchKeywordsTable and createPlayQueue, which run inside
   * onCreate or onUpgrade after construction.
   */
  private Context context;

  public PlayMusicDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory, DATABASE_VERSION);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Order matters here: addVideoLinkColumns alters the videos table, so createVideoTable must
    // come first, and insertDefaultPlaylist needs the playlists table. addVideoCacheFilesizeColumn
    // alters play_queue, so it must follow createPlayQueue. video_caches is created with its later
    // columns already present, so the ALTERs for them appear only on the upgrade path.
    createVideoCacheTable(db);
    createPlaylistTable(db);
    createPlaylistVideoTable(db);
    createVideoTable(db);
    addVideoLinkColumns(db);
    createPlayCountTable(db);
    insertDefaultPlaylist(db);
    createSearchKeywordsTable(db);
    createPlayQueue(db);
    addVideoCacheFilesizeColumn(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Each block runs when the stored version predates that step, so a database at version 17 runs
    // every block from here through 29 in order. These ALTERs expect an existing video_caches
    // table without these columns; execSQL throws if a column already exists.
    if (oldVersion < 18) {
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN title TEXT;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN thumbnail_uri TEXT;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN author_name TEXT;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN filesize INTEGER;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN video_width INTEGER;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN video_height INTEGER;");
      executeSql(db, "ALTER TABLE " + VideoCacheContract.TABLE_NAME + " ADD COLUMN video_duration INTEGER;");
    }
    if (oldVersion < 20) {
      createPlaylistTable(db);
    }
    if (oldVersion < 21) {
      createPlaylistVideoTable(db);
    }
    if (oldVersion < 22) {
      createVideoTable(db);
      createPlayCountTable(db);
    }
    if (oldVersion < 23) {
      addVideoLinkColumns(db);
    }
    // The duration conversions exist only on the upgrade path because a freshly created database
    // has no rows to convert.
    if (oldVersion < 24) {
      // This divides every cached duration by 1000 with no range check. Only the version guard
      // keeps it from running twice.
      updateVideoCacheDurations(db);
    }
    if (oldVersion < 25) {
      updateVideoDurations(db);
    }
    if (oldVersion < 26) {
      insertDefaultPlaylist(db);
    }
    if (oldVersion < 27) {
      createSearchKeywordsTable(db);
    }
    if (oldVersion < 28) {
      createPlayQueue(db);
    }
    if (oldVersion < 29) {
      addVideoCacheFilesizeColumn(db);
    }
  }

  /**
   * create table to keep track of the caching of the video files
   * 
   * @param db
   *          writable database instance
   */
  private static void createVideoCacheTable(SQLiteDatabase db) {
    // UNIQUE(video_id) allows one cache row per video id, so a second insert for the same id fails
    // the constraint. The index on request_id serves lookups by that column.
    executeSql(db, "CREATE TABLE video_caches (_id INTEGER PRIMARY KEY autoincrement, "
            + "created INTEGER NOT NULL, " + "updated INTEGER, " + "video_id VARCHAR(255) NOT NULL, "
            + "quality INTEGER NOT NULL DEFAULT 0, " + "source_uri TEXT, "
            + "destination_uri TEXT, " + "request_id INTEGER, "
            + "status INTEGER NOT NULL DEFAULT 0, " + "title TEXT, " + "thumbnail_uri TEXT, "
            + "author_name TEXT, " + "filesize INTEGER, " + "video_width INTEGER, "
            + "video_height INTEGER, " + "video_duration INTEGER, " + "UNIQUE (video_id));");
    executeSql(db, "CREATE INDEX idx_request_id ON video_caches(request_id);");
  }

  private static void createPlaylistTable(SQLiteDatabase db) {
    executeSql(db, "CREATE TABLE " + PlaylistsContract.TABLE_NAME
            + "(_id INTEGER PRIMARY KEY autoincrement, " + "created INTEGER NOT NULL, "
            + "updated INTEGER, " + "name TEXT NOT NULL, "
            + "video_count INTEGER NOT NULL DEFAULT 0, " + "thumbnail_uri TEXT " + ");");
  }

  private static void createPlaylistVideoTable(SQLiteDatabase db) {
    executeSql(db, "CREATE TABLE " + PlaylistMembersContract.TABLE_NAME
            + "(_id INTEGER PRIMARY KEY autoincrement, " + "playlist_id INTEGER NOT NULL, "
            + "video_cache_id INTEGER NOT NULL, " + "play_order INTEGER NOT NULL" + ");");
    // Indexed on playlist_id so that a playlist's members can be found without a full table scan.
    executeSql(db, "CREATE INDEX idx_playlist_id ON " + PlaylistMembersContract.TABLE_NAME
            + "(playlist_id)");
  }

  private static void createVideoTable(SQLiteDatabase db) {
    executeSql(db, "CREATE TABLE " + VideosContract.TABLE_NAME
            + "(_id INTEGER PRIMARY KEY autoincrement, " + "uid VARCHAR(255) NOT NULL, "
            + "published INTEGER, " + "updated INTEGER, " + "title TEXT, " + "summary TEXT, "
            + "author_name TEXT, " + "view_count INTEGER, " + "favorite_count INTEGER, "
            + "rate_allowed INTEGER, " + "num_likes INTEGER, " + "num_dislikes INTEGER, "
            + "thumbnail_uri TEXT, " + "duration INTEGER, " + "UNIQUE(uid)" + ");");
  }

  /**
   * Both statements come from string resources rather than literals, and the table is created
   * before its index.
   */
  private static void createPlayQueueTables(Context context, SQLiteDatabase db) {
    executeSql(db, context.getString(ResourceIds.sqls__create_table_play_queue));
    executeSql(db, context.getString(ResourceIds.sqls__create_index_play_queue));
  }

  private static void addVideoLinkColumns(SQLiteDatabase db) {
    executeSql(db, "ALTER TABLE " + VideosContract.TABLE_NAME + " ADD COLUMN "
            + "related_link_url" + " TEXT;");
    executeSql(db, "ALTER TABLE " + VideosContract.TABLE_NAME + " ADD COLUMN "
            + "uploader_link_url" + " TEXT;");
    executeSql(db, "ALTER TABLE " + VideosContract.TABLE_NAME + " ADD COLUMN "
            + "uploader_video_link_url" + " TEXT;");
  }

  /**
   * Converts video durations that are large enough to be milliseconds into seconds.
   */
  private static void updateVideoDurations(SQLiteDatabase db) {
    // Only values of at least 10000 are treated as milliseconds. For example, 215000 becomes 215,
    // while 9999 is left unchanged. Integer division drops any remainder.
    executeSql(db, "UPDATE videos SET duration = duration / 1000 WHERE duration >= 10000");
  }

  /** Converts cached video durations from milliseconds into seconds. */
  private void updateVideoCacheDurations(SQLiteDatabase db) {
    executeSql(db, "UPDATE video_caches SET video_duration = video_duration / 1000;");
  }

  private static void createPlayCountTable(SQLiteDatabase db) {
    // UNIQUE(video_id) keeps a single counter row per video.
    executeSql(db, "CREATE TABLE " + PlayCountTable.TABLE_NAME
            + "(_id INTEGER PRIMARY KEY autoincrement, " + "created INTEGER, " + "updated INTEGER, "
            + "video_id INTEGER NOT NULL, " + "play_count INTEGER NOT NULL DEFAULT 0, "
            + "UNIQUE(video_id)" + ");");
  }

  private static void executeSql(SQLiteDatabase db, String sql) {
    db.execSQL(sql);
  }

  private void insertDefaultPlaylist(SQLiteDatabase db) {
    // When the boolean resource is false, no playlist is inserted, both on create and on the step
    // to version 26. Both timestamps are in seconds (milliseconds divided by 1000). insertOrThrow
    // throws on failure instead of returning -1.
    if (context.getResources().getBoolean(BoolResourceIds.capabilities__add_default_playlist)) {
      ContentValues values = new ContentValues();
      values.put("created", System.currentTimeMillis() / 1000L);
      values.put("updated", System.currentTimeMillis() / 1000L);
      values.put("name", context.getString(ResourceIds.default_playlist_name));
      db.insertOrThrow("playlists", null, values);
    }
  }

  private void createSearchKeywordsTable(SQLiteDatabase db) {
    executeSql(db, context.getString(ResourceIds.sqls__create_table_search_keywords));
  }

  private void createPlayQueue(SQLiteDatabase db) {
    createPlayQueueTables(context, db);
  }

  private void addVideoCacheFilesizeColumn(SQLiteDatabase db) {
    // The column goes on the play_queue table built by createPlayQueue, so this must run after
    // that step.
    executeSql(db, "ALTER TABLE play_queue ADD COLUMN video_cache_filesize INTEGER;");
  }
}

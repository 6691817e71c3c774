/*
 * Manages the local video cache. Rows in the video cache content provider track each video's
 * status and paths, and the files live under the app's external Caches directory. Callers get or
 * create a row id with getOrCreateVideoId and build a proxy download request whose destination
 * comes from getCacheFileUri. They then report the outcome through onDownloadComplete or
 * onDownloadFailed, which write status codes back to the row. Removal deletes playlist-member and
 * cache rows in one batch, rebuilds the affected playlists, and then deletes files. getCacheSize,
 * clearCache and trimCache look only at top-level files in the cache directory, apart from the
 * provider rows.
 */
package playmusic.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.app.resource.ResourceIds;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import playmusic.android.app.MusicApplication;
import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.RemoveVideoCachesDialog;
import playmusic.android.fragment.dialog.RenameVideoCacheDialog;
import playmusic.android.fragment.dialog.VideoCacheConfirmDialog;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.service.VideoCacheService;

public class VideoCacheManager {

    /**
     * Marks an in-progress download file; finishDownloadFile strips it to get the final name, e.g.
     * abc.mp4.download becomes abc.mp4.
     */
    private static final String DOWNLOAD_SUFFIX = ".download";
    private static final String TAG = VideoCacheManager.class.getSimpleName();

    /**
     * Starts the caching service unless caching is locked in prefs; the confirm dialog appears
     * after the service start, and only while the never-show preference is unset.
     */
    public static void startCaching(Context context, FragmentManager fragmentManager, Video video) {
        if (VideoCachePrefs.isVideoCacheLocked(context)) {
            // do nothing
        } else {
            context.startService(VideoCacheService.newIntent(context, video));

            if (!VideoCachePrefs.isVideoCacheConfirmNeverShown(context)) {
                VideoCacheConfirmDialog.newInstance()
                .show(fragmentManager, "videoCache");
            }
        }
    }

    public static void showCacheDialog(FragmentManager fragmentManager, long videoId) {
        RenameVideoCacheDialog.newInstance(videoId)
        .show(fragmentManager, "videoCache");
    }

    /**
     * Does nothing when no registered source recognises the URL; otherwise views the source's URI
     * through a chooser titled with the select-browser string.
     */
    public static void openInBrowser(Context context, String url) {
        VideoSource source = VideoSourceRegistry.getInstance().findSource(url);
        if (source != null) {
            Uri uri = source.toUri(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            context.startActivity(Intent.createChooser(intent, context.getString(ResourceIds.select_browser)));
        }
    }

    public static void showCacheDialogForIds(Context context, FragmentManager fragmentManager, long[] videoIds) {
        RemoveVideoCachesDialog.newInstance(videoIds)
        .show(fragmentManager, "videoCache");
    }

    /**
     * Looks up the cache row by the video's string id and opens the removal dialog for that row's
     * _id.
     */
    public static void showCacheDialogForVideo(Context context, FragmentManager fragmentManager, Video video) {
        ContentResolver contentResolver = context.getContentResolver();

        Uri uri = VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH);
        Cursor cursor = contentResolver.query(uri,
            null,
            "video_id = ?",
            new String[] { video.videoId }, null);

        long videoId = -1;
        try {
            if (cursor.moveToFirst()) {
                videoId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Skips the not-found value -1 (and zero), so no dialog appears for a video with no cache
        // row.
        if (videoId > 0) {
            showCacheDialogForIds(context, fragmentManager, new long[] { videoId });
        }
    }

    /**
     * Targets the row by _id appended to the cache URI and stamps "updated" along with the new
     * title.
     */
    public static void updateTitle(Context context, long id, String title) {
        ContentValues values = new ContentValues();
        putUpdatedTime(values);
        values.put("title", title);

        Uri uri = ContentUris.withAppendedId(VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH), id);
        context.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Order matters: file paths, thumbnail URIs and affected playlist ids are read before the rows
     * are deleted, because afterwards nothing is left to look them up from. Files are touched only
     * after the batch returns; a failed batch throws RuntimeException before any file is deleted
     * or any playlist rebuilt.
     */
    public static void removeVideos(Context context, long[] videoIds, boolean removeFiles) {
        ContentResolver cr = context.getContentResolver();

        // Builds one placeholder per id so the ids are bound as selection arguments, e.g. ids {5,
        // 9} give "_id IN (?,?)" with args {"5", "9"}.
        String[] inMarks = new String[videoIds.length];
        String[] ids = new String[videoIds.length];
        for (int i = 0; i < videoIds.length; i++) {
            inMarks[i] = "?";
            ids[i] = String.valueOf(videoIds[i]);
        }

        // Sets collapse duplicates when several rows name the same file or thumbnail.
        Set<String> filePaths = new HashSet<String>();
        Set<Uri> thumbnailUris = new HashSet<Uri>();

        Uri uri = VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH);
        Cursor cursor = cr.query(uri,
                new String[] {
                        "destination_uri",
                        "thumbnail_uri",
                },
                "_id IN (" + TextUtils.join(",", inMarks) + ")",
                ids,
                null);
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex("destination_uri"));
                String thumbnailStr = cursor.getString(cursor.getColumnIndex("thumbnail_uri"));

                if (!TextUtils.isEmpty(filePath)) {
                    filePaths.add(filePath);
                }
                if (!TextUtils.isEmpty(thumbnailStr)) {
                    Uri thumbnailUri = Uri.parse(thumbnailStr);
                    // Only file-scheme thumbnails are collected for deletion; remote URLs and
                    // other schemes are skipped.
                    if ("file".equals(thumbnailUri.getScheme())) {
                        thumbnailUris.add(thumbnailUri);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Uri playlistMemberUri = VideoCacheContentProvider.buildUri(context, PlaylistMembersContract.PATH);
        // Playlists holding any of these caches are gathered now so they can be rebuilt once their
        // members are gone.
        Set<Long> playlistIds = new HashSet<Long>();
        Cursor plmCursor = cr.query(playlistMemberUri,
                new String[] {
                        "playlist_id",
                },
                "video_cache_id IN (" + TextUtils.join(",", inMarks) + ")",
                ids,
                null);
        try {
            while (plmCursor.moveToNext()) {
                long playlistId = plmCursor.getLong(plmCursor.getColumnIndex("playlist_id"));
                playlistIds.add(playlistId);
            }
        } finally {
            if (plmCursor != null) {
                plmCursor.close();
            }
        }

        // Member rows are deleted before the cache rows they reference, both in one applyBatch
        // call.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uriPlaylistMember = VideoCacheContentProvider.buildUri(context, PlaylistMembersContract.PATH);
        String where = "video_cache_id IN (" + TextUtils.join(",", inMarks) + ")";
        ops.add(ContentProviderOperation.newDelete(uriPlaylistMember).withSelection(where, ids).build());

        Uri uriCache = VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH);
        String cacheWhere = "_id IN (" + TextUtils.join(",", inMarks) + ")";
        ops.add(ContentProviderOperation.newDelete(uriCache).withSelection(cacheWhere, ids).build());

        try {
            cr.applyBatch(VideoCacheContentProvider.getAuthority(context), ops);
        } catch (Exception e) {
            throw new RuntimeException("video cache remove failed", e);
        }

        // Rebuilding after the batch lets each playlist see its members already removed.
        for (long playlistId : playlistIds) {
            PlaylistUtil.rebuildPlaylist(context, playlistId);
        }

        if (removeFiles) {
            for (String filePath : filePaths) {
                // Stored destinations are URI strings, so the path is taken from the parsed URI
                // before building the File.
                File file = new File(Uri.parse(filePath).getPath());

                if (file.exists() && file.delete()) {
                }
            }
        }

        // Local thumbnails are deleted regardless of removeFiles.
        for (Uri thumbnailUri : thumbnailUris) {
            File news = new File(thumbnailUri.getPath());
            if (news.exists()) {
                news.delete();
            }
        }
    }

    /**
     * Timestamps are stored in whole seconds, e.g. 12345678 ms is stored as 12345.
     */
    private static void putUpdatedTime(ContentValues values) {
        values.put("updated", System.currentTimeMillis() / 1000);
    }

    /**
     * Fills a Video from a cache row; fields not read from the row are set to zero, false or null.
     */
    public static Video videoFromCursor(Cursor cursor) {
        Video video = new Video();

        video.videoId = cursor.getString(cursor.getColumnIndex("video_id"));
        video.thumbnailUrl = cursor.getString(cursor.getColumnIndex("thumbnail_uri"));
        video.title = cursor.getString(cursor.getColumnIndex("title"));
        video.viewCount = 0;
        video.rateAllowed = false;
        video.numLikes = 0;
        video.numDislikes = 0;
        video.authorName = cursor.getString(cursor.getColumnIndex("author_name"));
        video.duration = cursor.getInt(cursor.getColumnIndex("video_duration"));
        video.createdDate = null;
        video.summary = null;
        video.category = null;
        // Collapses row status codes into four cache states: 0 stays 0, 1 to 3 become 1, 4
        // (written on completion) becomes 2, and anything else, such as the 403 written on
        // failure, becomes 3.
        switch (cursor.getInt(cursor.getColumnIndex("status"))) {
        case 0:
            video.cacheStatus = 0;
            break;
        case 1:
        case 2:
        case 3:
            video.cacheStatus = 1;
            break;
        case 4:
            video.cacheStatus = 2;
            break;
        default:
            video.cacheStatus = 3;
        }

        return video;
    }

    /**
     * The video id is URL-encoded so characters such as "/" become escapes like %2F instead of
     * path separators; the result is Caches/<encoded>.mp4, and the Caches directory is created if
     * missing. Returns null when UTF-8 encoding is reported unsupported.
     */
    public static Uri getCacheFileUri(Context context, Video video) {
        File rootDir = getCacheDirectory(context);

        Uri uri = null;
        String videoFileName;
        try {
            videoFileName = URLEncoder.encode(video.videoId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        File file = new File(rootDir, videoFileName + ".mp4");
        uri = Uri.fromFile(file);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return uri;
    }

    /**
     * Returns the cache path plus ".download", e.g. .../abc.mp4 gives .../abc.mp4.download,
     * deleting any leftover file there so each download starts from an empty file.
     */
    public static Uri getDownloadTempUri(Context context, Video video) {
        Uri uri = getCacheFileUri(context, video);

        Uri downloadTempUri = uri.buildUpon()
            .path(uri.getPath() + DOWNLOAD_SUFFIX)
            .build();

        File downloadTempFile = new File(downloadTempUri.getPath());
        if (downloadTempFile.exists()) {
            downloadTempFile.delete();
        }

        return downloadTempUri;
    }

    /**
     * The id from newSessionId serves as the proxy session and is also appended to the temp file
     * name, so each session writes its own .tmp.<id> file while sharing the final .mp4
     * destination.
     */
    public static Uri buildDownloadRequest(Context context, MusicApplication app, Video video,
            Uri downloadUri, boolean overwrite) {
        String videoId = app.getProxy().newSessionId();

        Uri uri = getCacheFileUri(context, video);

        File destFile = new File(uri.getPath());
        File tempDestFile = new File(uri.getPath() + ".tmp." + videoId);

        return app.getProxyClient()
            .setSessionId(videoId)
            .setTargetUri(downloadUri)
            .setCacheFile(destFile)
            .setTmpFile(tempDestFile)
            .setKeepCaching(overwrite)
            .build2();
    }

    /**
     * Returns early when downloadId is positive and its row already has status 4, so a repeated
     * completion neither rewrites the row nor shows the toast again. Otherwise it strips the
     * .download suffix, stores the final URI, size and dimensions with status 4 on the row whose
     * _id is videoId, and posts CacheSavedRunnable so the toast runs on the handler's thread.
     */
    public static void onDownloadComplete(Context context, Handler handler, String destFilePath, long videoId, long downloadId) {
        // nothing to do when the download is already marked complete
        if (downloadId > 0 && isDownloadComplete(context, downloadId)) {
            return;
        }

        ContentValues values = new ContentValues();

        Uri destUri = Uri.parse(destFilePath);
        if (destUri != null) {
            destUri = finishDownloadFile(destUri);
            final String destFileUri = destUri.toString();
            // If the file is missing after renaming, only the status is written, without path or
            // size.
            File destFile = new File(destUri.getPath());
            if (destFile.exists()) {
                long fileSize = destFile.length();

                values.put("destination_uri", destFileUri);
                values.put("filesize", fileSize);

                // Dimensions are optional: when the file can't be read or reports no picture size,
                // width, height and duration keep their stored values.
                int[] dimensions = readVideoDimensions(context, destFileUri);
                if (dimensions != null) {
                    values.put("video_width", dimensions[0]);
                    values.put("video_height", dimensions[1]);
                    values.put("video_duration", dimensions[2]);
                }
            }
        }

        updateStatusAndValues(context, videoId, 4, values);

        handler.post(new CacheSavedRunnable(context));
    }

    /**
     * Renames x.download to x, removing an existing x first because File.renameTo may fail onto an
     * existing target; names without the suffix come back unchanged.
     */
    private static Uri finishDownloadFile(Uri downloadUri) {
        File file = new File(downloadUri.getPath());
        String filename = file.getName();

        if (filename.endsWith(DOWNLOAD_SUFFIX)) {
            String newFilename = filename.substring(0, filename.length() - DOWNLOAD_SUFFIX.length());
            File newFile = new File(file.getParentFile(), newFilename);

            if (newFile.exists()) {
                newFile.delete();
            }

            file.renameTo(newFile);

            downloadUri = Uri.fromFile(newFile);
        }

        return downloadUri;
    }

    /**
     * Writes status 403 unless the download's row is already complete, so a late failure cannot
     * overwrite a finished cache. The id picks the row by _id, while downloadId is matched against
     * request_id.
     */
    public static void onDownloadFailed(Context context, Handler handler, String filePath, long id, long downloadId) {
        if (!isDownloadComplete(context, downloadId)) {
            updateStatus(context, id, 403);
        }
    }

    /**
     * Checks the first row whose request_id equals downloadId and reports whether its status is 4;
     * no matching row gives false.
     */
    public static boolean isDownloadComplete(Context context, long downloadId) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH);
        Cursor cursor = null;
        try {
            cursor = cr.query(uri,
                    null,
                    "request_id = ?",
                    new String[] {
                        String.valueOf(downloadId)
                    }, null);

            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                return status == 4;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets only the status column on the row with this _id.
     */
    public static void updateStatus(Context context, long videoId, int statusFailed) {
        updateStatusAndValues(context, videoId, statusFailed, new ContentValues());
    }

    public static void updateStatusAndValues(Context context, long videoId, int status, ContentValues values) {
        // Copies the values before adding status so the caller's ContentValues is left unchanged.
        values = new ContentValues(values);
        values.put("status", status);

        String where = "_id = ?";

        context.getContentResolver().update(VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH),
                values,
                where,
                new String[] { String.valueOf(videoId) });
    }

    /**
     * Prepares a MediaPlayer synchronously to read width, height and duration, returning {width,
     * height, seconds}, e.g. 1280, 720 and 95500 ms give {1280, 720, 95}. Files without a picture
     * size or that fail to open return null, and the player is released either way.
     */
    public static int[] readVideoDimensions(Context context, String destFileUri) {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            mp.setDataSource(context, Uri.parse(destFileUri));
            mp.prepare();

            int width = mp.getVideoWidth();
            int height = mp.getVideoHeight();
            int duration = mp.getDuration();

            if (width > 0 && height > 0) {
                return new int[] { width, height, duration / 1000 };
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (mp != null) {
                try {
                    mp.release();
                } catch (Exception e) {
                    // ignore error
                }
            }
        }
    }

    /**
     * Sums regular files directly inside Caches; subdirectories are not counted, and a missing
     * directory gives 0.
     */
    public static long getCacheSize(Context context) {
        long total = 0;

        File cacheDir = getCacheDirectory(context);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    total += file.length();
                }
            }
        }

        return total;
    }

    /**
     * Deletes top-level files only; provider rows are left as they are.
     */
    public static void clearCache(Context context) {
        File cacheDir = getCacheDirectory(context);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletion stops as soon as the running total fits the capacity, e.g. capacity 100 MB with
     * files of 60, 50 and 30 MB in age order deletes only the 60 MB file, leaving 80 MB.
     */
    public static void trimCache(Context context) {
        long capacity = AppSettings.getCacheCapacityBytes(context);
        if (capacity == -1) {
            // unlimited
            return;
        }

        long total = getCacheSize(context);
        if (capacity >= total) {
            // enough space
            return;
        }

        // oldest files are deleted first
        Comparator<File> comparator = new FileModifiedComparator();

        File cacheDir = getCacheDirectory(context);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            Arrays.sort(files, comparator);

            for (File file : files) {
                if (file.isFile()) {
                    // Size is read before deleting because length() of a file that no longer
                    // exists is 0.
                    long fileSize = file.length();

                    // A failed delete leaves the total unchanged, so trimming moves on to the next
                    // file.
                    if (file.delete()) {
                        total -= fileSize;
                    }

                    if (capacity >= total) {
                        // done
                        return;
                    }
                }
            }
        }
    }

    /**
     * Resolves each video to its row id in argument order, inserting rows for unknown videos, so
     * the result matches videos index by index.
     */
    public static long[] getVideoIds(Context context, Video ... videos) {
        long[] ids = new long[videos.length];
        for (int i = 0; i < videos.length; i++) {
            ids[i] = getOrCreateVideoId(context, videos[i]);
        }

        return ids;
    }

    /**
     * Finds the row by the video's string id; if none exists, inserts one with status 0, quality 0
     * and the video's metadata, and takes the new id from the returned insert URI.
     */
    public static long getOrCreateVideoId(Context context, Video video) {
        ContentResolver contentResolver = context.getContentResolver();

        long id = -1;

        String[] projection = new String[] {
                "_id",
        };
        Uri uri = VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH);
        Cursor cursor = contentResolver.query(uri,
                projection,
                "video_id = ?",
                new String[] { video.videoId }, null);
        try {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (id == -1) {
            ContentValues values = new ContentValues();
            values.put("created", System.currentTimeMillis() / 1000);
            values.put("updated", System.currentTimeMillis() / 1000);
            values.put("video_id", video.videoId);
            values.put("quality", 0);
            values.put("status", 0);
            values.put("title", video.title);
            values.put("author_name", video.authorName);
            values.put("video_duration", video.duration);
            values.put("thumbnail_uri", video.thumbnailUrl);

            id = ContentUris.parseId(contentResolver.insert(uri, values));
        }

        return id;
    }

    /**
     * Caches sits under the app-specific external files directory; this method does not create it,
     * getCacheFileUri does.
     */
    public static File getCacheDirectory(Context context) {
        File rootDir = new File(context.getExternalFilesDir(null), "Caches");

        return rootDir;
    }

}

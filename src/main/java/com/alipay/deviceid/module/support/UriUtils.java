/*
 * Resolves Android URIs to filesystem paths and joins or trims path strings. getPath chooses a
 * route by URI kind: document URIs from external storage, downloads and media providers become a
 * direct path or a content query; other content URIs are queried as they are; file URIs yield
 * their own path. getDataColumn runs each query, reading the _data column of the first row and
 * turning any failure into null. The is...Document helpers match only the URI authority.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.jetbrains.annotations.NotNull;

import valnetor.android.logger.Logger;

/**
 * uri处理
 */
public class UriUtils {
    private UriUtils(){
    }
    public static String getDataColumn(Context context, Uri uri, String selection,
                            String[] selectionArgs) {
        // Declared outside the try so that the finally block can close it whether the query
        // succeeds, returns nothing or throws.
        Cursor cursor =null;
        final String column ="_data";
        final String[] projection ={column};
        try {
            cursor =context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
            // Only the first row is read. A null or empty cursor falls through to the null return.
            if(cursor!=null && cursor.moveToFirst()) {
                int column_index =cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }}catch (Exception exception){
            // Any exception from the query or the column lookup is logged and swallowed, so
            // callers see only a null result.
            Logger.errorWithThrowable("==exception=" , exception);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        return null;
    }
    public  static String getPath(Activity activity, Uri uri) {
        // A null activity or uri gives null at once, before any provider check.
        if(activity ==null|| uri ==null) return null;
        // Document URIs are examined only on KitKat or later. A document URI whose authority
        // matches none of the three providers, or an external-storage URI that is not on the
        // primary volume, reaches the final null.
        if((Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(activity, uri)) {
            if(isExternalStorageDocument(uri)) {
                final String docId =DocumentsContract.getDocumentId(uri);
                // Example: a document id "primary:DCIM/a.jpg" splits into type "primary" and
                // "DCIM/a.jpg", which gives "<external storage directory>/DCIM/a.jpg".
                final String[] split =docId.split(":");
                final String type =split[0];
                if("primary".equalsIgnoreCase(type))
                    return Environment.getExternalStorageDirectory() +"/" + split[1];
            }else if(isDownloadsDocument(uri)) {
                final String id =DocumentsContract.getDocumentId(uri);
                // The document id must parse as a long; otherwise null is returned.
                try {
                    final Uri contentUri =ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(activity, contentUri,null,null);
                }catch (NumberFormatException exception){
                    return null;
                }
            }else if(isMediaDocument(uri)) {
                final String docId =DocumentsContract.getDocumentId(uri);
                final String[] split =docId.split(":");
                final String type =split[0];
                Uri contentUri = null;
                // The part before the colon picks the MediaStore table; types other than image,
                // video and audio leave contentUri null.
                if("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }else if("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }else if("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Selects the row whose _id equals the part after the colon. For example,
                // "image:17" queries the Images table with _id 17.
                final String selection ="_id=?";
                final String[] selectionArgs =new String[]{
                        split[1]
                };
                return getDataColumn(activity, contentUri, selection, selectionArgs);
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority, the path is the last path segment of the URI itself, with no
            // query run.
            if(isGooglePhotosUri(uri)) return uri.getLastPathSegment();
            return getDataColumn(activity, uri,null,null);
        }else if("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries its path, so no lookup is needed.
            return uri.getPath();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return"com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    public static boolean isExternalStorageDocument(Uri uri) {
        return"com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    public static boolean isGooglePhotosUri(Uri uri) {
        return"com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
    public static boolean isMediaDocument(Uri uri) {
        return"com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 将路径+名称成利子路径
     * @param path 路径
     * @param name 名称
     * @return 子路径
     */
    @NotNull
    public  static String joinPath(String path, String name){
        // A blank path gives the empty string whatever the name is. Otherwise the path ends up
        // with exactly one added trailing slash if it lacked one.
        if(path==null||path.trim().isEmpty()) return"";
        if(!path.endsWith("/")){
            path=path+"/";
        }
        // A blank name returns the path with its trailing slash, so joinPath("a", "") gives "a/".
        if(name==null||name.trim().isEmpty()) return path;
        // Only one leading slash is removed, so joinPath("a", "/b") gives "a/b".
        if(name.startsWith("/")){
            name=name.substring(1);
        }
        return path+name;
    }

    /**
     * 除去前缀路径
     * @param path 路径
     * @param prefix 前缀
     * @return 子路径
     */
    @NotNull
    public  static String removePrefix(String path, String prefix){
        // A blank path gives the empty string, and a blank prefix leaves the path unchanged.
        if(path==null||path.trim().isEmpty()) return"";
        if(prefix==null||prefix.trim().isEmpty()) return path;
        // Example: removePrefix("/sdcard/x", "/sdcard") gives "/x". A path that does not start
        // with the prefix comes back unchanged.
        if(path.startsWith(prefix)){
            return path.substring(prefix.length());
        }
        return path;
    }
}

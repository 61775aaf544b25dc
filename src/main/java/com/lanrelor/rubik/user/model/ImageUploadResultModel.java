/*
 * Holds the result of an image upload: counts from file_count and file_failed, the path and
 * real_path strings, and the list array read as ImageFileModel entries. A null JSON object, or the
 * empty constructor, leaves both counts 0 and every other field, files included, null.
 */
package com.lanrelor.rubik.user.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class ImageUploadResultModel {

    /**
     * file_count : 2
     * file_failed : 0
     * list : [{"index":1,"path":"c4b118ba-a453-443c-a7d8-6d4b426bcead.jpg"},{"index":2,"path":"b6c9e3ca-3db1-42ef-86f7-af9c1e4cd581.jpg"}]
     * path
     * real_path
     */

    public int fileCount;
    public int failedCount;
    public String path;
    public String realPath;
    public ArrayList<ImageFileModel> files;

    public ImageUploadResultModel(JSONObject json) {
        if (json != null) {
            fileCount = json.optInt("file_count");
            failedCount = json.optInt("file_failed");
            path = json.optString("path");
            realPath = json.optString("real_path");

            files = new ArrayList<>();
            // The fresh list and the list array are handed to ParseUtil.parseList with
            // ImageFileModel as the element type, and files takes whatever list it returns.
            files = ParseUtil.parseList(files, json.optJSONArray("list"), ImageFileModel.class);
        }
    }

    public ImageUploadResultModel() {
    }
}

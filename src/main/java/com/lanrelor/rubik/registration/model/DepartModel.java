/*
 * Names one department and the base it belongs to, read from four JSON keys with optString. A null
 * object returns early and leaves all four fields null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class DepartModel
{
    public String baseName;
    public String baseId;
    public String deptId;
    public String deptName;

    public DepartModel(JSONObject object)
    {
        if (object == null)
        {
            return;
        }
        baseName = object.optString("base_name");
        baseId = object.optString("base_id");
        deptId = object.optString("dept_id");
        deptName = object.optString("dept_name");
    }
}

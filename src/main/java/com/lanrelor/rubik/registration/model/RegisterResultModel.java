/*
 * Holds the result of a registration, read from a JSON object with optString per key; a null
 * object returns early and leaves every field null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterResultModel
{
    public String resultId;
    /* 挂号id */
    public String regId;
    public String preDate;
    public String weekName;
    public String deptName;
    public String doctorName;
    public String doctorRank;
    public String registFee;
    public String clinicFee;
    public String fee;
    /* 上下午 */
    public String amPmFlag;

    /* 挂号位置 */
    public String regAddress;
    public String name;
    public String phone;
    /* 就诊卡号 */
    public String card;

    public RegisterResultModel(JSONObject object)
    {
        if (object == null)
        {
            return;
        }
        // resultId takes the plain "id" key while regId takes "reg_id", so the two stay separate.
        resultId = object.optString("id");
        regId = object.optString("reg_id");
        preDate = object.optString("pre_date");
        weekName = object.optString("week_name");
        deptName = object.optString("dept_name");
        doctorName = object.optString("doct_name");
        doctorRank = object.optString("doct_rank");
        // The registration fee, clinic fee and overall fee come from three separate keys; fee is
        // stored as sent, not computed from the other two.
        registFee = object.optString("regist_fee");
        clinicFee = object.optString("clinic_fee");
        fee = object.optString("fee");
        amPmFlag = object.optString("am_pm_flag");

        regAddress = object.optString("reg_address");
        name = object.optString("name");
        phone = object.optString("phone");
        card = object.optString("card");
    }

}

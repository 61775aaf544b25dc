/*
 * Holds an inpatient's admission record read from a JSON object: identifiers, personal details,
 * department, bed, med type, total fee and deposit. It implements Serializable and has only String
 * fields, so the whole object can go through Java serialization.
 */
package com.lanrelor.rubik.querypay.model;

import java.io.Serializable;

import org.json.JSONObject;

public class InPayOfPatientInfoModel implements Serializable {

    public String recordId;
    public String admissionNo;
    public String name;
    public String sex;
    public String age;
    public String birthday;
    public String admissionId;
    public String admissionDate;
    public String deptId;
    public String deptName;
    public String bedNo;
    public String medType;
    public String medTypeId;
    public String totalFee;
    public String deposit;

    /**
     * No null check is made here, so json must be non-null. Each missing key yields an empty
     * string, never null.
     */
    public InPayOfPatientInfoModel(JSONObject json) {
        this.recordId = json.optString("record_id");
        this.admissionNo = json.optString("admission_no");
        this.name = json.optString("name");
        this.sex = json.optString("sex");
        this.age = json.optString("age");
        this.birthday = json.optString("birthday");
        this.admissionId = json.optString("admission_id");
        this.admissionDate = json.optString("admission_date");
        this.deptId = json.optString("dept_id");
        this.deptName = json.optString("dept_name");
        this.bedNo = json.optString("bed_no");
        this.medType = json.optString("med_type");
        this.medTypeId = json.optString("med_type_id");
        this.totalFee = json.optString("total_fee");
        this.deposit = json.optString("deposit");
    }

}

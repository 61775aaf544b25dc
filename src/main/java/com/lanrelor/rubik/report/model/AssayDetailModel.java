/*
 * Holds one assay report: the header fields (people, times, sample, department, ward, patient) and
 * two child lists. The header fields are copied from snake_case keys of a JSON object. The child
 * lists are built by ParseUtil.parseList from two nested arrays, one for microbiology results and
 * one for general results, and those feed the two detail list adapters.
 */
package com.lanrelor.rubik.report.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class AssayDetailModel {

    public String assayId;
    public String assayName;
    public String barCode;
    public String sendName;
    public String entryName;
    public String auditName;
    public String sendTime;
    public String entryTime;
    public String auditTime;
    public String sampleType;
    public String deptName;
    public String deptId;
    public String groupCode;
    public String wardName;
    public String patientName;
    public String sex;
    public String age;
    public String card;
    public String clinicalDiagnoses;
    public String bedNum;

    /**
     * Both lists are left at their default null until the JSON constructor assigns them; the
     * no-argument constructor never sets them.
     */
    public ArrayList<AssayDetailMicroModel> microList;
    public ArrayList<AssayDetailGeneralMode> generalList;


    public AssayDetailModel() {
    }

    /**
     * A null object returns early, so every field, the lists included, stays null.
     */
    public AssayDetailModel(JSONObject result) {
        if (result == null) {
            return;
        }
        this.assayId = result.optString("assay_id");
        this.assayName = result.optString("assay_name");
        this.barCode = result.optString("bar_code");
        this.sendName = result.optString("send_name");
        this.entryName = result.optString("entry_name");
        this.auditName = result.optString("audit_name");
        this.sendTime = result.optString("send_time");
        this.entryTime = result.optString("entry_time");
        this.auditTime = result.optString("audit_time");
        this.sampleType = result.optString("sample_type");
        this.deptName = result.optString("dept_name");
        this.deptId = result.optString("dept_id");
        this.groupCode = result.optString("group_code");
        this.wardName = result.optString("ward_name");
        this.patientName = result.optString("patient_name");
        this.sex = result.optString("sex");
        this.age = result.optString("age");
        this.card = result.optString("card");
        this.clinicalDiagnoses = result.optString("clinical_diagnoses");
        this.bedNum = result.optString("bed_num");
        // The field is passed while it is still null, since nothing has assigned it yet. Whatever
        // parseList returns replaces it. The array is read with optJSONArray, which yields null
        // when the key is absent or does not hold an array.
        this.microList = ParseUtil.parseList(microList, result.optJSONArray("mirco_assay"), AssayDetailMicroModel.class);
        this.generalList = ParseUtil.parseList(generalList, result.optJSONArray("general_assay"), AssayDetailGeneralMode.class);
    }

}

/*
 * Holds a bill's history detail from one JSON object: patient and visit data, total fee,
 * addresses, fetch status, a QR code string, and lists of examination addresses and item lines.
 * Each list is built through ParseUtil.parseList into its model class.
 */
package com.lanrelor.rubik.querypay.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class BillHistoryDetailModel {

    public String patientName;
    public String card;
    public String chargeId;
    public String clinicDate;
    public String deptName;
    public String doctName;
    public String totalFee;
    public String address;
    public String jyAddress;
    public String fetchStatus;
    public String qrCode;
    public ArrayList<BillExamAddressModel> examAddressList;
    public ArrayList<ListItemBillDetailModel> itemList;

    public BillHistoryDetailModel(JSONObject json) {
        // With a null object nothing is read, so the strings and both lists stay null rather than
        // empty.
        if (json != null) {
            this.patientName = json.optString("patient_name");
            this.card = json.optString("card");
            this.chargeId = json.optString("charge_id");
            this.clinicDate = json.optString("clinic_date");
            this.deptName = json.optString("dept_name");
            this.doctName = json.optString("doct_name");
            this.totalFee = json.optString("total_fee");
            this.address = json.optString("address");
            this.jyAddress = json.optString("jy_address");
            this.fetchStatus = json.optString("fetch_status");
            this.qrCode = json.optString("qr_code");

            // A fresh list is passed in, and the field keeps the list that parseList returns.
            this.examAddressList = new ArrayList<>();
            this.examAddressList = ParseUtil.parseList(examAddressList, json.optJSONArray("jc_address_list"), BillExamAddressModel.class);

            this.itemList = new ArrayList<>();
            this.itemList = ParseUtil.parseList(itemList, json.optJSONArray("itemList"), ListItemBillDetailModel.class);
        }
    }
}

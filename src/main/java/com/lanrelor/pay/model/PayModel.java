/*
 * Serializable holder for a pay order's URL and trade number, read from a JSON object's "url" and
 * "out_trade_no" keys, with an optional PayFinishCallBack.
 */
package com.lanrelor.pay.model;

import com.lanrelor.pay.utils.PayFinishCallBack;

import java.io.Serializable;

import org.json.JSONObject;

public class PayModel implements Serializable{
    public String outTradeNo;
    public String url;
    public PayFinishCallBack callback;


    public PayModel(JSONObject mData){
    	// optString gives an empty string for an absent key; a null object leaves both fields
    	// null.
    	if(mData!=null){
	        this.url = mData.optString("url");
	        this.outTradeNo = mData.optString("out_trade_no");
    	}
    }
    public PayModel(JSONObject mData,PayFinishCallBack callback){
    	if(mData!=null){
    		 this.url = mData.optString("url");
    	     this.outTradeNo = mData.optString("out_trade_no");
    	}
        this.callback=callback;
    }

}

/*
 * Holds one treatment-card record, built either from a JSON object or from an Android Parcel, and
 * written back to a Parcel so it can pass between components. The JSON constructor reads card type
 * from the "card_type" key, while the other fields use keys matching their field names. The Parcel
 * constructor and writeToParcel must handle the same eight fields in the same order, with id
 * first.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TreateCardModel implements Parcelable {
    public String name;
    public String idCard;
    public String sex;
    public String phone;
    public String treatementCard;
    public int id;
    public String cardType;
    public String identifyStatus;



    public TreateCardModel(JSONObject json) {
        if (json != null) {
            // optInt gives 0 when "id" is missing or not a number.
            id = json.optInt("id");
            name = json.optString("name");
            phone = json.optString("phone");
            // Missing keys give an empty string, and a null json leaves every field unset.
            treatementCard = json.optString("treatementCard");
            idCard = json.optString("idCard");
            sex = json.optString("sex");
            cardType = json.optString("card_type");
            identifyStatus = json.optString("identifyStatus");
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
     * later value into the wrong field.
     */
    protected TreateCardModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        treatementCard = in.readString();
        idCard = in.readString();
        sex = in.readString();
        cardType = in.readString();
        identifyStatus = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(treatementCard);
        dest.writeString(idCard);
        dest.writeString(sex);
        dest.writeString(cardType);
        dest.writeString(identifyStatus);
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<TreateCardModel> CREATOR = new Creator<TreateCardModel>() {
        @Override
        public TreateCardModel createFromParcel(Parcel source) {
            return new TreateCardModel(source);
        }

        @Override
        public TreateCardModel[] newArray(int size) {
            return new TreateCardModel[size];
        }
    };
}

/*
 * A symptom row model that can be built three ways. The first takes values directly, and leaves
 * flag null. The second reads id, name and flag from JSON, and leaves the option id list null. The
 * third reads it back from a Parcel. The Parcelable side writes id, name, flag and the option id
 * list in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A symptom picked in the self-check, with the ids of the question options answered for it.
 */
public class ListItemPossibleSymptomModel implements Parcelable {

    public long id;
    public String name;
    public String flag;
    public ArrayList<Long> questionOptionIds;

    public ListItemPossibleSymptomModel(long id, String name, ArrayList<Long> questionOptionIds) {
        this.id = id;
        this.name = name;
        this.questionOptionIds = questionOptionIds;
    }

    /**
     * missing id reads as 0, missing name or flag as empty strings.
     */
    public ListItemPossibleSymptomModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        flag = json.optString("flag");
    }

    @SuppressWarnings("unchecked")
    protected ListItemPossibleSymptomModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        flag = in.readString();
        // Read back as a Serializable, so a null list comes back null.
        questionOptionIds = (ArrayList<Long>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(flag);
        // The ArrayList of Longs goes in as one Serializable value, not item by item.
        dest.writeSerializable(questionOptionIds);
    }

    public static final Creator<ListItemPossibleSymptomModel> CREATOR = new Creator<ListItemPossibleSymptomModel>() {
        @Override
        public ListItemPossibleSymptomModel createFromParcel(Parcel in) {
            return new ListItemPossibleSymptomModel(in);
        }

        @Override
        public ListItemPossibleSymptomModel[] newArray(int size) {
            return new ListItemPossibleSymptomModel[size];
        }
    };
}

/*
 * A region node with an integer code and a name. It can be read from JSON and passed on both as a
 * Serializable and as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A province, city or district of the region tree. */
public final class CityItem implements Parcelable, Serializable {
    public int code;
    public String name = "";

    /**
     * A missing code reads as 0 and a missing name as an empty string.
     */
    public CityItem(JSONObject o) {
        this.code = o.optInt("code");
        this.name = o.optString("name", "");
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, code then name; changing
     * one order without the other would corrupt unparcelled items.
     */
    CityItem(Parcel p) {
        this.code = p.readInt();
        this.name = p.readString();
    }

    /**
     * Parcelable requires this CREATOR field to rebuild single items and arrays from a parcel.
     */
    public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
        @Override
        public CityItem createFromParcel(Parcel p) {
            return new CityItem(p);
        }

        @Override
        public CityItem[] newArray(int n) {
            return new CityItem[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(this.code);
        p.writeString(this.name);
    }
}

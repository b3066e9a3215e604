/*
 * Holds one entry of the evaluation's picture grid and moves it between components as a
 * Parcelable. Types 1 and 3 mark a chosen picture and the trailing add entry. The parcel format is
 * the six fields in a fixed order, written by writeToParcel and read back by CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture chosen for an evaluation (type 1), or the trailing "add" entry (type 3), with its upload state. */
public final class PhotoInfo implements Parcelable {
    /**
     * The class comment names type 1 for a picture and type 3 for the add entry.
     */
    public int type;
    public String url = "";
    public String path = "";
    public int progress;
    public int status;
    public int removable;

    /**
     * Reads the fields in the exact order writeToParcel writes them. A field added to one side
     * must be added to the other at the same place, or every later value is read into the wrong
     * field.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            PhotoInfo p = new PhotoInfo();
            p.type = in.readInt();
            p.url = in.readString();
            p.path = in.readString();
            p.progress = in.readInt();
            p.status = in.readInt();
            p.removable = in.readInt();
            return p;
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeString(this.url);
        out.writeString(this.path);
        out.writeInt(this.progress);
        out.writeInt(this.status);
        out.writeInt(this.removable);
    }
}

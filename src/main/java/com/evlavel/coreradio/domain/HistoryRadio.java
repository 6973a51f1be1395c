/*
 * ORMLite entity for the history_radio table that records, per radio id, how many times it was
 * played and a creation time, and it can travel in a Parcel. All three fields take part in equals
 * and hashCode, so two entries for the same id with different play counts are not equal.
 */
package com.evlavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "history_radio")
public class HistoryRadio implements Parcelable {

  public static final String ID = "id";
  public static final String CREATED_AT = "created_at";
  public static final String NUM_PLAYED = "num_played";
  /**
   * The id is the primary key, so the table holds at most one row per radio id.
   */
  @DatabaseField(columnName = ID, id = true) private long id;
  @DatabaseField(columnName = NUM_PLAYED) private int numPlayed;
  /**
   * The field is named createAt but maps to the created_at column through the CREATED_AT constant.
   */
  @DatabaseField(columnName = CREATED_AT) private long createAt;

  public HistoryRadio() {
    super();
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getNumPlayed() {
    return numPlayed;
  }

  public void setNumPlayed(int numPlayed) {
    this.numPlayed = numPlayed;
  }

  public long getCreateAt() {
    return createAt;
  }

  public void setCreateAt(long createAt) {
    this.createAt = createAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HistoryRadio)) return false;

    HistoryRadio that = (HistoryRadio) o;

    return createAt == that.createAt && id == that.id && numPlayed == that.numPlayed;

  }

  @Override
  public int hashCode() {
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + numPlayed;
    result = 31 * result + (int) (createAt ^ (createAt >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "HistoryRadio{" + "id=" + id + ", numPlayed=" + numPlayed + ", createAt=" + createAt + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    // Written as long, int, long. The Parcel constructor must read the same types in the same
    // order, since a Parcel carries no field names.
    dest.writeInt(this.numPlayed);
    dest.writeLong(this.createAt);
  }


  public static final Parcelable.Creator<HistoryRadio> CREATOR = new Parcelable.Creator<HistoryRadio>() {
    @Override
    public HistoryRadio createFromParcel(Parcel source) {
      return new HistoryRadio(source);
    }

    @Override
    public HistoryRadio[] newArray(int size) {
      return new HistoryRadio[size];
    }
  };


  private HistoryRadio(Parcel in) {
    this.id = in.readLong();
    this.numPlayed = in.readInt();
    this.createAt = in.readLong();
  }
}

/*
 * ORMLite entity for the favorite_radio table, holding a radio id as primary key and a creation
 * time, and it can be passed between Android components as a Parcelable. Equality and hash both
 * use the two fields.
 */
package com.evlavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite_radio")
public class FavoriteRadio implements Parcelable {

  public static final String ID = "id";
  public static final String CREATED_AT = "created_at";

  @DatabaseField(columnName = ID, id = true) private long id;
  @DatabaseField(columnName = CREATED_AT) private long createdAt;

  /**
   * ORMLite builds rows through a no-argument constructor, so this one must stay.
   */
  public FavoriteRadio() {
    super();
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FavoriteRadio)) return false;

    FavoriteRadio that = (FavoriteRadio) o;

    return createdAt == that.createdAt && id == that.id;

  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in createdAt
    // the same way with the multiplier 31.
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "FavoriteRadio{" +
        "id=" + id +
        ", createdAt=" + createdAt +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The private Parcel constructor reads these two longs back in this exact order; changing one
    // side without the other swaps the fields.
    dest.writeLong(this.id);
    dest.writeLong(this.createdAt);
  }

  public static final Parcelable.Creator<FavoriteRadio> CREATOR = new Parcelable.Creator<FavoriteRadio>() {
    @Override
    public FavoriteRadio createFromParcel(Parcel source) {
      return new FavoriteRadio(source);
    }

    @Override
    public FavoriteRadio[] newArray(int size) {
      return new FavoriteRadio[size];
    }
  };


  private FavoriteRadio(Parcel in) {
    this.id = in.readLong();
    this.createdAt = in.readLong();
  }
}

/*
 * Parcelable value holding a stream's rank, url and validity flag, which Radio reads to order and
 * filter its playable urls. All three fields take part in equals and hashCode.
 */
package com.evlavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stream of a radio: its rank, its url and whether it is valid.
 */
public class RadioStream implements Parcelable {

  private int rank;
  private String url;
  private boolean valid;

  public RadioStream() {
    super();
  }

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because of the getClass comparison, a subclass instance never equals a RadioStream, even
    // with the same fields. The url may be null on either side.
    if (o == null || getClass() != o.getClass()) return false;

    RadioStream that = (RadioStream) o;

    return rank == that.rank &&
        valid == that.valid &&
        (url == null ? that.url == null : url.equals(that.url));

  }

  @Override
  public int hashCode() {
    int result = rank;
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (valid ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RadioStream{" +
        "rank=" + rank +
        ", url='" + url + '\'' +
        ", valid=" + valid +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order int, String, byte must match the private Parcel constructor, which Radio uses
    // through CREATOR when it reads its typed stream list.
    dest.writeInt(this.rank);
    dest.writeString(this.url);
    // valid is sent as one byte, 1 or 0, and read back with != 0.
    dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
  }

  public static final Parcelable.Creator<RadioStream> CREATOR = new Parcelable.Creator<RadioStream>() {
    public RadioStream createFromParcel(Parcel source) {
      return new RadioStream(source);
    }

    public RadioStream[] newArray(int size) {
      return new RadioStream[size];
    }
  };

  private RadioStream(Parcel in) {
    this.rank = in.readInt();
    this.url = in.readString();
    this.valid = in.readByte() != 0;
  }
}

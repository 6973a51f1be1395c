/*
 * Radio model holding identity, display data, a list of RadioStream entries and two user-state
 * values, the favorite flag and the play count. It flattens to and from a Parcel, nesting its
 * streams as a typed list. It turns imageUrl into a drawable name and picks the valid stream urls
 * in rank order. Two comparators sort radios by name or by descending play count.
 */
package com.evlavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Radio information.<br>
 * A radio has a name, a city, a frequency, an image, search terms and a list of streams.
 * <br>
 * A radio stream has :
 * <ul>
 * <li>A validity flag telling whether the stream can be played.</li>
 * <li>An order (rank) value to sort the streams among them.</li>
 * <li>An url to access the stream resource.</li>
 * </ul>
 */


public class Radio implements Parcelable {

  private long id;
  private String name;
  private String city;
  private String frequency;
  private List<RadioStream> streams;
  private String imageUrl;
  private String searchTerms;
  /**
   * isFavorite and numPlayed are left out of equals and hashCode, so two copies of a radio that
   * differ only in these still compare equal.
   */
  private boolean isFavorite = false;
  private int numPlayed = 0;

  public Radio() {
    super();
  }

  protected Radio(Parcel in) {
    this.id = in.readLong();
    this.name = in.readString();
    this.city = in.readString();
    this.frequency = in.readString();
    // Reads the streams at the position where writeToParcel wrote them, between frequency and
    // imageUrl, and always stores them in a fresh ArrayList.
    List<RadioStream> buffer = new ArrayList<>();
    in.readTypedList(buffer, RadioStream.CREATOR);
    this.streams = new ArrayList<>();
    this.streams.addAll(buffer);
    this.imageUrl = in.readString();
    this.searchTerms = in.readString();
    this.isFavorite = in.readByte() != 0;
    this.numPlayed = in.readInt();
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  public List<RadioStream> getStreams() {
    // Returns the live list, so the in-place reordering done by getPlayableStreams is visible to
    // anyone holding this reference.
    return streams;
  }

  public void setStreams(List<RadioStream> streams) {
    this.streams = streams;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * The drawable associated to the Radio.<br>
   * This method will return null only if no imageUrl has been defined.
   *
   * @return the drawable name formatted, null if imageUrl not set in Radio object.
   */
  public String getDrawable() {
    String drawable = null;
    // For example, imageUrl "logo.png" gives "drawable/logo". Every ".png" and ".jpg" occurrence
    // is removed, not only a trailing one.
    if (imageUrl != null && !imageUrl.equals("")) {
      drawable = "drawable/" +
          imageUrl.replace(".png", "")
              .replace(".jpg", "");
    }
    return drawable;
  }

  public String getSearchTerms() {
    return searchTerms;
  }

  public void setSearchTerms(String searchTerms) {
    this.searchTerms = searchTerms;
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public void setIsFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  public int getNumPlayed() {
    return numPlayed;
  }

  public void setNumPlayed(int numPlayed) {
    this.numPlayed = numPlayed;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Radio)) return false;

    Radio radio = (Radio) o;

    // city, frequency and imageUrl may be null, but name, searchTerms and streams are dereferenced
    // directly. Both equals and hashCode need them non-null, or they throw NullPointerException.
    return id == radio.id &&
        (city == null ? radio.city == null : city.equals(radio.city)) &&
        (frequency == null ? radio.frequency == null : frequency.equals(radio.frequency)) &&
        (imageUrl == null ? radio.imageUrl == null : imageUrl.equals(radio.imageUrl)) &&
        name.equals(radio.name) &&
        searchTerms.equals(radio.searchTerms) &&
        streams.equals(radio.streams);

  }

  @Override
  public int hashCode() {
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + name.hashCode();
    result = 31 * result + (city != null ? city.hashCode() : 0);
    result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
    result = 31 * result + streams.hashCode();
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + searchTerms.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Radio{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", city='" + city + '\'' +
        ", frequency='" + frequency + '\'' +
        ", streams=" + streams +
        ", imageUrl='" + imageUrl + '\'' +
        ", searchTerms=" + searchTerms + '\'' +
        ", isFavorite=" + isFavorite + '\'' +
        ", numPlayed=" + numPlayed +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.name);
    dest.writeString(this.city);
    dest.writeString(this.frequency);
    // The ArrayList copy constructor throws NullPointerException if streams is null, so a radio
    // must have a streams list before it is parcelled.
    dest.writeTypedList(new ArrayList<>(streams));
    dest.writeString(this.imageUrl);
    dest.writeString(this.searchTerms);
    // The boolean is stored as one byte, 1 or 0, which the Parcel constructor turns back into a
    // boolean with != 0.
    dest.writeByte((byte) (isFavorite ? 1 : 0));
    dest.writeInt(this.numPlayed);
  }

  public static final Parcelable.Creator<Radio> CREATOR = new Parcelable.Creator<Radio>() {
    @Override
    public Radio createFromParcel(Parcel source) {
      return new Radio(source);
    }

    @Override
    public Radio[] newArray(int size) {
      return new Radio[size];
    }
  };

  /**
   * Gets the radio stream valid which can be played, sorted by rank order.
   *
   * @return the list of valid streams.
   */
  public List<String> getPlayableStreams() {

    // Sorts the radio's own streams list in place, ascending by rank. Collections.sort is stable,
    // so equal ranks keep their current order. The list must be non-null and modifiable.
    Collections.sort(streams, new Comparator<RadioStream>() {
      @Override
      public int compare(RadioStream st1, RadioStream st2) {

        final int rank1 = st1.getRank();
        final int rank2 = st2.getRank();

        if (rank1 < rank2) {
          return -1;
        } else if (rank1 > rank2) {
          return 1;
        } else {
          return 0;
        }
      }
    });

    List<String> playableStreams = new ArrayList<>();
    // Invalid streams are dropped after sorting, so the result follows rank order. For example,
    // rank 2 valid "a", rank 1 invalid "b" and rank 3 valid "c" give ["a", "c"]. No streams give
    // an empty list.
    for (RadioStream stream : streams) {
      if (stream.isValid()) {
        playableStreams.add(stream.getUrl());
      }
    }
    return playableStreams;
  }

  public static class NameComparator implements Comparator<Radio> {

    @Override
    public int compare(Radio rd1, Radio rd2) {

      int ret = 0;
      // If either name is null the result is 0. Otherwise String.compareTo orders by char code and
      // is case-sensitive, so "Zeta" sorts before "alpha".
      if (rd1.getName() != null && rd2.getName() != null) {
        ret = rd1.getName()
            .compareTo(rd2.getName());
      }
      return ret;
    }
  }


  public static class NumPlayedComparator implements Comparator<Radio> {

    @Override
    public int compare(Radio rd1, Radio rd2) {
      int ret;
      // Returns 1 when the first radio was played less, so sorting puts higher play counts first:
      // a radio played 5 times sorts before one played 2 times.
      if (rd1.getNumPlayed() < rd2.getNumPlayed()) {
        ret = 1;
      } else if (rd1.getNumPlayed() == rd2.getNumPlayed()) {
        ret = 0;
      } else {
        ret = -1;
      }
      return ret;
    }
  }
}

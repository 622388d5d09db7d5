/*
 * Holds one row of gold prices plus its date, both as text and as a Date. A row holds either a
 * city name with three price strings or a unit type with a numeric price. It implements Parcelable
 * so instances can travel in Android bundles, and writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. The Date field is not written to the parcel, so it is
 * null on a copy rebuilt from one, while dateInString carries over.
 */
package com.dalvofen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Rates implements Parcelable {

    int unitType;
    double price;
    String  unitPerString;
    String cityName;
    String _24k_10g;
    String _24k_per_Tola;
    String _22k_10g;
    String dateInString;
    Date date;

    public Rates() {
    }

    public Rates(int unitType, double price) {
        this.unitType = unitType;
        this.price = price;
    }

    /**
     * ResponseParser calls this with the texts of cells 0 to 3 of a table row, in that order.
     */
    public Rates(String cityName, String _24k_10g, String _24k_per_Tola, String _22k_10g) {
        this.cityName = cityName;
        this._24k_10g = _24k_10g;
        this._24k_per_Tola = _24k_per_Tola;
        this._22k_10g = _22k_10g;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side only shifts every later value.
     */
    protected Rates(Parcel in) {
        unitType = in.readInt();
        price = in.readDouble();
        unitPerString = in.readString();
        cityName = in.readString();
        _24k_10g = in.readString();
        _24k_per_Tola = in.readString();
        _22k_10g = in.readString();
        dateInString = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unitType);
        dest.writeDouble(price);
        dest.writeString(unitPerString);
        dest.writeString(cityName);
        dest.writeString(_24k_10g);
        dest.writeString(_24k_per_Tola);
        dest.writeString(_22k_10g);
        dest.writeString(dateInString);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Rates objects and arrays from
     * a Parcel.
     */
    public static final Creator<Rates> CREATOR = new Creator<Rates>() {
        @Override
        public Rates createFromParcel(Parcel in) {
            return new Rates(in);
        }

        @Override
        public Rates[] newArray(int size) {
            return new Rates[size];
        }
    };

    public String getUnitPerString() {
        return unitPerString;
    }

    public void setUnitPerString(String unitPerString) {
        this.unitPerString = unitPerString;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String get_24k_10g() {
        return _24k_10g;
    }

    public void set_24k_10g(String _24k_10g) {
        this._24k_10g = _24k_10g;
    }

    public String get_24k_per_Tola() {
        return _24k_per_Tola;
    }

    public void set_24k_per_Tola(String _24k_per_Tola) {
        this._24k_per_Tola = _24k_per_Tola;
    }

    public String get_22k_10g() {
        return _22k_10g;
    }

    public void set_22k_10g(String _22k_10g) {
        this._22k_10g = _22k_10g;
    }

    public String getDateInString() {
        return dateInString;
    }

    public void setDateInString(String dateInString) {
        this.dateInString = dateInString;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Lists every field for log output, including the Date, which is not in the parcel.
     */
    @Override
    public String toString() {
        return "Rates{" +
                "unitType=" + unitType +
                ", price=" + price +
                ", unitPerString='" + unitPerString + '\'' +
                ", cityName='" + cityName + '\'' +
                ", _24k_10g='" + _24k_10g + '\'' +
                ", _24k_per_Tola='" + _24k_per_Tola + '\'' +
                ", _22k_10g='" + _22k_10g + '\'' +
                ", dateInString='" + dateInString + '\'' +
                ", date=" + date +
                '}';
    }
}

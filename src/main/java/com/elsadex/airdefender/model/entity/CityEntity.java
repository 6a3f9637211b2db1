/*
 * ObjectBox entity for a city entry, holding a city id string, a name, a pinyin string and a sort
 * index. It can also pass between Android components as a Parcelable.
 */
package com.elsadex.airdefender.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CityEntity extends BaseEntity implements Parcelable {
    @Id
    public long id;     // dao-参数为ID的那个
    public String cityId;
    public String name;
    public String pinyin;
    public int index;   // 序号

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Fields are written in exactly the order the Parcel constructor reads them back, so adding a
     * field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cityId);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeInt(this.index);
    }

    public CityEntity() {
    }

    protected CityEntity(Parcel in) {
        this.id = in.readLong();
        this.cityId = in.readString();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel source) {
            return new CityEntity(source);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}

/*
 * ObjectBox entity for an air cleaner record, holding two identifier strings (sn and pn), a
 * nickname, a model code and a sort index. It can also pass between Android components as a
 * Parcelable.
 */
package com.elsadex.airdefender.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AirCleanerEntity extends BaseEntity implements Parcelable {
    @Id
    public long id;     // dao-参数为ID的那个
    public String sn;   // 出厂编号
    public String pn;   // 设备编号
    public String name; // 昵称
    public int model;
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
        dest.writeString(this.sn);
        dest.writeString(this.pn);
        dest.writeString(this.name);
        dest.writeInt(this.model);
        dest.writeInt(this.index);
    }

    public AirCleanerEntity() {
    }

    protected AirCleanerEntity(Parcel in) {
        this.id = in.readLong();
        this.sn = in.readString();
        this.pn = in.readString();
        this.name = in.readString();
        this.model = in.readInt();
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
    public static final Parcelable.Creator<AirCleanerEntity> CREATOR = new Parcelable.Creator<AirCleanerEntity>() {
        @Override
        public AirCleanerEntity createFromParcel(Parcel source) {
            return new AirCleanerEntity(source);
        }

        @Override
        public AirCleanerEntity[] newArray(int size) {
            return new AirCleanerEntity[size];
        }
    };
}

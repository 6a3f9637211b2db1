/*
 * A stored ObjectBox entity that also serves as a Gson mapping target for product identifiers,
 * filter ids and per-component version numbers. Fields without @SerializedName use their own names
 * as JSON keys. Stored property names are always the Java field names, as listed in ProductInfo_.
 */
package com.elsadex.airdefender.model.entity;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ProductInfo {

    /**
     * ProductInfoCursor.put sends this value to the store and then overwrites it with the ID the
     * store returns.
     */
    @Id
    public long id;

    public String productID;

    public String productSN;

    /**
     * Gson reads the JSON key productModelNo, while the stored property is named modelNo.
     */
    @SerializedName("productModelNo")
    public int modelNo;

    @SerializedName("manfcConfigVer")
    public int manufactureConfigVer;

    public String filter3ID;

    public String filter1ID;

    public int paramCheck;

    @SerializedName("productHwVer_c1")
    public int hwVerC1;

    @SerializedName("productHwVer_c2")
    public int hwVerC2;

    @SerializedName("productHwVer_9331")
    public int hwVer9331;

    @SerializedName("pocalFwVer_c1")
    public int fwVerC1;

    @SerializedName("pocalFwVer_c2")
    public int fwVerC2;

    @SerializedName("pocalFwVer_9331")
    public int fwVer9331;

    @SerializedName("pocalBLVer_c1")
    public int blVerC1;

    @SerializedName("pocalBLVer_c2")
    public int blVerC2;

    @SerializedName("pocalBLVer_9331")
    public int blVer9331;

    @SerializedName("protocolVer_c1")
    public int protocolVerC1;

    @SerializedName("protocolVer_c2")
    public int protocolVerC2;

    @SerializedName("protocolVer_9331")
    public int protocolVer9331;

    @SerializedName("firmwareID_c1")
    public int firmwareIdC1;

    @SerializedName("firmwareID_c2")
    public int firmwareIdC2;

    @SerializedName("firmwareID_9331")
    public int firmwareId9331;

}

/*
 * Holds a manufacturer ID, a detector type and a date of manufacture as plain int fields behind
 * getters and setters. Nothing validates or converts the values, so the date stays a single int in
 * whatever encoding the caller gives it.
 */
package com.telvalia.airdefender.detector.modle;

public class Manufactural {

    //Manufacturer ID
    private int manufacturerID;

    //DetectorType
    private int detectorType;

    //Date of manufacture
    private int dateOfManufacture;

    public int getManufacturerID() {
        return manufacturerID;
    }

    public void setManufacturerID(int manufacturerID) {
        this.manufacturerID = manufacturerID;
    }

    public int getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(int detectorType) {
        this.detectorType = detectorType;
    }

    public int getDateOfManufacture() {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(int dateOfManufacture) {
        this.dateOfManufacture = dateOfManufacture;
    }
}
